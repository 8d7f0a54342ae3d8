/*
 * Connects UserClearBufferActivity's title, back icon and two size labels to its layout. It sends
 * clicks on the back icon and on both storage rows to onViewClick, which tells them apart by view
 * id. Each clickable view is kept in its own field here so unbind can remove its listener. The two
 * storage rows have no fields on the activity itself.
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

public class UserClearBufferActivity_ViewBinding implements Unbinder {
  private UserClearBufferActivity target;

  private View mBackView;

  private View mImgStorageRelView;

  private View mOtherStorageRelView;

  @UiThread
  public UserClearBufferActivity_ViewBinding(UserClearBufferActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserClearBufferActivity_ViewBinding(final UserClearBufferActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // The back view is looked up once and serves both as the mBack field and as a click source.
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
    target.mPicCache = Utils.findRequiredViewAsType(source, R.id.pic_cache, "field 'mPicCache'", TextView.class);
    target.mOtherCache = Utils.findRequiredViewAsType(source, R.id.other_cache, "field 'mOtherCache'", TextView.class);
    // The storage rows have no activity field, so the error text for a missing view names only the
    // method.
    view = Utils.findRequiredView(source, R.id.img_storage_rel, "method 'onViewClick'");
    mImgStorageRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_storage_rel, "method 'onViewClick'");
    mOtherStorageRelView = view;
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
    UserClearBufferActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer hold views after unbinding.
    target.mTitle = null;
    target.mBack = null;
    target.mPicCache = null;
    target.mOtherCache = null;

    // Each listener is removed before its reference is dropped, so later taps cannot reach the
    // activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mImgStorageRelView.setOnClickListener(null);
    mImgStorageRelView = null;
    mOtherStorageRelView.setOnClickListener(null);
    mOtherStorageRelView = null;
  }
}
