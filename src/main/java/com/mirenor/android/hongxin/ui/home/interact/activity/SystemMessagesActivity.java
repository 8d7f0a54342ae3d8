/*
 * Shows the signed-in user's system messages in a pull-to-refresh list that loads ten per page.
 * getData reads the stored user record and then requests page one. Each response is parsed from
 * its "list" field and either replaces the adapter (first page) or is appended to it (later
 * pages). The page counter is advanced before a load-more request and stepped back on failure, so
 * the next attempt asks for the same page. Row callbacks from the adapter open a link screen, or
 * fetch the tapped user's profile and then open one of two profile screens.
 */
package com.mirenor.android.hongxin.ui.home.interact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.interact.adapter.SystemMessageAdapter;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOffensiveActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.ShopCircleBean;
import com.mitetix.mylibrary.entity.SystemMessageBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's row callback, so taps on a head or a message come back here, and serves
 * as both the refresh and the load-more listener for the same layout.
 */
@BindLayout(R.layout.activity_system_message)
public class SystemMessagesActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, SystemMessageAdapter.OnSysItemClick {
    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    List<ShopCircleBean> mDatas = new ArrayList<>();
    /**
     * Null until the first successful response; updateAdapter builds a new one whenever page is 1
     * or less.
     */
    SystemMessageAdapter adapter;
    private UserInfoBean mUserInfo;
    /**
     * One-based page number sent with a fixed page size of 10; onRefresh resets it and onLoadmore
     * increments it before the request.
     */
    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableLoadmore(true);
        // With this off, load-more is not offered when the first page does not fill the screen.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mTitle.setText("系统消息");
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("11111111111111", "22222222222222222");
    }

    private void initListener() {
        incRcv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                startActivity(new Intent(mContext, OpenPacketDetailActivity.class));
            }

        });
    }

    private void initUserInfoStr() {
        // The stored user record is JSON; if it parses to null, both request methods below return
        // without calling the server or showing progress.
        String userInfo = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(userInfo, UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");
        httpGetSystemData();
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    private void httpGetSystemData() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject jsonObject, JSONObject listObject) {
                super.onObjectData(jsonObject, listObject);
                mContext.hideProgress();
                // The "list" field holds the page as a JSON array string, which is parsed into
                // message beans before being handed to updateAdapter.
                String list = jsonObject.getString("list");
                Log.e("系统消息结果----", JSON.toJSONString(list));
                List<SystemMessageBean> systemMessageBeans = JSON.parseArray(list, SystemMessageBean.class);
                updateAdapter(systemMessageBeans);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                mContext.hideProgress();
                // Undoes the increment made in onLoadmore, so the failed page is requested again
                // next time; page 1 is never decremented.
                if (page > 1) page--;
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mContext.hideProgress();
                if (page > 1) page--;
            }
        }).getSystemMessages(mUserInfo.getToken(), page, 10);
    }

    /**
     * For page 1, or when there is no adapter yet, a new adapter replaces the old one and the
     * refresh header closes; later pages are appended and the load-more footer closes. A page
     * shorter than 10 means there is no more data: page 3 returning 4 items appends them and turns
     * load-more off, while a full page of 10 keeps it on.
     */
    private void updateAdapter(List<SystemMessageBean> datas) {
        if (page <= 1 || adapter == null) {
            mRefreshLayout.finishRefresh();
            adapter = new SystemMessageAdapter(datas, this);
            bindRecycleview(incRcv, adapter);
        } else {
            mRefreshLayout.finishLoadmore();
            adapter.addData(datas);
        }
        if (datas.size()<10){
            mRefreshLayout.setEnableLoadmore(false);
        }else{
            mRefreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Schedules the header to close after 10000 ms in case no response arrives; updateAdapter
        // closes it sooner on success.
        mRefreshLayout.finishRefresh(10000);
        httpGetSystemData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Incremented before the request so httpGetSystemData asks for the next page; the error
        // handlers step it back.
        page++;
        mRefreshLayout.finishLoadmore(10000);
        httpGetSystemData();
    }

    @Override
    public void onHeadClick(String userId) {
        httpGetPersonInfo(userId);
    }

    /**
     * Opens the link screen with the message URL in the "link" extra and a fixed title.
     */
    @Override
    public void onItemClick(String url) {
        Intent intent = new Intent();
        intent.putExtra("title","系统消息");
        intent.putExtra("link",url);
        intent.setClass(mContext, UserOffensiveActivity.class);
        startActivity(intent);
    }

    //获取个人信息
    private void httpGetPersonInfo(String userId) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        // The profile is read from the response's "user" field and passed, with the tapped id, to
        // updateView, which picks the screen to open.
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject jsonObject, JSONObject listObject) {
                super.onObjectData(jsonObject, listObject);
                hideProgress();
                String userStr = jsonObject.getString("user");
                UserInfoBean user = JSON.parseObject(userStr, UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(listObject));
                updateView(userId, user);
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
        }).getPersonInfo(mUserInfo.getToken(), userId);
    }

    /**
     * A user counts as a business only when is_vip is exactly "1" and a business id is present; if
     * either check fails, the other profile screen opens. Both screens receive the id as "uid".
     */
    private void updateView(String userId, UserInfoBean otherUserInfo) {
        if ("1".equals(otherUserInfo.getIs_vip()) && !TextUtils.isEmpty(otherUserInfo.getBusinessId()))//若是商家,跳到商家界面
        {
            Intent intent = new Intent();
            intent.putExtra("uid", userId);
            intent.setClass(mContext, UserOtherDetailActivity.class);
            startActivity(intent);
        } else
        {
            Intent intent = new Intent();
            intent.putExtra("uid", userId);
            intent.setClass(mContext, UserMyDetailActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.action_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                setResult(200);
                finishActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and finishes through finishActivity with result code 200, the same
        // as the back button; other keys return false without reaching the superclass handler.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(200);
            finishActivity();
            return true;
        }
        return false;
    }
}
