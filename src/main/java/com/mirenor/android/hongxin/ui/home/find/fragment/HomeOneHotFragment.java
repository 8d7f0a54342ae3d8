/*
 * Shows a paged list of hot recommendations fetched for the signed-in user, with pull-to-refresh
 * and load-more. getData parses the stored user record into mUserInfo and requests the current
 * page; onRefresh sets page to 1 and onLoadmore raises it, and both go through httpGetRedCircle,
 * whose success callback hands the rows to updateAdapter. Failed requests step page back so the
 * same page is asked for again. Tapping a row opens the red packet detail screen by id, and
 * tapping an avatar loads that user's profile to choose between two profile screens.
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
import com.mirenor.android.hongxin.ui.home.find.adapter.HomeOneFindPacketAdapter;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.ShopCircleBean;
import com.mitetix.mylibrary.entity.UserHotBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_home_single_two)
public class HomeOneHotFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HomeOneFindPacketAdapter.OnFocusItemClick {

    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;

    /**
     * Null until the first response; rebuilt for each page-1 result and appended to for later
     * pages.
     */
    HomeOneFindPacketAdapter adapter;

    List<ShopCircleBean> mDatas = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Parsed from the "user_info" preference; httpGetRedCircle and httpGetPersonInfo both do
     * nothing while it is null, so no request is sent without its token.
     */
    private UserInfoBean mUserInfo;

    private int page = 1;

    @Override
    public void initView(Bundle mSavedInstanceState) {

        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only logs a fixed marker on each resume; the list is not reloaded here.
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


                startActivity(new Intent(mActivity, OpenPacketDetailActivity.class));
            }
        });


    }


    private void initUserInfoStr() {
        //获取用户的sp信息
        String user_info = getStringShareValue("user_info");
        // Re-read on each getData call, so a user record stored since the last load is picked up;
        // page is not reset here.
        mUserInfo = JSON.parseObject(user_info, UserInfoBean.class);


        Log.e("用户信息", String.valueOf(mUserInfo != null) + "   000");

        httpGetRedCircle();
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }


    private void httpGetRedCircle() {
        if (mUserInfo == null) {
            return ;
        }
        mActivity.showProgress();


        UserManagerHttp userManagerHttp = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data1, JSONObject errorData) {
                super.onObjectData(data1, errorData);
                mActivity.hideProgress();

                // Rows arrive as JSON array text under "list" and are parsed as UserHotBean items,
                // the same type the adapter is built from.
                String list = data1.getString("list");
                Log.e("热点推荐结果----", JSON.toJSONString(list));

                List<UserHotBean> userHotBeans = JSON.parseArray(list, UserHotBean.class);
                updateAdapter(userHotBeans);

            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                mActivity.hideProgress();
                // Reverts the increment made by onLoadmore: a failed page 4 leaves page at 3, so
                // the next load-more asks for 4 again; a failed refresh stays at 1.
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
        // The page size of 10 sent here must match the 10 that updateAdapter uses to detect the
        // last page.
        userManagerHttp.getHotList(mUserInfo.getToken(), page, 10);

    }


    private void updateAdapter(List<UserHotBean> userHotBeans) {

        // Appending needs both a later page and an existing adapter; any other result creates a
        // new adapter with this fragment as its click callback and rebinds the list, dropping the
        // rows shown before.
        if (page > 1 && adapter != null) {
            mRefreshLayout.finishLoadmore();
            adapter.addData(userHotBeans);
        } else {


            mRefreshLayout.finishRefresh();
            adapter = new HomeOneFindPacketAdapter(userHotBeans, this);
            bindRecycleview(incRcv, adapter);
        }
        // Fewer than 10 rows means no further page: 4 rows disables load-more, a full 10 keeps it
        // on, and a refresh that again returns 10 re-enables it.
        if (userHotBeans.size() < 10) {
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            mRefreshLayout.setEnableLoadmore(true);
        }


    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Limits the refresh animation to 10000 ms; success ends it earlier in updateAdapter,
        // while after a failure it runs until this limit.
        mRefreshLayout.finishRefresh(10000);
        httpGetRedCircle();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Raised before the request so the callbacks and updateAdapter see the page being loaded.
        page++;
        mRefreshLayout.finishLoadmore(10000);
        httpGetRedCircle();
    }

    @Override
    public void onHeadClick(String uid) {


        // The avatar's user is fetched first because the choice of profile screen depends on that
        // user's VIP flag and business id.
        httpGetPersonInfo(uid);

    }

    @Override
    public void onItemClick(String redPacketId) {

        Intent intent = new Intent();
        intent.setClass(mActivity, OpenPacketDetailActivity.class);
        // Opens the red packet detail screen with the id under "redPacketId".
        intent.putExtra("redPacketId", redPacketId);//点击跳转到红包详情，红包的id
        startActivity(intent);

    }


    //获取个人信息结果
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

                // The profile comes under "user"; the tapped uid, not an id from the response, is
                // passed on to updateView.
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

        // is_vip exactly "1" plus a non-empty business id opens UserOtherDetailActivity; a
        // non-VIP, or a VIP with an empty business id, opens UserMyDetailActivity.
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
