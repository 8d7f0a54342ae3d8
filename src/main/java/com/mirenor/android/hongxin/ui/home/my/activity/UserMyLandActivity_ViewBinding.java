/*
 * Wires UserMyLandActivity's title and back fields, and its three clickable views, to onViewClick.
 * The back view is both stored in mBack and given a listener, while the exchange and new-land
 * views only get listeners. Every view with a listener is kept in its own private field so unbind
 * can detach it later. unbind clears target first, so a second call throws IllegalStateException.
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

public class UserMyLandActivity_ViewBinding implements Unbinder {
  private UserMyLandActivity target;

  /**
   * Three private fields, one per click source, exist only so unbind can reach each view again.
   */
  private View view2131296280;

  private View view2131296712;

  private View view2131297257;

  @UiThread
  public UserMyLandActivity_ViewBinding(UserMyLandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyLandActivity_ViewBinding(final UserMyLandActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // The view is found once and then cast, because it serves both as a field and as a click
    // source. The description names both uses, so a lookup error reports both.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The exchange and new-land views are click-only, and nothing on the activity refers to them.
    view = Utils.findRequiredView(source, R.id.exchange_rel, "method 'onViewClick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_landgrave, "method 'onViewClick'");
    view2131297257 = view;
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
    UserMyLandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;

    // Each listener is removed before its field is nulled. A view left with its listener would
    // still call onViewClick on the released activity.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
  }
}
