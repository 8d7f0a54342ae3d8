/*
 * Binds UserMyWalletActivity's title, back button, list and refresh layout, and routes back-button
 * clicks to onViewClick. The list and refresh layout are plain lookups, and the activity attaches
 * the refresh listeners itself. unbind nulls the four fields and detaches the back listener. A
 * second call to unbind throws IllegalStateException.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMyWalletActivity_ViewBinding implements Unbinder {
  private UserMyWalletActivity target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view2131296280;

  @UiThread
  public UserMyWalletActivity_ViewBinding(UserMyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyWalletActivity_ViewBinding(final UserMyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // The back view is fetched once and used both as mBack and as the click source, so a lookup
    // error names both uses.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mWalletLv = Utils.findRequiredViewAsType(source, R.id.wallet_list, "field 'mWalletLv'", ListView.class);
    // initView calls methods on mRefreshLayout straight away, so it relies on this lookup having
    // already run.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mWalletLv = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous class that captured the activity.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
