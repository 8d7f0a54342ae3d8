/*
 * Shows the current user's grabbed-packet records in a RecyclerView with pull-to-refresh and
 * load-more, plus two header figures. getData and onRefresh reset page to 1 and send both the
 * header request and the page request; onLoadmore raises page first and sends only the page
 * request. Responses land in updateAdapter, which reads the shared page field to choose between
 * replacing the adapter and appending, and failures step page back so the next load-more asks
 * again for the same page. Row taps come back through OnPostPacketClick: a head tap fetches that
 * user's profile to choose a detail screen, a content tap opens the packet detail.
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
 * Lists the packets this user grabbed, 10 per page, with pull-to-refresh, load-more and a header
 * with the total amount received and the number of packets received.
 */
@BindLayout(R.layout.fragment_get_packet)
public class MyGetPacketFragment extends BaseFragment implements MyPostPacketAdapter.OnPostPacketClick, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.spread_money)
    TextView mGetMoneyTv;
    @BindView(R.id.spread_hongbao)
    TextView mBestTv;

    /**
     * Parsed from the shared value "user_info"; its token is sent with every request, and a null
     * value makes each request method return without sending.
     */
    private UserInfoBean mUserInfo;

    /**
     * Replaced with a new instance whenever a page-1 response arrives.
     */
    private MyPostPacketAdapter adapter;

    /**
     * Pages start at 1. Page 1 makes the next response replace the adapter; higher pages append.
     */
    private int page = 1;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not trigger it.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void getData() {
        // getData may run twice for one showing; both runs load page 1 again.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        page = 1;
        httpGetHead();
        httpGetGetPackets();
    }

    /**
     * A null response list is treated as an empty page.
     */
    private void updateAdapter(List<UserPacketRecordBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // A later page is appended only when an adapter already exists; otherwise it falls through
        // to replace, so the list never gains rows without an adapter.
        if (page > 1 && adapter != null) {
            mRefreshLayout.finishLoadmore();
            adapter.addData(list);
        } else {
            // Page 1 ends the refresh indicator and swaps in a new adapter, dropping all earlier
            // rows.
            mRefreshLayout.finishRefresh();
            adapter = new MyPostPacketAdapter(list, this);
            bindRecycleview(mIncRcv, adapter);
        }
        // 10 matches the page size sent in httpGetGetPackets; a shorter page is the last one.
        mRefreshLayout.setEnableLoadmore(list.size() >= 10);
    }

    /**
     * Header numbers for grabbed packets (type 0): total amount and number of packets.
     */
    private void httpGetHead() {
        // Without user info there is no token, so the header is not requested.
        if (mUserInfo == null) {
            return;
        }
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                Log.e("领取的红包统计----", JSON.toJSONString(object));
                try {
                    // A missing "total_money" prints as the text "null", since "" + null gives
                    // "null".
                    mGetMoneyTv.setText("" + object.getString("total_money"));
                    // The count may arrive as decimal text such as "3.0".
                    mBestTv.setText("" + (int) Double.parseDouble("" + object.getString("numbers")));
                } catch (NumberFormatException e) {
                    // A missing "numbers" becomes the text "null", parseDouble throws
                    // NumberFormatException, and the count view keeps its previous text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
                ToastUtil.Short(errorMessage);
            }
        }).getPacketRecordHead(mUserInfo.getToken(), 0);
    }

    /**
     * Requests the current page of grabbed packets.
     */
    private void httpGetGetPackets() {
        if (mUserInfo == null) {
            return;
        }
        // Every response path below calls hideProgress, so the indicator is closed on success, on
        // error and on network failure.
        showProgress();
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                Log.e("领取的红包记录----", JSON.toJSONString(object));
                // The records are in the "list" key; a null result is shown as an empty page by
                // updateAdapter.
                List<UserPacketRecordBean> beans = JSON.parseArray(object.getString("list"), UserPacketRecordBean.class);
                updateAdapter(beans);
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                super.onError(errorMessage, errorCode);
                ToastUtil.Short(errorMessage);
                hideProgress();
                // The failed page is given back: page 3 failing sets page to 2, so the next
                // load-more requests 3 again. Page 1 stays at 1.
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
        }).getGetPacketRecords(mUserInfo.getToken(), page, 10);
    }

    @Override
    public void onHeadClick(String userId) {
        // The profile is fetched first because the screen to open depends on the user's VIP state.
        httpGetPersonInfo(userId);
    }

    @Override
    public void onContentClic(String redPacketId) {
        Intent intent = new Intent();
        intent.setClass(mActivity, OpenPacketDetailActivity.class);
        // The detail screen reads the packet id from the "redPacketId" extra.
        intent.putExtra("redPacketId", redPacketId);
        startActivity(intent);
    }

    private void httpGetPersonInfo(final String id) {
        if (mUserInfo == null) {
            return;
        }
        // Uses the activity's progress indicator, not the fragment's own showProgress.
        mActivity.showProgress();
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                mActivity.hideProgress();
                // The profile is read from the "user" key; a missing key gives null, which
                // updateView sends to the personal page.
                UserInfoBean userInfo = JSON.parseObject(object.getString("user"), UserInfoBean.class);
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
        // A VIP with a business id has a shop page; everyone else gets the personal page.
        Intent intent = new Intent();
        // Both screens get the same "uid" extra, the id from the tapped row.
        intent.putExtra("uid", id);
        // Needs all three: non-null info, is_vip exactly "1" and a non-empty business id. For
        // example is_vip "1" with an empty businessId opens UserMyDetailActivity.
        if (userInfo != null && "1".equals(userInfo.getIs_vip()) && !TextUtils.isEmpty(userInfo.getBusinessId())) {
            intent.setClass(mActivity, UserOtherDetailActivity.class);
        } else {
            intent.setClass(mActivity, UserMyDetailActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request, so httpGetGetPackets sends the next page and updateAdapter
        // sees page > 1 and appends.
        page++;
        // Closes the load-more indicator after 10 seconds if no response finishes it sooner;
        // updateAdapter calls finishLoadmore when the page arrives.
        mRefreshLayout.finishLoadmore(10 * 1000);
        httpGetGetPackets();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the next response replace the list rather than append to it.
        page = 1;
        // Closes the refresh indicator after 10 seconds if no response ends it first.
        mRefreshLayout.finishRefresh(10 * 1000);
        // A refresh also reloads the header figures, which load-more does not.
        httpGetHead();
        httpGetGetPackets();
    }
}
