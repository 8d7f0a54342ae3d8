/*
 * Shows the customer service contacts. getData reads the saved user record from shared
 * preferences, and if it parses to a user, the screen requests the contact details with that
 * user's token. The success callback takes three strings from the response and builds a three-row
 * list for the RecyclerView through UserCustomerServiceAdapter. The adapter calls back into
 * onCopyClick, which puts that row's number on the clipboard. The progress indicator is shown
 * before the request and hidden in each of the three callbacks.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserCustomerServiceAdapter;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.CustomerServiceBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_customer_service)
public class CustomerServiceActivity extends BaseActivity implements UserCustomerServiceAdapter.OnFocusItemClick {

    @BindView(R.id.action_back)
    ImageView actionBack;
    @BindView(R.id.action_left_tv)
    TextView actionLeftTv;
    @BindView(R.id.action_back_home)
    ImageView actionBackHome;
    @BindView(R.id.action_title)
    TextView actionTitle;
    @BindView(R.id.action_right_img)
    ImageView actionRightImg;
    @BindView(R.id.action_right)
    TextView actionRight;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.customer_rcv)
    RecyclerView customerRcv;
    /**
     * Parsed in initUserInfoStr. It is null when parsing gives no object, and in that case
     * httpCustomerService sends nothing.
     */
    private UserInfoBean mUserInfo;

    @Override
    public void initView(Bundle savedInstanceState) {
        actionTitle.setText("客服");
        actionBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化数据
    ///////////////////////////////////////////////////////////////////////////

    private void initUserInfoStr() {
        // The "user_info" preference must hold the JSON of a UserInfoBean; the add-bank screen
        // reads the same key.
        String mUserStr = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(mUserStr, UserInfoBean.class);
        // Logs only whether parsing produced a user, not the user's contents.
        Log.e("用户信息", (mUserInfo != null) + "   000");
        // The request is made right after parsing, so the token it sends is the one just read.
        httpCustomerService();
    }

    private void updateAdapter(String phone, String wechat, String qq) {
        // Each call builds a new list and a new adapter, so a repeated response replaces the rows
        // instead of adding to them.
        List<CustomerServiceBean> list = new ArrayList<>();
        list.clear();
        // The row order is fixed as phone, WeChat, QQ. The label goes in the first constructor
        // argument and the value in the second, which onCopyClick reads back through getNumber.
        list.add(new CustomerServiceBean("官方客服电话:", phone));
        list.add(new CustomerServiceBean("客服微信:", wechat));
        list.add(new CustomerServiceBean("客服QQ:", qq));
        UserCustomerServiceAdapter adapter = new UserCustomerServiceAdapter(list, CustomerServiceActivity.this);
        bindRecycleview(customerRcv, adapter);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络处理
    ///////////////////////////////////////////////////////////////////////////

    private void httpCustomerService(){
        // Without a user there is no token to send, so the list stays empty and no progress
        // indicator appears.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject object2) {
                super.onObjectData(object, object2);
                hideProgress();
                // fastjson's getString returns null for a missing key, so a response without one
                // of these fields builds that row with a null value.
                String official_service = object.getString("official_service");
                String service_wechat = object.getString("service_wechat");
                String service_qq = object.getString("service_qq");
                updateAdapter(official_service, service_wechat, service_qq);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                // The server's message is shown as a toast before the progress indicator is
                // hidden.
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).customerService(mUserInfo.getToken());
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件监听处理
    ///////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.action_back)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCopyClick(CustomerServiceBean customerServiceBean) {
        // Copies the row's value, not its label.
        CopyToClipboard(this, customerServiceBean.getNumber());
    }

    @Override
    public void onItemClick(String id) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自定义方法
    ///////////////////////////////////////////////////////////////////////////

    public static void CopyToClipboard(Context context, String str) {
        // Uses android.text.ClipboardManager, whose setText replaces the clipboard contents with
        // plain text.
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(str);
        ToastUtil.showLongToastSafe("已复制到粘贴板");
    }
}
