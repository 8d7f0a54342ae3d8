/*
 * Lists twenty fixed text rows under a SmartRefreshLayout and opens UserMyInviteDetailActivity
 * when any row is tapped. initView sets up the adapter, the list and the refresh flags before
 * attaching the touch listener. getData is empty, so nothing beyond these rows is loaded.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyInviteDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.HomeSingleTwoFragmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_home_single_two)
public class UserMyInteractInviteFragment extends BaseFragment {
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.inc_rcv)
	RecyclerView mIncRcv;
	
	
	HomeSingleTwoFragmentAdapter adapter;
	List<String> mDatas=new ArrayList<>();
	
	
	
	
	@Override
	public void initView(Bundle savedInstanceState) {
		initAdapter();
		initListener();
	}
	
	private void initListener(){
		mIncRcv.addOnItemTouchListener(new OnItemChildClickListener(){
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				super.onItemClick(adapter, view, position);
				startActivity(new Intent(mActivity, UserMyInviteDetailActivity.class));
			}
			
			@Override
			public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				
			}
		});
	}
	
	
	
	
	private void initAdapter(){
		for (int i=0;i<20;i++){
			// Rows read "hello :0" up to "hello :19".
			mDatas.add("hello :"+i);
		}
		
		adapter=new HomeSingleTwoFragmentAdapter(mDatas);
		bindHiriRecycleview(mIncRcv,adapter);
		mRefreshLayout.setEnableLoadmore(true);
		// Load-more stays inactive until the twenty rows overflow the screen.
		mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
		mRefreshLayout.setEnableRefresh(true);
	}
	
	
	@Override
	public void getData() {
	
	}
}
