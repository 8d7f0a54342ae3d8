/*
 * Connects UserPartnerGetMoneyFirstActivity's annotated fields and click handler to the views in
 * its layout. The constructor looks up each id under the source view, stores each result in the
 * matching activity field, and installs debouncing click listeners that all forward to
 * onViewClick. unbind reverses this by clearing the fields and listeners. Construction must happen
 * before the activity uses those fields, and unbind may run only once.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserPartnerGetMoneyFirstActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind finds it null and throws.
   */
  private UserPartnerGetMoneyFirstActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View backView;
  private View getMoneyView;
  private View thisMonthRelView;
  private View thisYearRelView;

  @UiThread
  public UserPartnerGetMoneyFirstActivity_ViewBinding(UserPartnerGetMoneyFirstActivity target) {
    // The one-argument form binds against the window's decor view, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPartnerGetMoneyFirstActivity_ViewBinding(UserPartnerGetMoneyFirstActivity target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    View view;
    // action_back is both a field and a click target, so it is found once as a plain View and then
    // cast, letting the same instance receive the listener.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the current one has been
    // dispatched, so a fast double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRight = Utils.findRequiredViewAsType(source, R.id.action_right, "field 'mRight'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.history_money, "field 'mTotalMoney'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.bonus_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mGetMoney = Utils.findRequiredViewAsType(source, R.id.money_desc, "field 'mGetMoney'", TextView.class);
    target.mRestMoney = Utils.findRequiredViewAsType(source, R.id.vip_desc, "field 'mRestMoney'", TextView.class);
    target.mYearTv = Utils.findRequiredViewAsType(source, R.id.this_year, "field 'mYearTv'", TextView.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.this_month, "field 'mMonthTv'", TextView.class);
    target.mMonthDivider = Utils.findRequiredView(source, R.id.month_divider, "field 'mMonthDivider'");
    target.mYearDivider = Utils.findRequiredView(source, R.id.year_divider, "field 'mYearDivider'");
    // get_money, this_month_rel and this_year_rel are click targets only, with no activity field,
    // so only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.get_money, "method 'onViewClick'");
    getMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_month_rel, "method 'onViewClick'");
    thisMonthRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_year_rel, "method 'onViewClick'");
    thisYearRelView = view;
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
    UserPartnerGetMoneyFirstActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRight = null;
    target.mTotalMoney = null;
    target.mViewPager = null;
    target.mGetMoney = null;
    target.mRestMoney = null;
    target.mYearTv = null;
    target.mMonthTv = null;
    target.mMonthDivider = null;
    target.mYearDivider = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    getMoneyView.setOnClickListener(null);
    getMoneyView = null;
    thisMonthRelView.setOnClickListener(null);
    thisMonthRelView = null;
    thisYearRelView.setOnClickListener(null);
    thisYearRelView = null;
  }
}
