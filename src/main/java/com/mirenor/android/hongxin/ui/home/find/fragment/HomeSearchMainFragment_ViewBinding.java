/*
 * Connects HomeSearchMainFragment's annotated fields to views inside its inflated layout and
 * routes taps on the three tab rows to onViewClick. The constructor must run after the layout
 * exists and before the fragment touches any bound field; unbind reverses every assignment so the
 * fragment stops holding the views once they are released.
 */
package com.mirenor.android.hongxin.ui.home.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.AutoSwitchView;

public class HomeSearchMainFragment_ViewBinding implements Unbinder {
    private HomeSearchMainFragment target;

    /**
     * Kept so unbind can detach the click listeners from the same views they were attached to.
     */
    private View packetCircleRelView;
    private View focusCircleRelView;
    private View nearCircleRelView;

    @UiThread
    public HomeSearchMainFragment_ViewBinding(HomeSearchMainFragment target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is absent from source or the view is not of
        // the stated type; the quoted text only labels that failure.
        target.recy = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recy'", RecyclerView.class);
        target.mPacketTv = Utils.findRequiredViewAsType(source, R.id.tv_packet_circle, "field 'mPacketTv'", TextView.class);
        target.mFocusTv = Utils.findRequiredViewAsType(source, R.id.tv_focus_circle, "field 'mFocusTv'", TextView.class);
        target.mNearTv = Utils.findRequiredViewAsType(source, R.id.tv_near_circle, "field 'mNearTv'", TextView.class);
        target.mPacketView = Utils.findRequiredView(source, R.id.packet_circle_view, "field 'mPacketView'");
        target.mFocusView = Utils.findRequiredView(source, R.id.focus_circle_view, "field 'mFocusView'");
        target.mNearView = Utils.findRequiredView(source, R.id.near_circle_view, "field 'mNearView'");
        target.mBack = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);

        target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.loopswitch, "field 'mSwitchView'", AutoSwitchView.class);

        // The three tab rows are looked up only for clicks and are not stored on the fragment;
        // each listener forwards the tapped view so onViewClick can switch on its id, and the
        // debouncing base class drops rapid repeat taps.
        packetCircleRelView = Utils.findRequiredView(source, R.id.packet_circle_rel, "method 'onViewClick'");
        packetCircleRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        focusCircleRelView = Utils.findRequiredView(source, R.id.focus_circle_rel, "method 'onViewClick'");
        focusCircleRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        nearCircleRelView = Utils.findRequiredView(source, R.id.near_circle_rel, "method 'onViewClick'");
        nearCircleRelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * May run only once: target is cleared first, so a second call throws IllegalStateException.
     * Nulling the fragment's fields and removing the listeners leaves no links between the
     * released views and the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeSearchMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy = null;
        target.mPacketTv = null;
        target.mFocusTv = null;
        target.mNearTv = null;
        target.mPacketView = null;
        target.mFocusView = null;
        target.mNearView = null;
        target.mBack = null;
        target.mTitle = null;
        target.mSwitchView = null;

        packetCircleRelView.setOnClickListener(null);
        packetCircleRelView = null;
        focusCircleRelView.setOnClickListener(null);
        focusCircleRelView = null;
        nearCircleRelView.setOnClickListener(null);
        nearCircleRelView = null;
    }
}
