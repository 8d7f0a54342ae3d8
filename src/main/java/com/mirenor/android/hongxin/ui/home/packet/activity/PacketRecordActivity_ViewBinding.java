/*
 * Wires PacketRecordActivity to its views. The two tab TextViews and the ViewPager go into the
 * activity's fields. The two tabs and the back button each get a debouncing click listener that
 * calls onViewClick, which tells them apart by view id. unbind nulls the fields, detaches all
 * three listeners, and fails if run twice.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class PacketRecordActivity_ViewBinding implements Unbinder {
  private PacketRecordActivity target;

  /**
   * view7f090685, view7f090692 and view7f090018 hold the two tab views and the back view. unbind
   * uses them to remove their listeners, each of which captures the activity.
   */
  private View view7f090685;

  private View view7f090692;

  private View view7f090018;

  @UiThread
  public PacketRecordActivity_ViewBinding(PacketRecordActivity target) {
    // Without a root view, the lookups search the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketRecordActivity_ViewBinding(final PacketRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_packet, "field 'tvPacket' and method 'onViewClick'");
    target.tvPacket = Utils.castView(view, R.id.tv_packet, "field 'tvPacket'", TextView.class);
    view7f090685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'tvSingle' and method 'onViewClick'");
    target.tvSingle = Utils.castView(view, R.id.tv_single, "field 'tvSingle'", TextView.class);
    view7f090692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.record_viewpager, "field 'mViewPager'", ViewPager.class);
    // The back button is bound for clicks only, because the activity keeps no field for it, so
    // unbind has no field to clear here.
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onViewClick'");
    view7f090018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPacket = null;
    target.tvSingle = null;
    target.mViewPager = null;

    view7f090685.setOnClickListener(null);
    view7f090685 = null;
    view7f090692.setOnClickListener(null);
    view7f090692 = null;
    view7f090018.setOnClickListener(null);
    view7f090018 = null;
  }
}
