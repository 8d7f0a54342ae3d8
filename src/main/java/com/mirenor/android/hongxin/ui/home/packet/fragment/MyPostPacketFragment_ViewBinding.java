/*
 * Binds the refresh layout, the list and two text views of a MyPostPacketFragment from its
 * inflated view, using the same ids as its @BindView fields, and nulls them on unbind. Each lookup
 * is required, so a missing id or a mismatched view type fails while binding.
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

public class MyPostPacketFragment_ViewBinding implements Unbinder {
  private MyPostPacketFragment target;

  @UiThread
  public MyPostPacketFragment_ViewBinding(MyPostPacketFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mPublishMoneyTv = Utils.findRequiredViewAsType(source, R.id.spread_money, "field 'mPublishMoneyTv'", TextView.class);
    target.mPeopleTv = Utils.findRequiredViewAsType(source, R.id.spread_hongbao, "field 'mPeopleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostPacketFragment target = this.target;
    // Clearing target first makes any later unbind call throw IllegalStateException rather than
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIncRcv = null;
    target.mPublishMoneyTv = null;
    target.mPeopleTv = null;
  }
}
