/*
 * ButterKnife binding for UserMoneyActivity. The constructor looks up each view by id in source,
 * assigns the activity's fields, and attaches debounced click listeners to five views. Each
 * listener forwards to onViewClick, whose switch on the view id picks the action. Every clicked
 * view is also kept in a field of this class so unbind can remove its listener. unbind clears the
 * activity's fields and listeners, and it can succeed only once.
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

public class UserMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. It is also the flag that makes a second unbind throw.
   */
  private UserMoneyActivity target;

  /**
   * These five fields hold the views that received click listeners, so unbind can detach them
   * without searching the layout again.
   */
  private View view2131296280;

  private View view2131296300;

  private View view2131296789;

  private View view2131297195;

  private View view2131296545;

  @UiThread
  public UserMoneyActivity_ViewBinding(UserMoneyActivity target) {
    // Binds against the window's decor view, which contains the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMoneyActivity_ViewBinding(final UserMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // The back view serves as both a field and a click target, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    // The debounced listener ignores a click that follows another too closely, so a double tap
    // does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mRight' and method 'onViewClick'");
    target.mRight = Utils.castView(view, R.id.action_right, "field 'mRight'", TextView.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four text views are display-only and get no listeners.
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'mNickname'", TextView.class);
    target.mLeftMoney = Utils.findRequiredViewAsType(source, R.id.left_money, "field 'mLeftMoney'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.history_money, "field 'mTotalMoney'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.history_coin, "field 'mCoin'", TextView.class);
    // get_money, money_detail and coin_detail have no fields. They are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.get_money, "method 'onViewClick'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_detail, "method 'onViewClick'");
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_detail, "method 'onViewClick'");
    view2131296545 = view;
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
    UserMoneyActivity target = this.target;
    // Fails loudly on a second unbind instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer references the layout's views.
    target.mTitle = null;
    target.mBack = null;
    target.mRight = null;
    target.mNickname = null;
    target.mLeftMoney = null;
    target.mTotalMoney = null;
    target.mCoin = null;

    // Removes each listener before dropping the stored view, so the view no longer references the
    // activity.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
  }
}
