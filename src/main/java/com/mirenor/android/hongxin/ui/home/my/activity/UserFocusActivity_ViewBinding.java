/*
 * Assigns UserFocusActivity's list view and refresh layout from a root view, and construction
 * fails when either id is missing. unbind sets both fields to null and throws
 * IllegalStateException if it runs again.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds UserFocusActivity's views by id. unbind clears them.
 */
public class UserFocusActivity_ViewBinding implements Unbinder {
  private UserFocusActivity target;

  @UiThread
  public UserFocusActivity_ViewBinding(UserFocusActivity target) {
    // With one argument the root comes from target.getView(), not from the window's decor view.
    this(target, target.getView());
  }

  @UiThread
  public UserFocusActivity_ViewBinding(UserFocusActivity target, View source) {
    this.target = target;

    target.incRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'incRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, activity code still reading these fields gets a NullPointerException.
    target.incRcv = null;
    target.mRefreshLayout = null;
  }
}
