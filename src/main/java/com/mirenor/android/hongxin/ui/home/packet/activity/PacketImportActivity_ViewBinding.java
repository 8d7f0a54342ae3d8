/*
 * Connects a PacketImportActivity to its layout views in ButterKnife's style. The constructor
 * finds the list, refresh layout, title and back button by id and stores them in the activity's
 * fields. It then attaches a debouncing click listener to the back button that forwards to
 * onViewClick. unbind undoes this by nulling the fields and detaching the listener, and it may run
 * only once.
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

public class PacketImportActivity_ViewBinding implements Unbinder {
  private PacketImportActivity target;

  private View view7f090018;

  @UiThread
  public PacketImportActivity_ViewBinding(PacketImportActivity target) {
    // With no explicit root, every lookup searches the activity window's decor view, so the
    // activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketImportActivity_ViewBinding(final PacketImportActivity target, View source) {
    this.target = target;

    View view;
    target.incRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'incRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // The description names both the field and the handler, so a missing view fails with a message
    // that points at both.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    // This is kept so unbind can detach the listener, which captures target and would otherwise
    // keep the activity reachable from the view.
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
    PacketImportActivity target = this.target;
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
