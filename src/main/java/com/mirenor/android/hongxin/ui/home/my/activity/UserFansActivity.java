/*
 * Shows the users in the follower list of the signed-in user inside the host screen's fragment
 * container. getData reads the stored user_info JSON into mUserInfo and requests the list with the
 * user's token and type "1"; the reply's list field is parsed into mFollowBeans, and a new
 * UserFansAdapter is built from it. Tapping a row fetches that user's profile and opens one of two
 * detail screens. The adapter's follow button calls userFocus, which posts a follow request and
 * reloads the list on success. Every request returns early when no user info could be parsed.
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
import com.mirenor.android.hongxin.ui.home.my.adapter.UserFansAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserFollwBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_user_fans)
public class UserFansActivity extends BaseFragment implements UserFansAdapter.OnFocusClickListener {


    List<String> mDatas = new ArrayList<>();
    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;
    private UserFansAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private UserInfoBean mUserInfo;
    /**
     * Stays null until the first list arrives; row taps index into it by adapter position, which
     * matches because the adapter is built from this same list.
     */
    List<UserFollwBean> mFollowBeans;
    @Override
    public void initView(Bundle savedInstanceState) {
        initListener();
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }


    private void initUserInfoStr() {
        // mUserInfo stays null when the stored value does not parse to a user, and every request
        // method below then does nothing.
        String userInfo = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(userInfo, UserInfoBean.class);
        // 不输出含 token 的用户信息
        Log.e("用户信息", (mUserInfo == null ? "null" : "loaded") + "   000");
        httpGetFansList();
    }

    private void initAdapter(List<UserFollwBean> list) {

        // A fresh adapter is built on every load, with this fragment passed in to receive follow
        // button clicks through userFocus.
        mAdapter = new UserFansAdapter(list,this);
        bindRecycleview(incRcv, mAdapter);
        // Load-more and pull-to-refresh are both turned off; the whole list arrives in one
        // response and is replaced only by a new request.
        mRefreshLayout.setEnableLoadmore(false);//加载更多
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(false);   //刷新
    }

    @Override
    public void userFocus(UserFollwBean bean) {
        // Follow uses the entry's own user_id, while a row tap uses the id of its nested user
        // object.
        httpSetFollow(bean.getUser_id());
    }


    /**
     * 获取粉丝列表
     */
    private void httpGetFansList() {

        if(mUserInfo==null){
            return;
        }
                mActivity.showProgress();
        // Sends getUserFocusList with the token and type "1"; UserFocusActivity uses the same call
        // with "0" for its list.
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject successObject, JSONObject resultObject) {
                super.onObjectData(successObject, resultObject);
                mActivity.hideProgress();
                // The follower entries come as a JSON array string under the list key of the
                // success object.
                String jsonString = successObject.getString("list");
                mFollowBeans = JSON.parseArray(jsonString, UserFollwBean.class);
                    // Rebuilding the adapter replaces the whole list, which is how the reload
                    // after a follow shows the new state.
                    initAdapter(mFollowBeans);
                    Log.e("粉丝列表---", jsonString);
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
                // A network failure only hides the progress indicator, with no message to the
                // user.
                mActivity.hideProgress();
            }
        }).getUserFocusList(mUserInfo.getToken(),"1");

    }

    /**
     * 关注
     */
    private void httpSetFollow(String uid) {
        if(mUserInfo==null){
            return;
        }

        mActivity.showProgress();
        // The success callback does not hide the progress indicator; the reload it starts shows
        // the indicator again and hides it when its own data arrives.
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.Short("操作成功");
                // Reloads the follower list so the follow change appears in the rows.
                httpGetFansList();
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
        }).setFollow(mUserInfo.getToken(), uid);

    }


    private void initListener() {
        // Only whole-row taps act; child view clicks inside a row are received and ignored.
        incRcv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The position indexes mFollowBeans, so a tap needs a loaded list and an entry
                // with a nested user.
                httpGetPersonInfo(mFollowBeans.get(position).getUser().getId());
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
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
                // The profile is parsed from the user key of the success object.
                String userstring = successObject.getString("user");
                UserInfoBean bean = JSON.parseObject(userstring, UserInfoBean.class);
                Log.e("个人信息----", JSON.toJSONString(resultObject));
                // Passes along the tapped id rather than any id from the parsed profile.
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
        // Opens UserOtherDetailActivity only when is_vip is "1" and businessId is non-empty; for
        // example is_vip "1" with an empty businessId opens UserMyDetailActivity. Both screens get
        // the id under the uid extra.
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
