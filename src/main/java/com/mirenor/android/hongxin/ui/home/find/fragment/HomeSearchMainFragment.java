/*
 * Builds the explore screen: a title bar with the back icon hidden, a horizontal list of 20
 * labels, an auto-switching banner filled from a server request, and three tabs whose content
 * lives in child fragments stacked in one container. The stored user record is parsed once into
 * mUserInfo, and its token drives the banner request; without it no request is sent. Tab clicks
 * restyle the three labels and underlines, then call switchFragment, which hides every cached
 * child and either adds or shows the chosen one in a transaction that the caller commits. Tab 0 is
 * committed from getData so the first tab shows before any click.
 */
package com.mirenor.android.hongxin.ui.home.find.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.find.adapter.MainFindTopAdapter;
import com.mirenor.android.hongxin.ui.home.my.adapter.AutoSwitchAdapter;
import com.mirenor.android.hongxin.widget.AutoSwitchView;
import com.mirenor.android.hongxin.widget.LoopModel;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.TopImageBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_home_thress_find_main)
public class HomeSearchMainFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recy;

    @BindView(R.id.tv_packet_circle)
    TextView mPacketTv;
    @BindView(R.id.tv_focus_circle)
    TextView mFocusTv;
    @BindView(R.id.tv_near_circle)
    TextView mNearTv;

    @BindView(R.id.packet_circle_view)
    View mPacketView;
    @BindView(R.id.focus_circle_view)
    View mFocusView;
    @BindView(R.id.near_circle_view)
    View mNearView;

    /**
     * Adapter for the horizontal label list, built once in initData over mDatas.
     */
    MainFindTopAdapter adapter;

    List<String> mDatas=new ArrayList<>();

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;

    /**
     * Cached tab children, one per position 0 to 2. Each stays null until switchFragment either
     * recovers it by tag or creates and adds it, and once set it is only hidden or shown, never
     * replaced.
     */
    HomeOneHotFragment hotFragment;
    HomeOneFocusFragment focusFragment;
    HomeOnePeopleNearFragment peopleNearFragment;

    @BindView(R.id.loopswitch)
    AutoSwitchView mSwitchView;
    /**
     * Banner adapter, replaced by a new instance each time updateTopView runs.
     */
    private AutoSwitchAdapter mAdapter;

    /**
     * Parsed from the shared value "user_info"; while null, httpGetImages returns before showing
     * progress or sending anything.
     */
    private UserInfoBean mUserInfo;


    @Override
    public void initView(Bundle savedInstanceState) {
        // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift.
        mBack.setVisibility(View.INVISIBLE);
        mTitle.setText("探索");
        initUserInfoStr();
    }

    private void initUserInfoStr() {
        String userStr = getStringShareValue("user_info");
        mUserInfo= JSON.parseObject(userStr, UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");

        httpGetImages();
    }

    @Override
    public void getData() {
        // Shows tab 0 before the list is filled; commitAllowingStateLoss lets the commit go
        // through even after state was saved, at the cost of that change not being kept in the
        // saved state.
        switchFragment(0).commitAllowingStateLoss();
        for (int i = 0; i < 20; i++) {
            mDatas.add("hh"+i);
        }
        initData();
    }

    private void initData() {

        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        // A horizontal manager makes the label list scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(manager);
        adapter=new MainFindTopAdapter(mDatas);
        recy.setAdapter(adapter);
    }

    /**
     * Handles the three tab rows: the chosen label turns black and its underline becomes visible,
     * the other two turn dark gray with hidden underlines, and the matching position goes to
     * switchFragment. Underlines use INVISIBLE so the tab row keeps its height.
     */
    @OnClick({R.id.packet_circle_rel,R.id.focus_circle_rel,R.id.near_circle_rel})
    void onViewClick(View v){
        switch (v.getId()){
            case R.id.packet_circle_rel:
                mPacketTv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mFocusTv.setTextColor(mActivity.getResources().getColor(R.color.dark_gray_second));
                mNearTv.setTextColor(mActivity.getResources().getColor(R.color.dark_gray_second));

                mPacketView.setVisibility(View.VISIBLE);
                mFocusView.setVisibility(View.INVISIBLE);
                mNearView.setVisibility(View.INVISIBLE);
                switchFragment(0).commitAllowingStateLoss();
                break;
            case R.id.focus_circle_rel:
                mPacketTv.setTextColor(mActivity.getResources().getColor(R.color.dark_gray_second));
                mFocusTv.setTextColor(mActivity.getResources().getColor(R.color.black));
                mNearTv.setTextColor(mActivity.getResources().getColor(R.color.dark_gray_second));

                mPacketView.setVisibility(View.INVISIBLE);
                mFocusView.setVisibility(View.VISIBLE);
                mNearView.setVisibility(View.INVISIBLE);

                switchFragment(1).commitAllowingStateLoss();

                break;
            case R.id.near_circle_rel:
                mPacketTv.setTextColor(mActivity.getResources().getColor(R.color.dark_gray_second));
                mFocusTv.setTextColor(mActivity.getResources().getColor(R.color.dark_gray_second));
                mNearTv.setTextColor(mActivity.getResources().getColor(R.color.black));

                mPacketView.setVisibility(View.INVISIBLE);
                mFocusView.setVisibility(View.INVISIBLE);
                mNearView.setVisibility(View.VISIBLE);

                switchFragment(2).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Returns an uncommitted transaction that hides all cached tabs and then reveals the one at
     * position; the caller must commit it. Example: a first call with 0 finds nothing by tag,
     * hides nothing, creates hotFragment and adds it as find_tab_0; a later call with 1 hides
     * hotFragment and adds focusFragment; a call with 0 after that hides both and shows
     * hotFragment again. A position outside 0 to 2 hides everything and shows nothing.
     */
    private FragmentTransaction switchFragment(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // After recreation the child fragment manager restores the children; pick them up by tag.
        if (hotFragment == null) {
            hotFragment = (HomeOneHotFragment) getChildFragmentManager().findFragmentByTag("find_tab_0");
        }
        if (focusFragment == null) {
            focusFragment = (HomeOneFocusFragment) getChildFragmentManager().findFragmentByTag("find_tab_1");
        }
        if (peopleNearFragment == null) {
            peopleNearFragment = (HomeOnePeopleNearFragment) getChildFragmentManager().findFragmentByTag("find_tab_2");
        }
        // Hiding must come before the add or show below; operations in one transaction run in
        // order, so the reverse order would leave the chosen tab hidden.
        hideAllFragment(transaction);
        switch (position) {
            case 0:
                if (hotFragment == null) {
                    hotFragment = new HomeOneHotFragment();
                    // All three tabs share the container R.id.fragment; this tag must match the
                    // one searched for above, or a recreated screen would add a second copy beside
                    // the restored one.
                    transaction.add(R.id.fragment, hotFragment, "find_tab_0");
                }else{
                    transaction.show(hotFragment);
                }
                break;
            case 1:
                if (focusFragment == null) {
                    focusFragment = new HomeOneFocusFragment();
                    transaction.add(R.id.fragment, focusFragment, "find_tab_1");
                }else{
                    transaction.show(focusFragment);
                }

                break;
            case 2:
                if (peopleNearFragment == null) {
                    peopleNearFragment = new HomeOnePeopleNearFragment();
                    transaction.add(R.id.fragment, peopleNearFragment, "find_tab_2");
                }else{
                    transaction.show(peopleNearFragment);
                }
                break;

        }

        return transaction;

    }

    /**
     * Queues a hide for each child that exists so far; children still null are skipped because
     * they were never added.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (hotFragment != null) {
            transaction.hide(hotFragment);
        }

        if (focusFragment != null) {
            transaction.hide(focusFragment);
        }
        if (peopleNearFragment != null) {
            transaction.hide(peopleNearFragment);
        }
    }

    /**
     * 上方轮播图
     */
    private void initLoopView() {
    }
    /**
     * 获取轮播图图片
     */
    private void httpGetImages() {
        // With no parsed user there is no token, so the banner stays empty and no progress
        // indicator appears.
        if (mUserInfo==null){
            return;
        }
        mActivity.showProgress();
        // Each callback hides the progress shown above, so success, server error and network
        // failure all end the indicator.
        new UserManagerHttp(mActivity,new CommonResultListener(){
            @Override
            public void onObjectData(JSONObject result, JSONObject resultJson) {
                super.onObjectData(result, resultJson);
                mActivity.hideProgress();
                // The response's list field holds the banner items as a JSON array string;
                // updateTopView needs the parsed list to be non-null because it reads its size.
                String strImageArray=result.getString("list");
                List<TopImageBean> list= JSON.parseArray(strImageArray, TopImageBean.class);
                updateTopView(list);
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                // Server errors reach the user as a short toast; network failures only hide the
                // progress.
                ToastUtil.Short(error);
                mActivity.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mActivity.hideProgress();
            }
        }).getTopImages(mUserInfo.getToken());
    }


    /**
     * Turns each banner item into a LoopModel with the same label "第一张" and that item's image,
     * then installs a fresh adapter on the switch view; an empty list yields an empty model list.
     */
    private void updateTopView(List<TopImageBean> list) {
        List<LoopModel> loopModels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            loopModels.add(new LoopModel("第一张", list.get(i).getImage()));
        }
        mAdapter = new AutoSwitchAdapter(mActivity, loopModels);
        mSwitchView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
