/*
 * Shows the user's saved-items list. It parses the stored user info and attaches an empty-state
 * view to the list. It then requests the collection with the user's token. A successful response's
 * "list" field is parsed into UserCollectBean objects and shown through a new UserCollectAdapter.
 * Errors show a toast, and network failures only hide the progress indicator.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.mirenor.android.hongxin.ui.home.find.adapter.MainFindTopAdapter;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserCollectAdapter;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserCollectBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.CommonUtil;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.List;

@BindLayout(R.layout.activity_my_collect)
public class UserMyCollectActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.detail_list)
    ListView mDetailLv;
    /**
     * Parsed from the shared value "user_info". When it is null, no request is sent and the list
     * keeps its empty view.
     */
    private UserInfoBean mUserInfo;
    private UserCollectAdapter mDetailAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the title "我的收藏" (my collection).
        mTitle.setText("我的收藏");
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    private void initUserInfoStr() {


        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        // Inflated with no parent, because the view is handed to CommonUtil.setEmptyView for the
        // list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        // Attached before the request is sent, so it is already in place whatever the response
        // contains.
        CommonUtil.setEmptyView(mDetailLv, view);
        httpGetCollectList();
    }

    @OnClick({R.id.action_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 我的收藏列表
     */
    private void httpGetCollectList() {
        // Returns before showing progress, so the indicator never appears without a request.
        if(mUserInfo == null){
            return;
        }
        // Hidden again in every callback below.
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject rawData) {
                super.onObjectData(data, rawData);
                hideProgress();
                // "list" is read as text and then parsed separately as a JSON array of
                // UserCollectBean.
                String list = data.getString("list");
                Log.e("收藏信息----",list);
                List<UserCollectBean> datas = JSON.parseArray(list,UserCollectBean.class);
                // Replaces the adapter with a new one each time a response arrives, rather than
                // updating the old one.
                setAdapter(datas);
            }

            @Override
            public void onError(String s, String errorCode) {
                super.onError(s, errorCode);
                ToastUtil.Short(s);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getMyCollect(mUserInfo.getToken());
    }

    private void setAdapter(List<UserCollectBean> datas) {
        // The adapter receives the activity itself as its context.
        mDetailAdapter = new UserCollectAdapter(this, datas);
        mDetailLv.setAdapter(mDetailAdapter);
    }

    private MainFindTopAdapter adapter;
}
