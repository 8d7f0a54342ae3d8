/*
 * Shows a followed user's detail page with a vertical list, a horizontal strip, and a flow that
 * pays to open a packet. getData first reads the saved login info, then fills the strip and the
 * list. Tapping action_right_img2 opens DialogOpendoorPacket. Its opendoor callback closes it and
 * requests the wallet, and only a successful reply opens DialogOpendoorPayView with the wallet
 * money and the entered amount rounded to two places. The activity itself is the listener for both
 * dialogs and for the list adapter.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserFocusDetailAdapter;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketDetailBottomAdapter;
import com.mirenor.android.hongxin.widget.DialogOpendoorPacket;
import com.mirenor.android.hongxin.widget.DialogOpendoorPayView;
import com.lzy.widget.ExpandListView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_user_focus_detail)
public class UserFocusDetailActivity extends BaseActivity implements UserFocusDetailAdapter.OnFocusDetailListener, DialogOpendoorPacket.OnSureClickListener, DialogOpendoorPayView.OnPayCliclListener {


    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.listView)
    ExpandListView mLv;


    @BindView(R.id.detail_head_icon)
    CircleImageView mHead;
    @BindView(R.id.focus_detail_name)
    TextView mNickname;
    @BindView(R.id.sign_tv)
    TextView mSignTv;
    @BindView(R.id.fans_tv)
    TextView mFansNum;
    @BindView(R.id.read_tv)
    TextView mReadNum;
    @BindView(R.id.recyclerView)
    RecyclerView recy;

    private DialogOpendoorPacket mOpendoorDialog;
    private DialogOpendoorPayView mOpendoorPayDialog;

    private UserFocusDetailAdapter mAdapter;
    /**
     * Rows for the list. initAdapter appends to it without clearing, so a second getData call
     * would leave 40 entries.
     */
    List<String> mDatas = new ArrayList<>();
    private PacketDetailBottomAdapter adapter;
    private UserInfoBean mUserInfo;//用户信息



    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void getData() {
        initUserInfoStr();
        initBottomHData();
        initAdapter();
    }


    private void initAdapter() {
        for (int i = 0; i < 20; i++) {
            mDatas.add("hello :" + i);
        }
        mAdapter = new UserFocusDetailAdapter(mContext,mDatas,this);
        mLv.setAdapter(mAdapter);
    }


    // 获取本地登录信息
    private void initUserInfoStr() {
        // The result can be null. httpGetMyWallet checks mUserInfo and stops before sending any
        // request when it is.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        Log.e("用户信息",  (mUserInfo != null) +"   000");
    }

    private void initBottomHData() {
        //假数据
        List<UserInfoBean> list = new ArrayList<>();
        for (int i =0 ;i <20;i++){

            list.add(new UserInfoBean());
        }
        initData(list);
    }

    private void initData(List<UserInfoBean> list) {
        // Horizontal orientation makes the strip scroll sideways. Its 20 items are new, empty
        // UserInfoBean objects.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(manager);
        adapter = new PacketDetailBottomAdapter(list);
        recy.setAdapter(adapter);
    }



    @OnClick({R.id.action_back,R.id.action_right_img2})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.action_right_img2:
                mOpendoorDialog = new DialogOpendoorPacket(mContext,this);
                mOpendoorDialog.show();
                break;
        }
    }



    @Override
    public void opendoor(final String text) {

        // This relies on mOpendoorDialog having been created in onViewClick, the only place it is
        // assigned.
        mOpendoorDialog.dismiss();

        httpGetMyWallet(text);
    }

    //查看用户钱包
    private void httpGetMyWallet(final String needMoney) {
        // Without user info there is no token to send, so the method returns quietly and no dialog
        // appears.
        if (mUserInfo == null){
            return;
        }
        // Every callback below hides the progress again. On success it is hidden before the pay
        // dialog opens.
        showProgress();
        new UserManagerHttp(mContext,new CommonResultListener(){
            @Override
            public void onObjectData(JSONObject data, JSONObject extendInfo) {
                super.onObjectData(data, extendInfo);
                UserFocusDetailActivity.this.hideProgress();
                // Only the "money" string of the wallet object is read, and it is passed to the
                // pay dialog unformatted.
                String money = data.getString("money");
                initDialog(money,needMoney);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                UserFocusDetailActivity.this.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                UserFocusDetailActivity.this.hideProgress();
            }
        }).getMyWallet(mUserInfo.getToken());
    }

    private void initDialog(String money,String text) {
        // Going through Float.toString keeps the short decimal form. For example, "1.005" parses
        // to a float just under 1.005, whose string is still "1.005", and rounding mode 4
        // (ROUND_HALF_UP) then gives 1.01. A whole amount such as "3" ends as the double 3.0, so
        // the dialog receives "3.0" rather than "3.00". Text that is not a number makes parseFloat
        // throw NumberFormatException.
        float oldText = Float.parseFloat(text);
        BigDecimal big = new BigDecimal(Float.toString(oldText));
        //取两位小数
        double newText = big.setScale(2,4).doubleValue();
        Log.e("3333333333333","  66 "+ newText);
        mOpendoorPayDialog = new DialogOpendoorPayView(mContext,this);
        mOpendoorPayDialog.show();
        mOpendoorPayDialog.setMoney(money,newText+"");
    }

    @Override
    public void onPayClick(int position, String text) {

    }

    @Override
    public void onHeat(int position) {

    }

    @Override
    public void onComment(int position) {

    }
}
