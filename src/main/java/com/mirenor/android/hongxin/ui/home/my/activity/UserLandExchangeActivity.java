/*
 * Shows the land exchange list for the signed-in user. getData reads the stored user_info JSON
 * into mUserInfo, then at once asks the server for the manor list with that user's token. The
 * array reply's data field is parsed into LandExchangeBean objects, kept in mBeans and handed to a
 * fresh adapter. Tapping a row opens UserMyLandDetailActivity with that row's area id. The list is
 * loaded once, from getData, and has no pull-to-refresh or paging.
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
import com.mirenor.android.hongxin.ui.home.my.adapter.UserLandExchangeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.LandExchangeBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易大厅
 */
@BindLayout(R.layout.activity_user_land_exchange)
public class UserLandExchangeActivity extends BaseActivity {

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
     * Replaced by a new instance on each successful response; see initAdapter.
     */
    private UserLandExchangeAdapter mAdapter;

    List<String> mDatas = new ArrayList<>();

    private UserInfoBean mUserInfo;
    /**
     * Null until the first array reply arrives. The network callback fills it and the row click
     * handler reads it by row position.
     */
    private List<LandExchangeBean> mBeans;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("交易大厅");

        mBack.setVisibility(View.VISIBLE);

        mRightTv.setVisibility(View.INVISIBLE);
        mRightTv.setText("规则");
        mRightTv.setTextSize(13);
    }

    private void initUserInfoStr() {
        String userStr = getStringShareValue("user_info");
        // If user_info is absent or does not parse to an object, mUserInfo stays null and the
        // request below is skipped by its null guard.
        mUserInfo = JSON.parseObject(userStr, UserInfoBean.class);
        // Called here so the request runs only after the token's source has been read.
        httpGetExchangeListInfo();
    }

    @Override
    public void getData() {
        initUserInfoStr();
        initClickListener();
    }

    private void initAdapter(List<LandExchangeBean> list) {
        mAdapter = new UserLandExchangeAdapter(list);
        // The same list object backs both this adapter and mBeans, so a row position indexes both.
        bindRecycleview(incRcv, mAdapter);

        // Load-more and refresh are switched off, so the screen shows exactly one server reply
        // with no pull gestures.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(false);

    }

    private void initClickListener() {
        incRcv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The size check keeps a tap that comes before data arrives, or past the end, away
                // from mBeans.get. For example, with 3 beans, position 3 is ignored.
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
        // Only the back button has a case here; it closes this screen.
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
        }
    }

    /**
     * 获取交易大厅列表
     */
    private void httpGetExchangeListInfo() {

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
                // The typed list is parsed from the root's data text rather than from jsonArray.
                String dataStr = root.getString("data");
                Log.e("交易大厅数据----",dataStr);

                mBeans = JSON.parseArray(dataStr, LandExchangeBean.class);

                initAdapter(mBeans);
            }

            @Override
            public void onError(String err, String errcode) {
                super.onError(err, errcode);
                // The server's error text is shown to the user as a short toast.
                ToastUtil.Short(err);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                // Network failures only clear the progress indicator; no message is shown.
                super.onNetworkError();
                hideProgress();
            }
        }).getManorList(mUserInfo.getToken());
    }


}
