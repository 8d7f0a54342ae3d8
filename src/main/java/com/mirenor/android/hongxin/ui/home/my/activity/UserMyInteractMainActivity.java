/*
 * Hosts two fragments in the R.id.fragment container, one for invitations and one for attended
 * items, and switches between them from two header labels. getData shows the first fragment. A
 * label click calls switchFragment, which hides whichever fragments exist and then shows or adds
 * the chosen one, and it restyles both labels so the chosen one is larger and drawn in the
 * highlight colour. Each fragment is first looked up by tag, so a fragment the FragmentManager has
 * restored after recreation is reused instead of added a second time.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.fragment.UserMyInteractAttendFragment;
import com.mirenor.android.hongxin.ui.home.my.fragment.UserMyInteractInviteFragment;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

@BindLayout(R.layout.activity_user_my_interact_main)
public class UserMyInteractMainActivity extends BaseActivity {

    @BindView(R.id.tv_interact)
    TextView tvInteract;
    @BindView(R.id.tv_area)
    TextView tvArea;

    /**
     * Cached fragment references that stay null until a fragment is found by tag or created in
     * switchFragment.
     */
    UserMyInteractInviteFragment inviteFragment;
    UserMyInteractAttendFragment attendFragment;

    /**
     * Nothing to set up here; the first fragment is shown in getData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_interact, R.id.tv_area,R.id.action_back})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_interact:
                // commitAllowingStateLoss does not throw if the activity state has already been
                // saved; the change can then be lost on restore.
                switchFragment(0).commitAllowingStateLoss();
                tvInteract.setTextColor(getResources().getColor(R.color.text_color));
                tvArea.setTextColor(getResources().getColor(R.color.item_color));
                // getDimension returns pixels, so the size unit is set to PX to avoid scaling the
                // value a second time.
                tvInteract.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x14));
                tvArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
                break;
            case R.id.tv_area:
                switchFragment(1).commitAllowingStateLoss();
                tvArea.setTextColor(getResources().getColor(R.color.text_color));
                tvInteract.setTextColor(getResources().getColor(R.color.item_color));
                tvArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x14));
                tvInteract.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
                break;
            case R.id.action_back:
                finish();
                break;
        }
    }

    @Override
    public void getData() {
        switchFragment(0).commitAllowingStateLoss();
    }


    /**
     * Select 0 shows the invite fragment and 1 shows the attend fragment; any other value only
     * hides both. The transaction comes back uncommitted, so the caller must commit it.
     */
    private FragmentTransaction switchFragment(int int_select) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (inviteFragment == null) {
            inviteFragment = (UserMyInteractInviteFragment) fragmentManager.findFragmentByTag("interact_invite");
        }
        if (attendFragment == null) {
            attendFragment = (UserMyInteractAttendFragment) fragmentManager.findFragmentByTag("interact_attend");
        }
        // Hiding first means that after the switch only the selected fragment is visible, whether
        // it was just added or shown again.
        hideAllFragment(transaction);
        switch (int_select) {
            case 0:
                if (inviteFragment == null) {
                    inviteFragment = new UserMyInteractInviteFragment();
                    // This tag must match the findFragmentByTag string above, or restored
                    // fragments are missed and duplicated.
                    transaction.add(R.id.fragment, inviteFragment, "interact_invite");
                } else {
                    transaction.show(inviteFragment);
                }
                break;
            case 1:
                if (attendFragment == null) {
                    attendFragment = new UserMyInteractAttendFragment();
                    transaction.add(R.id.fragment, attendFragment, "interact_attend");
                } else {
                    transaction.show(attendFragment);
                }
                break;
        }
        return transaction;
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        if (inviteFragment != null) {
            transaction.hide(inviteFragment);
        }
        if (attendFragment != null) {
            transaction.hide(attendFragment);
        }
    }
}
