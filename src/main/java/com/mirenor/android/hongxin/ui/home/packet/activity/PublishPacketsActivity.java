/*
 * Shows the packet-type chooser screen. It sizes four icons in proportion to the screen width and
 * rotates the close icon half a second after getData runs. A tap opens the custom or shop
 * publishing screen, or closes this one. The layout comes from the BindLayout annotation and the
 * views from the BindView fields, so the icon fields must be bound before initView or the delayed
 * animation touches them.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.PercentRelativeLayout;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.util.DensityUtils;

@BindLayout(R.layout.activity_publish_packet)
public class PublishPacketsActivity extends BaseActivity {

    @BindView(R.id.close_icon)
    ImageView mCloseIv;
    @BindView(R.id.custom_icon)
    ImageView mCustomIcon;
    @BindView(R.id.shop_icon)
    ImageView mShopIcon;
    @BindView(R.id.article_icon)
    ImageView mArticleIcon;
    @BindView(R.id.interact_icon)
    ImageView mInteractIcon;
    @Override
    public void initView(Bundle bundle) {

        // The custom icon gets a larger height factor than the other three.
        initCustomIconSize(mCustomIcon);
        initOtherIconSize(mShopIcon);
        initOtherIconSize(mArticleIcon);
        initOtherIconSize(mInteractIcon);
    }

    @Override
    public void getData() {

        // new Handler() binds to the calling thread's looper, so the rotation starts on that
        // thread after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Rotates from 0 to 45 degrees about the icon's own centre (0.5 of its width and
                // height); setFillAfter keeps the 45 degree pose once the 300 ms run ends.
                RotateAnimation animation = new RotateAnimation(0f, 45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f );
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(300);
                animation.setRepeatCount(0);
                animation.setFillAfter(true);
                mCloseIv.startAnimation(animation);
            }
        }, 500);
    }

    private void initCustomIconSize(ImageView mCustomIcon) {

        // The cast requires the icon's parent to be a PercentRelativeLayout; any other parent type
        // throws ClassCastException.
        PercentRelativeLayout.LayoutParams mCustomIconPara = (PercentRelativeLayout.LayoutParams)
                mCustomIcon.getLayoutParams();
        // 35% of the screen width, truncated to int: a 1080 px wide screen gives 378 px.
        mCustomIconPara.height = (int) (DensityUtils.getScreenWidth(mContext) * 0.35);
        mCustomIcon.setLayoutParams(mCustomIconPara);
    }

    private void initOtherIconSize(ImageView mIcon) {

        PercentRelativeLayout.LayoutParams mIconPara = (PercentRelativeLayout.LayoutParams)
                mIcon.getLayoutParams();
        // 25% of the screen width: a 1080 px wide screen gives 270 px.
        mIconPara.height = (int) (DensityUtils.getScreenWidth(mContext) * 0.25);
        mIcon.setLayoutParams(mIconPara);
    }

    /**
     * Only these three ids are wired, so the article and interact icons are sized but not
     * clickable here.
     */
    @OnClick({R.id.close_icon, R.id.custom_rel, R.id.shop_rel})
    void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.custom_rel:
                startActivity(new Intent(mContext, PublishCustomPacketContentActivity.class));
                finishActivity();
                break;
            case R.id.close_icon:
                finish();
                break;
            // This case does not end the current screen, so it stays underneath the shop screen.
            case R.id.shop_rel:
                startActivity(new Intent(mContext, PublishShopPacketContentActivity.class));
                break;
        }
    }
}
