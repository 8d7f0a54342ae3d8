/*
 * Shows a list of packet records fetched for the signed-in user, with pull-to-refresh and a back
 * button. getData reads the stored user, then httpGetTodayPackets asks UserManagerHttp for the
 * records, and updateAdapter puts them into a new MyPostPacketAdapter; onRefresh repeats the same
 * request. The activity also handles the adapter's callbacks: a content tap opens
 * OpenPacketDetailActivity, and a head tap first fetches that user's profile to choose between two
 * detail pages. mUserInfo, filled once in getData, supplies the token for every request.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.MyPostPacketAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.UserPacketRecordBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日领取: the packets this user grabbed today, from /redrecord/received. The whole day comes in
 * one answer, so there is pull-to-refresh but no load-more.
 */
@BindLayout(R.layout.activity_today_get_packets)
public class TodayGetPacketsActivity extends BaseActivity implements MyPostPacketAdapter.OnPostPacketClick, OnRefreshListener {

    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;

    /**
     * When this is null, both request methods return early without showing progress or sending
     * anything.
     */
    private UserInfoBean mUserInfo;
    /**
     * Replaced by a new instance on every successful load instead of being updated in place.
     */
    private MyPostPacketAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("今日领取");
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void getData() {
        // Parses the user saved under "user_info"; every request's token comes from this bean.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        httpGetTodayPackets();
    }

    private void updateAdapter(List<UserPacketRecordBean> list) {
        // Ends the pull-to-refresh animation as soon as data arrives, ahead of the ten-second cap
        // set in onRefresh.
        mRefreshLayout.finishRefresh();
        // A null list from the response becomes an empty one, so the adapter always gets a list
        // and the screen shows no rows.
        mAdapter = new MyPostPacketAdapter(list == null ? new ArrayList<UserPacketRecordBean>() : list, this);
        bindRecycleview(incRcv, mAdapter);
    }

    private void httpGetTodayPackets() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                Log.e("今日领取----", JSON.toJSONString(object));
                // The records are read from the "list" key of the response object.
                updateAdapter(JSON.parseArray(object.getString("list"), UserPacketRecordBean.class));
            }

            // Neither failure path calls finishRefresh, so after a failed pull-to-refresh the
            // animation runs until the delayed finish from onRefresh.
            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
                ToastUtil.Short(errorMessage);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).userTodayGetPackets(mUserInfo.getToken());
    }

    @Override
    public void onHeadClick(String userId) {
        // The profile is fetched before navigating because the page to open depends on it.
        httpGetPersonInfo(userId);
    }

    @Override
    public void onContentClic(String redPacketId) {
        Intent intent = new Intent();
        intent.setClass(mContext, OpenPacketDetailActivity.class);
        // The packet id is passed to the detail screen under the "redPacketId" extra.
        intent.putExtra("redPacketId", redPacketId);
        startActivity(intent);
    }

    private void httpGetPersonInfo(final String id) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                UserInfoBean userInfo = JSON.parseObject(object.getString("user"), UserInfoBean.class);
                // A VIP with a business id has a shop page; everyone else gets the personal page.
                Intent intent = new Intent();
                // The id is attached before the page is chosen, so either page receives it under
                // "uid".
                intent.putExtra("uid", id);
                // For example, is_vip "1" with an empty businessId still opens
                // UserMyDetailActivity, and so does a null profile.
                if (userInfo != null && "1".equals(userInfo.getIs_vip()) && !TextUtils.isEmpty(userInfo.getBusinessId())) {
                    intent.setClass(mContext, UserOtherDetailActivity.class);
                } else {
                    intent.setClass(mContext, UserMyDetailActivity.class);
                }
                startActivity(intent);
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
                ToastUtil.Short(errorMessage);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getPersonInfo(mUserInfo.getToken(), id);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Schedules a finish after 10 * 1000 ms = 10 s as a cap; a successful load finishes sooner
        // through updateAdapter.
        mRefreshLayout.finishRefresh(10 * 1000);
        httpGetTodayPackets();
    }

    @OnClick({R.id.action_back})
    void onViewClick(View v) {
        // Only the back button is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.action_back:
                finishActivity();
                break;
        }
    }
}
