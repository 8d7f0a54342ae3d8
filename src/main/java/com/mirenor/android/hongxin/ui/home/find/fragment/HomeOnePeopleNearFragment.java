/*
 * Shows a paged list of nearby people for the signed-in user, with pull-to-refresh and load-more.
 * getData parses the stored user record into mUserInfo and requests the current page; onRefresh
 * sets page to 1 and onLoadmore raises it, and both call httpGetPeopleNear, whose success callback
 * stores the parsed rows in mBeans and passes them to updateAdapter. Failed requests step page
 * back. When the adapter reports a user id through onItem, that user's profile is fetched to
 * decide which profile screen opens.
 */
package com.mirenor.android.hongxin.ui.home.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.find.adapter.HomeNearPeopleAdapter;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.PeopleNearBean;
import com.mitetix.mylibrary.entity.RedPacketCircleBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_home_single_two)
public class HomeOnePeopleNearFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HomeNearPeopleAdapter.OnItemClick {

    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;

    HomeNearPeopleAdapter adapter;

    List<RedPacketCircleBean> mDatas = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Parsed from the "user_info" preference; both request methods return early while it is null,
     * so no request goes out without a token.
     */
    private UserInfoBean mUserInfo;

    /**
     * One-based page number sent with each request, with a page size of 10.
     */
    private int page = 1;

    @Override
    public void initView(Bundle mSavedInstanceState) {

        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

    }


    private void initUserInfoStr() {
        //获取用户的sp信息
        String user_info = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(user_info, UserInfoBean.class);


        Log.e("用户信息", String.valueOf(mUserInfo != null) + "   000");

        httpGetPeopleNear();
    }

    private void initListener() {


        incRcv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

            }
        });


    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    /**
     * Holds only the most recently received page, since each response overwrites it; the adapter
     * keeps the accumulated rows.
     */
    private List<PeopleNearBean> mBeans;

    private void httpGetPeopleNear() {
        if (mUserInfo == null) {
            return ;
        }
        mActivity.showProgress();


        UserManagerHttp userManagerHttp = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data1, JSONObject errorData) {
                super.onObjectData(data1, errorData);
                mActivity.hideProgress();

                // The rows arrive as JSON array text under "list" and are parsed into
                // PeopleNearBean items.
                String list = data1.getString("list");
                Log.e("附近的人结果----", JSON.toJSONString(list));

                mBeans = JSON.parseArray(list, PeopleNearBean.class);

                updateAdapter(mBeans);

            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                mActivity.hideProgress();
                // Reverts the increment from onLoadmore so the next load-more retries the same
                // page: a failed page 2 returns page to 1, and the retry asks for 2 again.
                if (page > 1) {
                    page--;
                }

            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mActivity.hideProgress();
                if (page > 1) {
                    page--;
                }

            }
        });
        userManagerHttp.getPeopleNear(mUserInfo.getToken(), page, 10);

    }

    private void updateAdapter(List<PeopleNearBean> list) {

        // Appends only for a later page with an existing adapter; the first load or a refresh
        // builds a new adapter and rebinds the list, replacing earlier rows.
        if (page > 1 && adapter != null) {
            mRefreshLayout.finishLoadmore();
            adapter.addData(list);
        } else {
            mRefreshLayout.finishRefresh();
            adapter = new HomeNearPeopleAdapter(list, this);
            bindRecycleview(incRcv, adapter);
        }
        // A page shorter than 10 ends paging: 3 people turns load-more off, a full 10 keeps it on.
        if (list.size() < 10) {
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            mRefreshLayout.setEnableLoadmore(true);
        }


    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        page++;
        // Ends the load-more animation after 10000 ms at most; success ends it earlier, while
        // after a failure it runs until this limit because the error callbacks do not finish it.
        mRefreshLayout.finishLoadmore(10000);
        httpGetPeopleNear();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes updateAdapter rebuild the list and restarts paging from the first
        // page.
        page = 1;
        mRefreshLayout.finishRefresh(10000);
        httpGetPeopleNear();
    }

    @Override
    public void onItem(String uid) {
        // The tapped person's profile is loaded first because the screen to open depends on their
        // VIP flag and business id.
        httpGetPersonInfo(uid);
    }


    private void httpGetPersonInfo(String uid) {


        if (mUserInfo == null) {
            return ;
        }

        showProgress();

        UserManagerHttp userManagerHttp = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject errorData) {
                super.onObjectData(data, errorData);
                hideProgress();

                // The profile is read from "user"; updateView gets the tapped uid, not an id from
                // the response.
                UserInfoBean ui = JSON.parseObject(data.getString("user"), UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(errorData));
                updateView(uid, ui);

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
        userManagerHttp.getPersonInfo(mUserInfo.getToken(), uid);
    }

    private void updateView(String uid, UserInfoBean ui) {

        // is_vip exactly "1" and a non-empty business id opens UserOtherDetailActivity; any other
        // combination opens UserMyDetailActivity, each with the tapped id under "uid".
        if ("1".equals(ui.getIs_vip()) && !TextUtils.isEmpty(ui.getBusinessId())) {

            Intent intent = new Intent();
            intent.putExtra("uid", uid);//被点击用户的id
            intent.setClass(mActivity, UserOtherDetailActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("uid", uid);//被点击用户的id
            intent.setClass(mActivity, UserMyDetailActivity.class);
            startActivity(intent);
        }


    }


}
