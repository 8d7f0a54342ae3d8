/*
 * Hosts two tabs as fragments in the R.id.fragment container, one for followed users
 * (UserFocusActivity) and one for followers (UserFansActivity), with the title and underline
 * marking the selected tab. getData picks the first tab from the switchTag extra. switchFragment
 * hides both fragments, then adds the chosen one on first use under the tag focus or fans, or
 * shows it again if it already exists, so each fragment is created at most once and keeps its
 * content between switches. setNum lets the followed-list fragment label both tabs with their
 * counts.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserFocusAdapter;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_user_focus_and_fans)
public class UserFocusAndFansActivity extends BaseActivity {
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;



    @BindView(R.id.tv_focus)
    TextView mFocusTv;
    @BindView(R.id.focus_view)
    View mFocusView;
    @BindView(R.id.tv_fans)
    TextView mFansTv;
    @BindView(R.id.fans_view)
    View mFansView;

    /**
     * Kept for reuse between switches; it is recovered by the tag focus after a restore, so it is
     * not added a second time.
     */
    UserFocusActivity userFocusFragment;

    UserFansActivity userFansFragment;
    List<String> mDatas = new ArrayList<>();

    private UserFocusAdapter mAdapter;
    private UserInfoBean mUserInfo;

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        // After recreation the fragment manager already holds the fragments, so they are looked up
        // by tag instead of being recreated.
        if (savedInstanceState != null) {
            userFocusFragment = (UserFocusActivity) getSupportFragmentManager().findFragmentByTag("focus");
            userFansFragment = (UserFansActivity) getSupportFragmentManager().findFragmentByTag("fans");
        }


    }
    @Override
    public void getData() {
        String switchTag = mContext.getIntent().getStringExtra("switchTag");
        // "1", compared ignoring case, opens the followed tab; any other value, including a
        // missing extra, opens the follower tab.
        if("1".equalsIgnoreCase(switchTag)){
            // commitAllowingStateLoss commits even after the state has been saved, instead of
            // throwing.
            switchFragment(0).commitAllowingStateLoss();
        }else {
            switchFragment(1).commitAllowingStateLoss();
        }

    }

    /**
     * Returns the transaction uncommitted; every caller commits it with commitAllowingStateLoss.
     */
    private FragmentTransaction switchFragment(int i) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //如果不进行对fragment进行隐藏操作的话,那么你的多个fragment就会试着进行重叠(虽然不能去点击,但看起来就会觉得不爽)
        hideAllFragment(ft);
        switch (i) {
            case 0:
                // The first visit creates and adds the fragment under its tag; later visits only
                // show it again, so it does not reload its data.
                if (userFocusFragment == null) {
                    userFocusFragment = new UserFocusActivity();
                    ft.add(R.id.fragment, userFocusFragment, "focus");
                } else {
                    ft.show(userFocusFragment);
                }
                mFansTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_second));
                mFocusTv.setTextColor(mContext.getResources().getColor(R.color.black));
                mFocusView.setVisibility(View.VISIBLE);
                mFansView.setVisibility(View.INVISIBLE);
                mTitle.setText("关注");
                break;
            case 1:
                if (userFansFragment == null) {
                    userFansFragment = new UserFansActivity();
                    ft.add(R.id.fragment, userFansFragment, "fans");
                } else {
                    ft.show(userFansFragment);
                }
                mFocusTv.setTextColor(getResources().getColor(R.color.dark_gray_second));
                mFansTv.setTextColor(mContext.getResources().getColor(R.color.black));
                mFansView.setVisibility(View.VISIBLE);
                mFocusView.setVisibility(View.INVISIBLE);
                mTitle.setText("粉丝");
                break;
            // Any other index only hides both fragments and leaves the labels unchanged.
            default:
                break;
        }
        return ft;
    }

    /**
     * Called by UserFocusActivity when its list arrives; for example, setNum("12", "30") sets the
     * tabs to "关注  · 12" and "粉丝  · 30".
     */
    public void setNum(String follow_total, String fans_total) {

        mFansTv.setText("粉丝  · "+fans_total);
        mFocusTv.setText("关注  · "+follow_total);
    }

    private void hideAllFragment(FragmentTransaction ft) {

        // Each fragment is hidden only if it exists, since the one not yet visited is still null.
        if (userFansFragment != null) {
            ft.hide(userFansFragment);
        }

        if (userFocusFragment != null) {
            ft.hide(userFocusFragment);
        }
    }

    /**
     * Back closes the screen, while the two tab rows switch to tab 0 (followed) or tab 1
     * (followers).
     */
    @OnClick({R.id.action_back,R.id.fans_rel,R.id.focus_rel})
        void onViewClick(View view){
        switch (view.getId()){
            case R.id.action_back:
               finishActivity();
               break;
             case R.id.focus_rel:
                 switchFragment(0).commitAllowingStateLoss();
                 break;
             case R.id.fans_rel:
                 switchFragment(1).commitAllowingStateLoss();
                 break;
        }
        }


}
