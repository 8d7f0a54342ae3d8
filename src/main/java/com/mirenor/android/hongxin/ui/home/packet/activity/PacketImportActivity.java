/*
 * Loads the user's cards from the server into a RecyclerView and lets the user tick and untick
 * rows; pull-to-refresh loads them again. getData parses the stored "user_info" JSON to get the
 * token. httpGetCards then requests the cards, and updateAdapter builds a fresh adapter over the
 * parsed beans. The tick state lives only in mBeans, so each reload replaces it with whatever the
 * server sends.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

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
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketImportAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.RedPacketCircleBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入: the business cards of the city circle (/city_business_circle/cityCircle, unpaged), each with
 * a check box that a tap toggles. The publish screen starts it without asking for a result, so the
 * checks stay on this screen.
 */
@BindLayout(R.layout.activity_packet_import)
public class PacketImportActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;

    /**
     * When this is null, httpGetCards returns without sending a request.
     */
    private UserInfoBean mUserInfo;
    private PacketImportAdapter mAdapter;
    /**
     * This list backs the adapter, and row positions index straight into it.
     */
    private List<RedPacketCircleBean> mBeans = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("导入");
        // The server sends every card at once, so only pull-to-refresh is on.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void getData() {
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        httpGetCards();
    }

    private void updateAdapter(List<RedPacketCircleBean> list) {
        mRefreshLayout.finishRefresh();
        // A null parse result becomes an empty list, so the click handler and the adapter always
        // have a list to work with.
        mBeans = list == null ? new ArrayList<RedPacketCircleBean>() : list;
        // A new adapter is built on every load instead of updating the old one, so all earlier row
        // state is discarded.
        mAdapter = new PacketImportAdapter(mBeans);
        // Set before binding: the listener is attached when rows are created.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position matches mBeans because the adapter was built from this same list, and
                // the two are only ever replaced together.
                RedPacketCircleBean bean = mBeans.get(position);
                bean.setSelected(!bean.isSelected());
                // Only the tapped row is redrawn. For example, a tap on row 2 flips bean 2's flag
                // and rebinds that row alone.
                mAdapter.notifyItemChanged(position);
            }
        });
        bindRecycleview(incRcv, mAdapter);
    }

    private void httpGetCards() {
        // With no user info, nothing is sent. After a pull, the indicator is then closed only by
        // the 10-second delayed finishRefresh in onRefresh.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onArrayData(JSONArray resultArray, JSONObject reslutJson) {
                super.onArrayData(resultArray, reslutJson);
                hideProgress();
                // The list is read as text from the "data" field of the whole response and parsed
                // here, not taken from resultArray.
                String data = reslutJson.getString("data");
                Log.e("导入名片----", "" + data);
                // On success, updateAdapter ends the pull indicator at once.
                updateAdapter(JSON.parseArray(data, RedPacketCircleBean.class));
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                // Errors keep the current list. After a pull, the indicator is closed only by the
                // delayed finishRefresh in onRefresh.
                super.onError(errorMessage, errorCode);
                ToastUtil.Short(errorMessage);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getPublishCard(mUserInfo.getToken());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // This delayed finish closes the pull indicator after 10 seconds at the latest. A
        // successful load closes it sooner through updateAdapter.
        mRefreshLayout.finishRefresh(10 * 1000);
        httpGetCards();
    }

    @OnClick({R.id.action_back})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
        }
    }
}
