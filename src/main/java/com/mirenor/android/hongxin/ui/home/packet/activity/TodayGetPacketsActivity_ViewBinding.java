/*
 * Binds the views of a TodayGetPacketsActivity layout to its fields through Butter Knife and sends
 * back-button taps to its onViewClick. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any given root. Each required lookup throws when its id
 * is not found under that root, so the layout must already be in place. unbind undoes the binding
 * and may run only once.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodayGetPacketsActivity_ViewBinding implements Unbinder {
  private TodayGetPacketsActivity target;

  /**
   * Kept so that unbind can take the click listener off the back button again.
   */
  private View view7f090018;

  @UiThread
  public TodayGetPacketsActivity_ViewBinding(TodayGetPacketsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayGetPacketsActivity_ViewBinding(final TodayGetPacketsActivity target, View source) {
    this.target = target;

    View view;
    target.incRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'incRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view7f090018 = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap
    // reaches onViewClick once.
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
    TodayGetPacketsActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incRcv = null;
    target.mRefreshLayout = null;
    target.mTitle = null;
    target.mBack = null;

    view7f090018.setOnClickListener(null);
    view7f090018 = null;
  }
}
