/*
 * Shows the users the signed-in user follows, inside UserFocusAndFansActivity's fragment
 * container. getData parses the stored user_info JSON into mUserInfo and requests the list with
 * the token and type "0". The reply fills mFollowBeans and a new UserFocusAdapter, and it also
 * carries the follow and fan totals, which are pushed to the host to label its tabs. Tapping a row
 * fetches that user's profile and opens one of two detail screens depending on the profile's vip
 * and business fields. Each request returns early when no user info could be parsed.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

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
import com.mirenor.android.hongxin.ui.home.my.adapter.UserFocusAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserFollwBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_user_focus)
public class UserFocusActivity extends BaseFragment {



    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private UserFocusAdapter mAdapter;
    List<String> mDatas = new ArrayList<>();
    private UserInfoBean mUserInfo;
    /**
     * Starts as an empty list, so the view has no rows to tap before the first response arrives.
     */
    private List<UserFollwBean> mFollowBeans = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        initListener();



    }

    private void initUserInfoStr() {

        String userInfo = getStringShareValue("user_info");
        // When the stored value does not parse to a user, mUserInfo stays null and both requests
        // below return without doing anything.
        mUserInfo = JSON.parseObject(userInfo, UserInfoBean.class);
        // 不输出含 token 的用户信息
        Log.e("用户信息", (mUserInfo == null ? "null" : "loaded") + "   000");
        // The list load is started from getData, not initView.
        httpGetFocusList();
    }

    /**
     * 获取关注列表
     */
    private void httpGetFocusList() {

        if(mUserInfo==null){
            return;
        }
        mActivity.showProgress();
        // Type "0" selects this list; UserFansActivity sends "1" through the same call.
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject successObject, JSONObject resultObject) {
                super.onObjectData(successObject, resultObject);
                mActivity.hideProgress();
                String follow_total = successObject.getString("follow_total");
                String fans_total = successObject.getString("fans_total");
                ((UserFocusAndFansActivity)getActivity()).setNum(follow_total,fans_total);
                String jsonString = successObject.getString("list");
                // Replaces the empty starting list, so row positions match the adapter built on
                // the next line.
                mFollowBeans = JSON.parseArray(jsonString, UserFollwBean.class);
                initAdapter(mFollowBeans);
                Log.e("关注列表---", jsonString);
            }

            @Override
            public void onError(String resultMessage, String resultCode) {
                super.onError(resultMessage, resultCode);
                ToastUtil.Short(resultMessage);
                mActivity.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // A network failure only hides the progress indicator and shows no message.
                mActivity.hideProgress();
            }
        }).getUserFocusList(mUserInfo.getToken(),"0");

    }

    private void initListener() {
        // Only whole-row taps act; clicks on child views inside a row are ignored.
        incRcv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
               // Uses the id of the tapped entry's nested user object to fetch that user's
               // profile.
               httpGetPersonInfo(mFollowBeans.get(position).getUser().getId());
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    private void initAdapter(List<UserFollwBean> list) {
        // A new adapter is built on each load; unlike the follower list, no follow-button listener
        // is passed.
        mAdapter = new UserFocusAdapter(list);
        bindRecycleview(incRcv, mAdapter);
        // Paging and pull-to-refresh are off because the full list comes in one response.
        mRefreshLayout.setEnableLoadmore(false);//加载更多
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(false);   //刷新
    }

    private void httpGetPersonInfo(String id) {

        if(mUserInfo==null){
            return;
        }
        mActivity.showProgress();
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject successObject, JSONObject resultObject) {
                super.onObjectData(successObject, resultObject);
                mActivity.hideProgress();
                // The profile is read from the user key of the success object.
                String userstring = successObject.getString("user");
                UserInfoBean bean = JSON.parseObject(userstring, UserInfoBean.class);
                Log.e("关注列表---", JSON.toJSONString(resultObject));
                updateView(id,bean);
            }

            @Override
            public void onError(String resultMessage, String resultCode) {
                super.onError(resultMessage, resultCode);
                ToastUtil.Short(resultMessage);
                mActivity.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mActivity.hideProgress();
            }
        }).getPersonInfo(mUserInfo.getToken(), id);
    }

    private void updateView(String id,UserInfoBean bean) {
        // is_vip equal to "1" together with a non-empty businessId opens UserOtherDetailActivity;
        // every other profile opens UserMyDetailActivity, and both get the tapped id as uid.
        if("1".equals(bean.getIs_vip())&&!TextUtils.isEmpty(bean.getBusinessId())){
            Intent intent = new Intent();
            intent.putExtra("uid",id);
            intent.setClass(mActivity, UserOtherDetailActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent();
            intent.putExtra("uid",id);
            intent.setClass(mActivity, UserMyDetailActivity.class);
            startActivity(intent);
        }
    }


}
