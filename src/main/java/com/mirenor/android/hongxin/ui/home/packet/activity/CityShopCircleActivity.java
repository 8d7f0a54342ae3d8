/*
 * Shows a paged list of circle entries fetched from the server for the logged-in user, with a
 * fixed row of category tabs above it and a header icon that leads either to a VIP purchase prompt
 * or to publishing a card. getData reads the stored user info and starts the first fetch. Each
 * response passes through updateAdapter, which uses the shared page counter to decide whether to
 * append a page or build a new adapter. Refresh, load-more and a result code of 2000 from a
 * launched activity all adjust page and fetch again, while the header icon first fetches fresh
 * person info so updateView can choose the next step from its VIP flag.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserPublishCardlActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserVipActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.CityShopCircleAdapter;
import com.mirenor.android.hongxin.ui.home.packet.adapter.TopCheckAdpter;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mirenor.android.hongxin.widget.HorizontalListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.RedPacketCircleBean;
import com.mitetix.mylibrary.entity.ShopCircleBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from the BindLayout annotation, and the activity serves as its own refresh and
 * load-more listener, as the dialog's OK-click listener and as the adapter's click listener for
 * entries and users.
 */
@BindLayout(R.layout.activity_city_shop_circle)
public class CityShopCircleActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, DialogCommonView.OnOkCliclListener, CityShopCircleAdapter.OnSlaveMoneyClickListener {
    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    CityShopCircleAdapter mAdapter;
    List<ShopCircleBean> mDatas = new ArrayList<>();
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_right_img)
    ImageView mRightIv;
    @BindView(R.id.top_horizontal_lv)
    HorizontalListView mTopLv;
    private UserInfoBean mUserInfo;
    private DialogCommonView mCommonDialogView;

    private TopCheckAdpter mTopAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Refresh and load-more both start disabled; updateAdapter switches load-more on only
        // after a full page of ten arrives, and nothing here enables pull-to-refresh.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mTitle.setText("城市商业圈");
        mBack.setVisibility(View.VISIBLE);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.drawable.jihao_icon);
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

    private void initDialog() {
        mCommonDialogView = new DialogCommonView(mContext, this);
        mCommonDialogView.show();
        mCommonDialogView.setDialogViewShow(true, "VIP用户才能加入商业圈，现在购买？",
                "取消", "确认");
    }

    private void initUserInfoStr() {
        // Reads the cached user JSON stored under "user_info"; when this yields null,
        // httpGetRedCircle and httpGetPersonInfo both return without sending a request.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null ? mUserInfo.getUid() : null) + "   000");
        httpGetRedCircle();
    }

    //监听
    @OnClick({R.id.action_back, R.id.action_right_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.action_right_img:
                httpGetPersonInfo();
                break;
        }
    }

    /**
     * The page of ten that the request asks for; updateAdapter also reads it, to choose between
     * appending and replacing.
     */
    private int page = 1;

    @Override
    public void onCancel() {

    }

    @Override
    public void getData() {
        // User info must be loaded first, because httpGetRedCircle reads the token from mUserInfo.
        initUserInfoStr();
        initTopAdapter();
    }

    /**
     * 显示Top名片数据
     */
    private void initTopAdapter() {
        // Four fixed category labels; picking one only moves the highlight and does not change
        // what is requested.
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("生活服务");
        list.add("项目/招聘");
        list.add("产品推广");
        mTopAdapter = new TopCheckAdpter(mContext, list);
        mTopLv.setAdapter(mTopAdapter);
    }

    /**
     * Top名片数据点击事件
     */
    @OnItemClick(R.id.top_horizontal_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // setIndex records the chosen tab and notifyDataSetChanged redraws the row; the list below
        // is not refiltered.
        mTopAdapter.setIndex(position);
        mTopAdapter.notifyDataSetChanged();
    }


    private void httpGetRedCircle() {
        // With no cached user there is no token, so neither the request nor the progress indicator
        // starts.
        if (mUserInfo == null) return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(CityShopCircleActivity.this, new CommonResultListener() {
            @Override
            public void onArrayData(JSONArray resultArray, JSONObject reslutJson) {
                super.onArrayData(resultArray, reslutJson);
                hideProgress();
                // The entries are read as a string from the "data" field of the response and
                // parsed into RedPacketCircleBean items.
                String data = reslutJson.getString("data");
                Log.e("商业结果----", JSON.toJSONString(data));
                List<RedPacketCircleBean> redPacketCircleBeanList = JSON.parseArray(data, RedPacketCircleBean.class);
                updateAdapter(redPacketCircleBeanList);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                hideProgress();
            }
        });
        // Asks for the current page with a size of ten, the same size updateAdapter uses to tell
        // the last page.
        http.getPublishCard(mUserInfo.getToken(), page, 10);
    }

    private void updateAdapter(List<RedPacketCircleBean> redPacketCircleBeanList) {
        // Appending needs both page > 1 and an existing adapter, so a later page that arrives
        // before any first page replaces the list instead. For example, page 1 builds a new
        // adapter, and load-more then sets page 2 and addData appends to it.
        if (page > 1 && mAdapter != null) {
            mRefreshLayout.finishLoadmore();
            mAdapter.addData(redPacketCircleBeanList);
        } else {
            mRefreshLayout.finishRefresh();
            mAdapter = new CityShopCircleAdapter(redPacketCircleBeanList, CityShopCircleActivity.this);
        }
        // A page shorter than ten is treated as the last one: 7 items turn load-more off, exactly
        // 10 leave it on.
        if (redPacketCircleBeanList.size() < 10) {
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            mRefreshLayout.setEnableLoadmore(true);
        }
        bindRecycleview(incRcv, mAdapter);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // finishRefresh(10000) schedules the indicator to close after ten seconds as a fallback,
        // and updateAdapter closes it sooner when data arrives.
        mRefreshLayout.finishRefresh(10000);
        httpGetRedCircle();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // page is raised before the request, so the call asks for the next page and updateAdapter
        // sees page > 1 and appends.
        page++;
        mRefreshLayout.finishLoadmore(10000);
        httpGetRedCircle();
    }

    @Override
    public void onSureClick() {
        // Confirming the VIP prompt closes it and opens the VIP purchase screen.
        mCommonDialogView.dismiss();
        Intent mIntent = new Intent(mContext, UserVipActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onSlaveMoney(String slaveMoneyId) {
        Intent mIntent = new Intent(mContext, SlaveMoneyDetailActivity.class);
        // The clicked entry's id is handed on under the key "BusinessId".
        mIntent.putExtra("BusinessId", slaveMoneyId);
        startActivity(mIntent);
    }

    @Override
    public void onItemClick(String userId)
    {
        Intent mIntent = new Intent();
        // Opens the chosen user's detail screen with "isCard" set to true.
        mIntent.putExtra("uid", userId);
        mIntent.putExtra("isCard", true);
        mIntent.setClass(mContext, UserOtherDetailActivity.class);
        startActivity(mIntent);
    }

    private void httpGetPersonInfo() {
        if (mUserInfo == null) return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject resultJson, JSONObject result) {
                super.onObjectData(resultJson, result);
                hideProgress();
                // The user object is read from the "user" field of the response.
                String userInfo = resultJson.getString("user");
                UserInfoBean userInfoBean = JSON.parseObject(userInfo, UserInfoBean.class);
                Log.e("个人信息----", JSON.toJSONString(result));
                updateView(userInfoBean);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                hideProgress();
            }
        });
        // Uses the cached token and uid, and updateView decides from the freshly fetched bean
        // rather than the cached one.
        http.getPersonInfo(mUserInfo.getToken(), mUserInfo.getUid());
    }


    /**
     * 非VIP用户提示购买VIP，VIP用户进入发布名片
     *
     * @param userInfoStr
     */
    private void updateView(UserInfoBean userInfoStr) {
        // Only the exact string "1" counts as VIP, so any other value, including null, shows the
        // purchase dialog.
        if (!"1".equals(userInfoStr.getIs_vip())) {
            initDialog();
        } else {
            Intent it = new Intent(mContext, UserPublishCardlActivity.class);
            // Started with request code 1000, but onActivityResult checks only the result code.
            startActivityForResult(it, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultCode", resultCode + "ss");
        // A result of 2000 from any launched activity resets page and reloads the list.
        if(resultCode == 2000)
        {
            page = 1;
            httpGetRedCircle();
        }
    }
}
