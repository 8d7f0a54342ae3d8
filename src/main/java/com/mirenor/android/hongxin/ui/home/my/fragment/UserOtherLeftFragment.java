/*
 * Shows the posts of one user, given by id, in an expandable list and keeps that list current.
 * getData reads the stored user info and, when it is present, requests that user's posts with the
 * user's token; each successful reply replaces the adapter. A broadcast with action
 * "publishDetail" repeats the same request until onDestroy unregisters the receiver. Tapping a row
 * opens its detail screen by id, and the add icon opens the publish screen once the first reply
 * has arrived.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.activity.UserDetailOpenActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserPublishDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserPublishDetailAdapter;
import com.lzy.widget.ExpandListView;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.UserPersonDetailBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_user_other_left)
@SuppressLint("ValidFragment")
public class UserOtherLeftFragment extends BaseFragment implements UserPublishDetailAdapter.OnFocusDetailListener {
    @BindView(R.id.listView)
    ExpandListView mLv;
    @BindView(R.id.publish_iv)
    ImageView     mAddIcon;
    List<String> mDatas = new ArrayList<>();
    private UserPublishDetailAdapter mAdapter;
    /**
     * Null until the first successful reply; onItemClick relies on this to ignore taps before
     * then.
     */
    private List<UserPersonDetailBean> mDetails;
    private PublishDetailReceiver      mReceiver;
    private UserInfoBean mUserInfo;
    private String                     uId = "";

    /**
     * For the fragment manager, which restores the fragment after the activity is recreated; the
     * user id then comes back from the arguments.
     */
    public UserOtherLeftFragment() {
    }

    /**
     * Puts the id in the arguments as well as in the field, so a fragment rebuilt through the
     * empty constructor can read it back in initView.
     */
    @SuppressLint("ValidFragment")
    public UserOtherLeftFragment(String uId) {
        this.uId = uId;
        Bundle args = new Bundle();
        args.putString("uid", uId);
        setArguments(args);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        uId = mBundle.getString("uid", "");
        // Registered on the hosting activity, so the receiver must be removed in onDestroy; until
        // then any "publishDetail" broadcast triggers a reload.
        initReceiver();
    }

    private void initAdapter(List<UserPersonDetailBean> mDetails) {
        this.mDetails = mDetails;
        mAdapter = new UserPublishDetailAdapter(mActivity, mDetails,this);
        mLv.setAdapter(mAdapter);
        // The add icon's listener is set here and not in initView, so the icon responds only after
        // a list has loaded; each reload sets the listener again.
        initHeaderViewClick();
    }

    private void initReceiver() {
        mReceiver = new PublishDetailReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("publishDetail");
        mActivity.registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            mActivity.unregisterReceiver(mReceiver);
        }
    }

    private void initHeaderViewClick() {

        mAddIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, UserPublishDetailActivity.class));
            }
        });
    }


    private void initUserInfoStr() {
        mUserInfo=JSON.parseObject(getStringShareValue("user_info"),UserInfoBean.class);
        // The user info holds the session token, so only its presence is logged
        Log.e("用户信息",(mUserInfo != null)+"   000");
    }

    private void httpGetPublishInfo() {
        // Without parsed user info there is no token, so no request is made and the progress
        // indicator is never shown.
        if (mUserInfo==null){
            return;
        }
        mActivity.showProgress();
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject extra) {
                super.onObjectData(data, extra);
                mActivity.hideProgress();
                // The reply's "list" field holds JSON array text, which fastjson turns into beans
                // before the adapter is rebuilt.
                String listJson = data.getString("list");
                List<UserPersonDetailBean> details = JSON.parseArray(listJson, UserPersonDetailBean.class);
                initAdapter(details);
                Log.e("发布动态详情---",listJson);
            }

            @Override
            public void onError(String msg, String code) {
                // Both failure paths hide the progress indicator shown before the request, and
                // only the server error shows its message.
                super.onError(msg, code);
                ToastUtil.Short(msg);
                mActivity.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mActivity.hideProgress();
            }
        }).getUserPublishDetail(mUserInfo.getToken(),uId);
    }

    @Override
    public void getData() {
        // User info is read again on each call, so the request uses whatever token is stored at
        // that moment.
        initUserInfoStr();
        httpGetPublishInfo();
    }


    @OnItemClick(R.id.listView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps that come before the first load or at a position past the end of the list.
        if (mDetails == null || mDetails.size() <= position) {
            return;
        }
        Intent intent=new Intent();
        // The detail screen receives the item's id as a String under the key "commentId".
        intent.putExtra("commentId",String.valueOf(mDetails.get(position).getId()));

        intent.setClass(mActivity, UserDetailOpenActivity.class);
        startActivity(intent);

    }




    /**
     * Inner rather than static so it can call httpGetPublishInfo on this fragment; intents with
     * any other action are ignored.
     */
    class PublishDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("publishDetail".equals(intent.getAction())) {
                httpGetPublishInfo();
            }
        }
    }

    /**
     * The comment and heat callbacks from the adapter take no action here.
     */
    @Override
    public void onComment(int position) {

    }

    @Override
    public void onHeat(int position) {

    }

}
