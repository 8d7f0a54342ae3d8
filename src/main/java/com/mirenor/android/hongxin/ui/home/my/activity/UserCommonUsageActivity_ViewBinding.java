/*
 * Connects UserCommonUsageActivity's title and back icon to its layout and forwards clicks on the
 * back icon and the storage row to onViewClick. Both clickable views are kept here so unbind can
 * clear their listeners. The storage row has no field on the activity.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserCommonUsageActivity_ViewBinding implements Unbinder {
  private UserCommonUsageActivity target;

  private View mBackView;

  private View mStorageRelView;

  @UiThread
  public UserCommonUsageActivity_ViewBinding(UserCommonUsageActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommonUsageActivity_ViewBinding(final UserCommonUsageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // The back view is looked up once and serves both as the mBack field and as a click source.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The storage row has no activity field, so the error text for a missing view names only the
    // method.
    view = Utils.findRequiredView(source, R.id.storage_rel, "method 'onViewClick'");
    mStorageRelView = view;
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
    UserCommonUsageActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;

    // Each listener is removed before its reference is dropped, so later taps cannot reach the
    // activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mStorageRelView.setOnClickListener(null);
    mStorageRelView = null;
  }
}
