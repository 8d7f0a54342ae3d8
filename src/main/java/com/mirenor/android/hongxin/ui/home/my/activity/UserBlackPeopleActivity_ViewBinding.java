/*
 * Connects UserBlackPeopleActivity's annotated fields to views in its layout and routes back-icon
 * clicks to onViewClick. The one-argument constructor searches the activity's decor view. The
 * two-argument one looks up each id and fails if a required view is missing or has the wrong type.
 * The back view is the only one given a listener, so it alone is kept in mBackView for unbind to
 * detach.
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

public class UserBlackPeopleActivity_ViewBinding implements Unbinder {
  private UserBlackPeopleActivity target;

  private View mBackView;

  @UiThread
  public UserBlackPeopleActivity_ViewBinding(UserBlackPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBlackPeopleActivity_ViewBinding(final UserBlackPeopleActivity target,
      View source) {
    this.target = target;

    View view;
    target.incRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'incRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The back view is looked up once and serves both as the mBack field and as the click source.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRight = Utils.findRequiredViewAsType(source, R.id.action_right, "field 'mRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBlackPeopleActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer hold views after unbinding.
    target.incRcv = null;
    target.mRefreshLayout = null;
    target.mBack = null;
    target.mRight = null;
    target.mTitle = null;

    // Removing the listener stops later taps from calling into the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
