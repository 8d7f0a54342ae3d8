/*
 * Shows a paged list of followed-circle entries for the signed-in user, with pull-to-refresh and
 * load-more. getData parses the stored user record into mUserInfo and requests the current page;
 * refresh resets page to 1, load-more raises it, and both call the same request method, whose
 * success callback passes the parsed rows to updateAdapter. The page counter is shared state: it
 * is changed before a request and lowered again if that request fails. Tapping an avatar fetches
 * that user's profile and opens one of two profile screens, while tapping an entry opens its
 * detail screen by comment id.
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
import com.mirenor.android.hongxin.ui.home.find.adapter.HomeFindFocusAdapter;
import com.mirenor.android.hongxin.ui.home.my.activity.UserDetailOpenActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.RedPacketCircleBean;
import com.mitetix.mylibrary.entity.UserHotBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_home_single_two)
public class HomeOneFocusFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HomeFindFocusAdapter.OnFocusItemClick {

    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;

    /**
     * Null until the first response arrives; it is rebuilt on each page-1 result and appended to
     * for later pages, so it holds every row loaded since the last refresh.
     */
    HomeFindFocusAdapter adapter;

    List<RedPacketCircleBean> mDatas = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Parsed from the "user_info" preference; both request methods return early while it is null,
     * so no request is sent without its token.
     */
    private UserInfoBean mUserInfo;

    /**
     * One-based page number sent with each list request, with a fixed page size of 10.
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

        httpGetFocusCircle();
    }

    @Override
    public void getData() {
        initUserInfoStr();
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

    private void httpGetFocusCircle() {
        if (mUserInfo == null) {
            return ;
        }
        mActivity.showProgress();


        UserManagerHttp userManagerHttp = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data1, JSONObject errorData) {
                super.onObjectData(data1, errorData);
                mActivity.hideProgress();

                // The rows arrive as JSON array text under "list" and are parsed into UserHotBean
                // items.
                String list = data1.getString("list");
                Log.e("关注圈结果----", JSON.toJSONString(list));

                List<UserHotBean> userFocusCircleBeans = JSON.parseArray(list, UserHotBean.class);

                updateAdapter(userFocusCircleBeans);

            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                mActivity.hideProgress();
                // Undoes the increment from onLoadmore so the next load-more asks for the same
                // page again: a failed page 3 leaves page at 2, and the retry requests 3. Page 1
                // is never lowered.
                if (page > 1) page--;

            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mActivity.hideProgress();
                if (page > 1) page--;

            }
        });
        userManagerHttp.getFocusCircle(mUserInfo.getToken(), page, 10);

    }

    private void updateAdapter(List<UserHotBean> userHotBeans) {

        // Appends only when a later page arrives and an adapter exists; the first load, a refresh,
        // or a later page with no adapter yet builds a fresh adapter that replaces the old rows.
        if (page > 1 && adapter != null) {
            mRefreshLayout.finishLoadmore();
            adapter.addData(userHotBeans);
        } else {

            mRefreshLayout.finishRefresh();
            adapter = new HomeFindFocusAdapter(userHotBeans, this);
            bindRecycleview(incRcv, adapter);
        }
        // A short page marks the end: 7 rows turns load-more off, a full 10 keeps it on, and a
        // later refresh returning 10 turns it back on.
        if (userHotBeans.size() < 10) {
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            mRefreshLayout.setEnableLoadmore(true);
        }


    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

        page++;
        // Caps the load-more animation at 10000 ms; success ends it sooner in updateAdapter, while
        // after a failure it runs until this limit because the error callbacks do not finish it.
        mRefreshLayout.finishLoadmore(10000);
        httpGetFocusCircle();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back to page 1 so updateAdapter takes the rebuild branch and the next load-more asks for
        // page 2.
        page = 1;
        mRefreshLayout.finishRefresh(10000);
        httpGetFocusCircle();


    }

    @Override
    public void onHeadClick(String uid) {
        // The user is looked up first because the profile screen to open depends on that user's
        // data.
        httpGetPersonInfo(uid);


    }

    @Override
    public void onItemClick(String commentId) {
//关注圈条目点击跳转

        Intent intent = new Intent();
        intent.putExtra("commentId", commentId);//评论的id
        intent.setClass(mActivity, UserDetailOpenActivity.class);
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

                // The profile comes under "user"; updateView is given the tapped uid, not an id
                // from the response.
                UserInfoBean ui = JSON.parseObject(data.getString("user"), UserInfoBean.class);
                Log.e("个人信息----", JSON.toJSONString(errorData));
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

    private void updateView(String id, UserInfoBean ui) {

        // is_vip exactly "1" together with a non-empty business id opens UserOtherDetailActivity;
        // anything else, such as is_vip "0" or a VIP with an empty business id, opens
        // UserMyDetailActivity. Both screens get the tapped id under "uid".
        if ("1".equals(ui.getIs_vip()) && !TextUtils.isEmpty(ui.getBusinessId())) {

            Intent intent = new Intent();
            intent.putExtra("uid", id);//被点击用户的id
            intent.setClass(mActivity, UserOtherDetailActivity.class);
            startActivity(intent);


        } else {
            Intent intent = new Intent();
            intent.putExtra("uid", id);//被点击用户的id
            intent.setClass(mActivity, UserMyDetailActivity.class);
            startActivity(intent);


        }


    }


}
