/*
 * Fills the fragment's list view and refresh layout from its inflated view, and construction fails
 * if either id is absent. Once unbind has run, both fields are null, and fragment code that still
 * reads them gets a NullPointerException.
 */
package com.mirenor.android.hongxin.ui.home.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HomeOneHotFragment's views by id. unbind clears them.
 */
public class HomeOneHotFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment, then cleared there.
   */
  private HomeOneHotFragment target;

  @UiThread
  public HomeOneHotFragment_ViewBinding(HomeOneHotFragment target, View source) {
    this.target = target;

    target.incRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'incRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOneHotFragment target = this.target;
    // Only the first unbind succeeds; later calls throw IllegalStateException since target was
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incRcv = null;
    target.mRefreshLayout = null;
  }
}
