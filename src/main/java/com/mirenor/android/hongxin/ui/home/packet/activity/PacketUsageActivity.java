/*
 * Shows a fixed list of three usage tips, with no paging or refresh. initView shows the back
 * button and sets the title. getData builds three MessageBean items, binds them to the
 * RecyclerView through PacketUsageAdapter, and turns off every pull action on the refresh layout.
 * Back taps call finishActivity.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketUsageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses the fragment_home_one_interact_one layout, which provides inc_rcv, refreshLayout and the
 * action-bar views bound below.
 */
@BindLayout(R.layout.fragment_home_one_interact_one)
public class PacketUsageActivity extends BaseActivity {

    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    private PacketUsageAdapter adapter;
    /**
     * This is a field rather than a local, so each initAdapter call appends three more items, and
     * calling getData twice would show six entries.
     */
    List<MessageBean> mDatas  = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("使用攻略");
    }

    @Override
    public void getData() {
        initAdapter();
    }

    private void initAdapter() {
        MessageBean bean1 = new MessageBean();
        bean1.setMsgTitle("攻略1");
        bean1.setMsgContent("如何发布红包1?");
        MessageBean bean2 = new MessageBean();
        bean2.setMsgTitle("攻略2");
        bean2.setMsgContent("如何发布红包2?");
        MessageBean bean3 = new MessageBean();
        bean3.setMsgTitle("攻略3");
        bean3.setMsgContent("如何发布红包3?");
        mDatas.add(bean1);
        mDatas.add(bean2);
        mDatas.add(bean3);
        adapter = new PacketUsageAdapter(mDatas);
        bindRecycleview(incRcv, adapter);
        // Load-more, load-more on short content and pull-to-refresh are all turned off, so the
        // layout acts only as a plain container for the three fixed items.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(false);
    }

    @OnClick({
            R.id.action_back
    })
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finishActivity();
                break;
        }
    }
}
