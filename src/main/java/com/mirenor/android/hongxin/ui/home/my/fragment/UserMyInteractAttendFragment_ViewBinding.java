/*
 * Connects UserMyInteractAttendFragment to its refresh layout and RecyclerView. The constructor
 * assigns both fields and throws IllegalStateException if either id is missing or holds another
 * view type. unbind nulls both fields and throws on any second call.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMyInteractAttendFragment_ViewBinding implements Unbinder {
  private UserMyInteractAttendFragment target;

  @UiThread
  public UserMyInteractAttendFragment_ViewBinding(UserMyInteractAttendFragment target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserMyInteractAttendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked cleared first, so the null check above rejects a repeated unbind.
    this.target = null;

    target.mRefreshLayout = null;
    target.mIncRcv = null;
  }
}
