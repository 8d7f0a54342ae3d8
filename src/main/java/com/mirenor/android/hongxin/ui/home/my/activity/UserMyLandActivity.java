/*
 * Screen for the user's lands, with a title bar and two entries. initView sets the title and shows
 * the back arrow, and getData loads nothing. All work happens in onViewClick, which either closes
 * the screen, opens the exchange screen, or opens the land detail screen for the current area.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.fragment.HomePacketOneFragment;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

/**
 * 描述：我的领地
 */

@BindLayout(R.layout.activity_user_my_landgrave)
public class UserMyLandActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;

    @BindView(R.id.action_back)
    ImageView mBack;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("我的领地");
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {

    }

    /**
     * One handler serves all three ids. A case only fires if its id is also listed here, because
     * that is what the binding class wires.
     */
    @OnClick({R.id.action_back,R.id.exchange_rel,R.id.new_landgrave})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back://后退
                finish();
                break;
            case R.id.exchange_rel://兑换领地
                startActivity(new Intent(UserMyLandActivity.this,UserLandExchangeActivity.class));
                break;
            case R.id.new_landgrave://在外领地
                // The area id is read at click time from the static manor bean held by
                // HomePacketOneFragment, so that bean must already be set. The id reaches the
                // detail screen under the key location.
                Intent intent = new Intent();
                intent.setClass(mContext,UserMyLandDetailActivity.class);
                intent.putExtra("location", HomePacketOneFragment.mManorBean.getArea_id());
                startActivity(intent);
                break;
        }
    }
}
