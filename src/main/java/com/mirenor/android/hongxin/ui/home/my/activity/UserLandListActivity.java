/*
 * Shows the signed-in user's own land list. getData only parses the stored user_info JSON into
 * mUserInfo, and the request itself runs from onResume. The list is therefore fetched again each
 * time the screen comes back to the front, for example after returning from a row's detail screen.
 * The array reply's data field becomes mBeans and a new adapter, and tapping a row opens
 * UserMyLandDetailActivity with that row's area id. Refresh and paging gestures are off, so a
 * resume is the only path that reloads the list.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserLandListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.LandExchangeBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的领地列表
 */
@BindLayout(R.layout.activity_user_land_list)
public class UserLandListActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;

    @BindView(R.id.action_back)
    ImageView mBack;

    @BindView(R.id.action_right)
    TextView mRightTv;

    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Replaced on every successful reply, so each resume rebuilds the list's adapter.
     */
    private UserLandListAdapter mAdapter;

    List<String> mDatas = new ArrayList<>();

    private UserInfoBean mUserInfo;
    /**
     * Null until the first reply. The network callback writes it and swaps in a new list on each
     * reload; the row click handler reads it.
     */
    private List<LandExchangeBean> mBeans;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("领地");

        mBack.setVisibility(View.VISIBLE);

        mRightTv.setVisibility(View.INVISIBLE);
        mRightTv.setText("规则");
        mRightTv.setTextSize(13);
    }

    private void initUserInfoStr() {
        String userStr = getStringShareValue("user_info");
        // Unlike the exchange screen, no request is made here; loading is left to onResume.
        mUserInfo = JSON.parseObject(userStr, UserInfoBean.class);
    }

    @Override
    public void getData() {
        initUserInfoStr();
        initClickListener();
    }

    private void initAdapter(List<LandExchangeBean> list) {
        mAdapter = new UserLandListAdapter(list);
        // The adapter and mBeans share one list, so a row position is also an index into mBeans.
        bindRecycleview(incRcv, mAdapter);
        // With load-more and refresh off, the list holds exactly what the last reply returned.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(false);

    }

    private void initClickListener() {
        incRcv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Guards mBeans.get against a tap before the first reply or past the end. For
                // example, with 2 beans, position 2 is ignored.
                if (mBeans != null && mBeans.size() > position) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, UserMyLandDetailActivity.class);
                    intent.putExtra("location", mBeans.get(position).getArea_id());
                    startActivity(intent);
                }
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @OnClick({R.id.action_back, R.id.action_right})
    public void onViewClick(View view) {
        // Only the back button has a case; it finishes this screen.
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
        }
    }

    /**
     * 获取个人中心领地列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first. While mUserInfo is still null, the call
        // returns without a request.
        httpGetMyLandListInfo();
    }

    private void httpGetMyLandListInfo() {

        if (mUserInfo == null) {
            return;
        }

        // The progress indicator is hidden again in onArrayData, onError and onNetworkError.
        showProgress();
        new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject jsonObject, JSONObject root) {
                super.onObjectData(jsonObject, root);
            }

            @Override
            public void onArrayData(JSONArray jsonArray, JSONObject root) {
                super.onArrayData(jsonArray, root);
                hideProgress();
                // The beans are parsed from the root's data text, not from the jsonArray argument.
                String dataStr = root.getString("data");
                Log.e("领地列表数据----", dataStr);
                mBeans = JSON.parseArray(dataStr, LandExchangeBean.class);

                initAdapter(mBeans);
            }

            @Override
            public void onError(String err, String errcode) {
                super.onError(err, errcode);
                // The server's error text is shown as a short toast.
                ToastUtil.Short(err);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // A network failure only hides the progress indicator, and the old list stays on
                // screen.
                hideProgress();
            }
        }).getMyManorList(mUserInfo.getToken());
    }


}
