/*
 * Shows a paged wallet history list that supports pull-to-refresh and load-more. initView
 * configures the refresh layout and reads the title and a type string from the launching intent.
 * getData parses the stored user info and issues the first request. Each request sends the user
 * token, the type and the current page. On success, the first page replaces the adapter and later
 * pages append to it, and a page with fewer than ten items turns load-more off. The page field is
 * shared state: refresh resets it, load-more advances it, and a failed later-page request steps it
 * back.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UseMyWalletAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.MyWalletDetailBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.List;

/**
 * 描述：我的钱包
 */

@BindLayout(R.layout.activity_user_my_wallet_detail)
public class UserMyWalletActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.action_title)
    TextView mTitle;

    @BindView(R.id.action_back)
    ImageView mBack;

    @BindView(R.id.wallet_list)
    ListView mWalletLv;
    private UseMyWalletAdapter mWalletLvAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private UserInfoBean mUserInfo;

    /**
     * Sent with every request. It defaults to "0", but whenever an intent is present it is
     * replaced by the intent's type extra.
     */
    private String type = "0";
    /**
     * The page index starts at 1. A value of 1 means the response replaces the list, and any value
     * above 1 means it is appended.
     */
    private int page = 1;


    @Override
    public void initView(Bundle savedInstanceState) {

        mRefreshLayout.setEnableLoadmore(true);
        // Load-more stays off while the list is shorter than the screen.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);


        Intent intent = getIntent();
        if (intent != null) {
            mTitle.setText(intent.getStringExtra("title"));
            type = intent.getStringExtra("type");
        }
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    /**
     * 获取用户信息
     */
    private void initUserInfoStr() {
        // User info comes from a stored JSON string under the key user_info. If parsing yields
        // null, httpGetMyWallet returns at once and no list is shown.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class); //用户信息

        httpGetMyWallet();
    }

    @OnClick({R.id.action_back})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
        }
    }

    private void httpGetMyWallet() {
        if(mUserInfo == null){
            return;
        }
        showProgress();
        hideProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject datas, JSONObject base) {
                super.onObjectData(datas, base);
                hideProgress();
                String list = datas.getString("list");
                List<MyWalletDetailBean> walleList = JSON.parseArray(list, MyWalletDetailBean.class);
                Log.e("钱包明细---", list);
                // Appending needs an existing adapter. If the first load never succeeded, a later
                // page goes to the else branch and becomes the whole list.
                if (page > 1 && mWalletLvAdapter != null) {
                    mRefreshLayout.finishLoadmore();
                    mWalletLvAdapter.loadMore(walleList);
                } else {
                    mWalletLvAdapter = new UseMyWalletAdapter(mContext, walleList);
                    mRefreshLayout.finishRefresh();
                    mWalletLv.setAdapter(mWalletLvAdapter);
                }

                // Ten is treated as the full page size. For example, page 3 returning 7 items
                // stops load-more, while exactly 10 items keeps it on even if the next page turns
                // out empty.
                if (walleList.size() < 10) {
                    mRefreshLayout.setEnableLoadmore(false);
                } else {
                    mRefreshLayout.setEnableLoadmore(true);
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                hideProgress();
                // This undoes the increment made by onLoadmore, so the next load-more asks for the
                // same page again. For example, a failed page 3 leaves page at 2, and the next
                // load-more sends 3 again. A failed refresh stays at 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
                // This is the same rollback as onError, for a connection failure, but it shows no
                // toast.
                if (page > 1) {
                    page--;
                }
            }
        }).getWalletDetail(mUserInfo.getToken(), type,page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // The delayed finish closes the spinner after ten seconds if no response ends it sooner.
        // Only a successful first-page response calls finishRefresh directly, so on error the
        // spinner stays until this delay runs out.
        mRefreshLayout.finishRefresh(10000);
        httpGetMyWallet();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is incremented before the request so the call asks for the next page. Both
        // error handlers decrement it again.
        page++;
        mRefreshLayout.finishLoadmore(10000);
        httpGetMyWallet();
    }
}
