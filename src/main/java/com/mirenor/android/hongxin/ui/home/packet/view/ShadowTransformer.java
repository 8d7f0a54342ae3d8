package com.mirenor.android.hongxin.ui.home.packet.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.CardPagerAdapter;

/**
 * Card pager transformer: the centred card is raised (larger shadow) and, with scaling enabled,
 * drawn larger; both shrink back as the card moves off centre.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    private static final float SCALE_DELTA = 0.1f;

    private ViewPager mViewPager;
    private CardPagerAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardPagerAdapter adapter) {
        this.mViewPager = viewPager;
        this.mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        // Applies at once to the card in view; later pages are handled in transformPage.
        CardView current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
        if (current != null) {
            float scale = enable ? 1 + SCALE_DELTA : 1;
            current.setScaleX(scale);
            current.setScaleY(scale);
        }
    }

    @Override
    public void transformPage(View page, float position) {
        CardView cardView = (CardView) page.findViewById(R.id.card_view);
        if (cardView == null) {
            return;
        }
        // With pager padding, position 0 sits at the padded left edge, not at the page start.
        int clientWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft()
                - mViewPager.getPaddingRight();
        if (clientWidth > 0) {
            position -= (float) mViewPager.getPaddingLeft() / clientWidth;
        }
        // 1 for the centred card, 0 for a card one page or more away.
        float nearness = 1 - Math.min(1f, Math.abs(position));

        float scale = mScalingEnabled ? 1 + SCALE_DELTA * nearness : 1;
        cardView.setScaleX(scale);
        cardView.setScaleY(scale);

        float base = mAdapter.getBaseElevation();
        cardView.setCardElevation(base + base * (CardPagerAdapter.MAX_ELEVATION_FACTOR - 1) * nearness);
    }
}
