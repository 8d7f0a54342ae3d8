/*
 * Shows the list of blocked users for the stored user's token and lets the user restore one entry
 * at a time. getData parses the stored user info, and httpGetBlackList uses its token to fetch the
 * list. The list's data field is parsed into UserBlackBean rows and handed to a new adapter.
 * Tapping a row stores its position in mCurrentPos and opens a confirm dialog. Confirming sends
 * that row's block_user_id through httpBlackUser, whose success posts message 1 to mHandler, which
 * fetches the list again; both requests do nothing while mUserInfo is null.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserBlackPeopleAdapter;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserBlackBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_user_black_people)
public class UserBlackPeopleActivity extends BaseActivity implements DialogCommonView.OnOkCliclListener {

    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;
    List<String> mDatas = new ArrayList<>();
    /**
     * Adapter position of the last tapped row; it stays 0 until a tap and is checked against the
     * size of mBlackBeans before use.
     */
    private int mCurrentPos = 0;
    private UserBlackPeopleAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_right)
    TextView mRight;
    @BindView(R.id.action_title)
    TextView mTitle;
    /**
     * Recreated on every tap by showDialog; onSureClick and onCancel dismiss whichever instance
     * was opened last.
     */
    private DialogCommonView mRestoreUserDialog;
    private UserInfoBean mUserInfo;
    /**
     * Rows currently shown; initAdapter replaces them after each fetch, and onSureClick reads them
     * with mCurrentPos, so both must refer to the same list.
     */
    private List<UserBlackBean> mBlackBeans = new ArrayList<UserBlackBean>();

    @Override
    public void initView(Bundle savedInstanceState) {

        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("黑名单");

        initListener();
    }

    private void showDialog() {

        // Passing this as the listener routes the dialog's two buttons back to onSureClick and
        // onCancel.
        mRestoreUserDialog = new DialogCommonView(mContext, this);
        mRestoreUserDialog.show();
        mRestoreUserDialog.setEditDialogViewShow(true, false
                , "", "否", "是", "提示", "是否恢复该用户");
    }

    /**
     * Reads the JSON stored under user_info and parses it; if that yields null, the fetch below
     * returns without showing progress.
     */
    private void initUserInfoStr() {
        String infoStr = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(infoStr, UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");

        // 拿到UserInfoBean 然后获取需要的值
        httpGetBlackList();

    }

    private void httpGetBlackList() {

        if (mUserInfo == null) {
            return;
        }

        // Progress is shown only after the null check; the success, server-error and network-error
        // callbacks each hide it again.
        showProgress();

        UserManagerHttp http = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onArrayData(JSONArray jsonArray, JSONObject commonResult) {
                super.onArrayData(jsonArray, commonResult);

                hideProgress();
                // The rows are read from the data field of the whole result rather than from the
                // jsonArray argument, then parsed as a list of UserBlackBean.
                String blackList = commonResult.getString("data");

                List<UserBlackBean> userBlackBeans = JSON.parseArray(blackList, UserBlackBean.class);
                // Each successful fetch builds a new adapter, so a reload after a restore replaces
                // the shown list and mBlackBeans together.
                initAdapter(userBlackBeans);
                Log.e("拉黑列表---", blackList);
            }

            @Override
            public void onObjectData(JSONObject data, JSONObject commonResult) {
                super.onObjectData(data, commonResult);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // A network failure only hides progress and shows no message.
                hideProgress();
            }
        });

        http.getBlackList(mUserInfo.getToken());
    }

    private void initListener() {
        // Clicks on child views inside a row are ignored; only a click on the whole row acts.
        incRcv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The tapped row is remembered before the dialog opens, because the dialog
                // callback carries no position of its own.
                mCurrentPos = position;

                showDialog();
            }
        });
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    private void initAdapter(List<UserBlackBean> userBlackBeans) {
        mBlackBeans = userBlackBeans;
        mAdapter = new UserBlackPeopleAdapter(userBlackBeans);
        bindRecycleview(incRcv, mAdapter);
        // The whole list comes from one request, so paging and pull-to-refresh are turned off;
        // reloads happen only through mHandler.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    @OnClick({R.id.action_back})
    void onViewClick(View v) {
        // Only the back icon is wired here, and it closes the screen.
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;
        }

    }

    /**
     * Sends the token and the given block id through setBlackList; on success it shows a toast and
     * posts message 1, so the list is fetched again rather than edited locally.
     */
    private void httpBlackUser(String blockId) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();

        UserManagerHttp http = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("该用户已恢复");
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.setBlackList(mUserInfo.getToken(), blockId);
    }

    /**
     * Only what == 1 triggers a reload; any other message is ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            if (what == 1) {
                httpGetBlackList();
            }
        }
    };

    @Override
    public void onSureClick() {
        mRestoreUserDialog.dismiss();

        // Guards against an empty or shorter list: with 3 rows, position 3 fails the size check
        // and nothing is sent.
        if (mBlackBeans != null && mBlackBeans.size() > mCurrentPos) {
            UserBlackBean bean = mBlackBeans.get(mCurrentPos);
            httpBlackUser(bean.getBlock_user_id());
        }
    }

    @Override
    public void onCancel() {
        // Cancelling only closes the dialog; no request is made.
        mRestoreUserDialog.dismiss();
    }
}
