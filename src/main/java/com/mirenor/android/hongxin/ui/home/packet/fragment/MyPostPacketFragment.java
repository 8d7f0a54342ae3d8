/*
 * Shows a paged list of red-packet records fetched from the server, with header totals,
 * pull-to-refresh and load-more. getData reads the stored user info and requests page 1. onRefresh
 * and onLoadmore change the shared page counter and re-run the same request. Its success callback
 * fills the two header text views and hands the records to updateAdapter. updateAdapter uses page
 * to choose between a new adapter and appending, and uses the page size of 10 to decide whether
 * load-more stays on. Tapping a row's avatar fetches that user's profile to pick a detail screen;
 * tapping its content opens the packet detail.
 */
package com.mirenor.android.hongxin.ui.home.packet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.MyPostPacketAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.UserPacketRecordBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own adapter click handler and as both refresh-layout listeners, so all list events
 * come back into this class.
 */
@BindLayout(R.layout.fragment_post_packet)
public class MyPostPacketFragment extends BaseFragment implements MyPostPacketAdapter.OnPostPacketClick, OnRefreshListener, OnLoadmoreListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.spread_money)
    TextView mPublishMoneyTv;
    @BindView(R.id.spread_hongbao)
    TextView mPeopleTv;
    private UserInfoBean mUserInfo;


    @Override
    public void initView(Bundle savedInstanceState) {
        initClickListener();
    }

    private void initClickListener() {
        // Load-more starts on, is turned off again when a page returns fewer than 10 rows, and is
        // not offered while the list does not fill the screen.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }


    List<String> mDatas = new ArrayList<>();

    /**
     * 1-based page index for getPacketRecords. onRefresh sets it to 1, onLoadmore increments it
     * before the request, and a failure steps it back so the same page is retried.
     */
    private int page = 1;

    private void initUserInfoStr() {
        // Every request method returns early while mUserInfo is null, so nothing is loaded until a
        // user_info value parses to a user.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
    }

    private void updateAdapter(List<UserPacketRecordBean> list) {

        // mTempBeans gathers every record received since the last refresh.
        mTempBeans.addAll(list);
        // Page 1, or no adapter yet, replaces the list with a new adapter; later pages append to
        // the existing one. Each branch also ends the matching refresh or load-more animation.
        if (page > 1 && adapter != null) {
            mRefreshLayout.finishLoadmore();
            adapter.addData(list);
        } else {
            mRefreshLayout.finishRefresh();
            adapter = new MyPostPacketAdapter(list, this);
            bindRecycleview(mIncRcv, adapter);
        }
        // A short page is taken as the end of the data. With a page size of 10, a reply of 7 rows
        // turns load-more off, while exactly 10 rows keep it on.
        if (list.size() < 10) {
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            mRefreshLayout.setEnableLoadmore(true);
        }


    }


    private MyPostPacketAdapter adapter;

    @Override
    public void getData() {
        initUserInfoStr();
        httpGetPublishPackets();
    }


    /**
     * Requests the record header with type 2 and shows total_money and numbers. numbers is parsed
     * as a double and truncated, so "3.0" displays 3. A non-numeric count leaves the count text
     * unchanged after the money has been set.
     */
    private void httpGetTodayPackets() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                Log.e("今日已领取结果----", JSON.toJSONString(object));
                try {
                    String totalMoney = object.getString("total_money");
                    String numbers = object.getString("numbers");
                    mPublishMoneyTv.setText("" + totalMoney);
                    mPeopleTv.setText("" + (int) Double.parseDouble("" + numbers));

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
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
        }).getPacketRecordHead(mUserInfo.getToken(), 2);
    }


    private List<UserPacketRecordBean> mTempBeans = new ArrayList<>();

    private List<UserPacketRecordBean> mBeans = new ArrayList<>();

    /**
     * Fetches the current page with 10 rows per page; the progress indicator is hidden on every
     * callback path.
     */
    private void httpGetPublishPackets() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                Log.e("发布的红包记录----", JSON.toJSONString(object));
                String listJsonStr = object.getString("list");
                String persons_number = object.getString("persons_number");// 发出红包人数
                String total_amount = object.getString("total_amount");//发出红包金额
                // The header totals are overwritten on every page, so they show the values from
                // the latest reply.
                mPublishMoneyTv.setText("" + total_amount);
                mPeopleTv.setText(persons_number);
                List<UserPacketRecordBean> beans = JSON.parseArray(listJsonStr, UserPacketRecordBean.class);

                updateAdapter(beans);
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
                ToastUtil.Short(errorMessage);
                hideProgress();
                // Undoes the increment from onLoadmore so the next load-more asks for the same
                // page again; page 1 is never decremented. The refresh or load-more animation then
                // ends only through the delayed finish set in onLoadmore or onRefresh.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();

                hideProgress();
                if (page > 1) {
                    page--;
                }
            }
        }).getPacketRecords(mUserInfo.getToken(), page, 10);
    }

    @Override
    public void onHeadClick(String userId) {
        // An avatar tap needs that user's profile before the target screen can be chosen.
        httpGetPersonInfo(userId);
    }

    @Override
    public void onContentClic(String redPacketId) {
        // Opens the packet detail screen for the tapped record, passing its id as redPacketId.
        Intent intent = new Intent();
        intent.setClass(mActivity, OpenPacketDetailActivity.class);
        intent.putExtra("redPacketId", redPacketId);
        startActivity(intent);
    }


    private void httpGetPersonInfo(final String id) {
        if (mUserInfo == null) {
            return;
        }
        // Uses the host activity's progress indicator rather than the fragment's own.
        mActivity.showProgress();
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                mActivity.hideProgress();
                // The user object in the reply decides which profile screen opens for the id
                // passed in.
                UserInfoBean userInfo = JSON.parseObject(object.getString("user"), UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(extra));
                updateView(id, userInfo);


            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
                ToastUtil.Short(errorMessage);
                mActivity.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mActivity.hideProgress();
            }
        }).getPersonInfo(mUserInfo.getToken(), id);
    }

    private void updateView(String id, UserInfoBean userInfo) {
        // A user with is_vip equal to "1" and a non-empty businessId opens
        // UserOtherDetailActivity. Everyone else opens UserMyDetailActivity, including is_vip "0"
        // and a VIP with no businessId. Both screens get the same uid extra.
        if ("1".equals(userInfo.getIs_vip()) && !TextUtils.isEmpty(userInfo.getBusinessId())) {
            Intent intent = new Intent();
            intent.putExtra("uid", id);
            intent.setClass(mActivity, UserOtherDetailActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("uid", id);
            intent.setClass(mActivity, UserMyDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        // Ends the load-more animation after 10 seconds as a fallback; a successful reply ends it
        // sooner through updateAdapter.
        mRefreshLayout.finishLoadmore(10 * 1000);
        httpGetPublishPackets();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page to 1 makes updateAdapter build a fresh adapter instead of appending, and
        // clearing mTempBeans restarts the running record list.
        page = 1;
        mTempBeans.clear();
        mRefreshLayout.finishRefresh(10 * 1000);
        httpGetPublishPackets();
    }


}
