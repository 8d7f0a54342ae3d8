/*
 * Finds the land list screen's five views in the view tree, stores them in the activity's fields,
 * and routes clicks on the back and right views to onViewClick. unbind reverses all of it and
 * throws if the binding has already been cleared.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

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

public class UserLandListActivity_ViewBinding implements Unbinder {
  private UserLandListActivity target;

  /**
   * Held only so unbind can later detach the back view's click listener.
   */
  private View mBackView;

  private View mRightView;

  @UiThread
  public UserLandListActivity_ViewBinding(UserLandListActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLandListActivity_ViewBinding(final UserLandListActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field when the id is absent or the view is of
    // another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // Debounced, so a quick double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mRightTv' and method 'onViewClick'");
    target.mRightTv = Utils.castView(view, R.id.action_right, "field 'mRightTv'", TextView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.incRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'incRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLandListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRightTv = null;
    target.incRcv = null;
    target.mRefreshLayout = null;

    // Detaching the listeners releases the views' hold on the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
  }
}
