/*
 * Looks up four views by id in an inflated view and stores them in a MyGetPacketFragment's fields,
 * then clears those fields again on unbind. Each lookup is required, so a missing id or a view of
 * another type fails while binding, before the fragment can read a null field.
 */
package com.mirenor.android.hongxin.ui.home.packet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGetPacketFragment_ViewBinding implements Unbinder {
  private MyGetPacketFragment target;

  @UiThread
  public MyGetPacketFragment_ViewBinding(MyGetPacketFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mGetMoneyTv = Utils.findRequiredViewAsType(source, R.id.spread_money, "field 'mGetMoneyTv'", TextView.class);
    target.mBestTv = Utils.findRequiredViewAsType(source, R.id.spread_hongbao, "field 'mBestTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGetPacketFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIncRcv = null;
    target.mGetMoneyTv = null;
    target.mBestTv = null;
  }
}
