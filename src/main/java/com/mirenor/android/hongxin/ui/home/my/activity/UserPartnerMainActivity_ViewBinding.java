/*
 * Binds UserPartnerMainActivity's annotated fields to its layout views and forwards clicks on the
 * back button, the city row and get_money to onViewClick. Each lookup in the constructor throws if
 * a required id is missing, and the error message names the field or method. unbind sets every
 * field to null, detaches the listeners, and may be called only once.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserPartnerMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a repeat call throws.
   */
  private UserPartnerMainActivity target;

  /**
   * The clickable views are held so unbind can remove their listeners.
   */
  private View backView;
  private View llCityView;
  private View getMoneyView;

  @UiThread
  public UserPartnerMainActivity_ViewBinding(UserPartnerMainActivity target) {
    // Binding against the decor view means lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPartnerMainActivity_ViewBinding(UserPartnerMainActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRight = Utils.findRequiredViewAsType(source, R.id.action_right, "field 'mRight'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'mNickname'", TextView.class);
    target.mLeftMoney = Utils.findRequiredViewAsType(source, R.id.left_money, "field 'mLeftMoney'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.history_money, "field 'mTotalMoney'", TextView.class);
    // ll_city is both the llCity field and a click target, so it is found once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClick'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    // The debouncing listener drops a second tap that arrives before the first has been
    // dispatched, so one quick double tap starts only one area request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.shareDesc = Utils.findRequiredViewAsType(source, R.id.share_desc, "field 'shareDesc'", TextView.class);
    target.shareMoney = Utils.findRequiredViewAsType(source, R.id.share_money, "field 'shareMoney'", TextView.class);
    target.shareDetail = Utils.findRequiredViewAsType(source, R.id.share_detail, "field 'shareDetail'", TextView.class);
    target.mRedMOney = Utils.findRequiredViewAsType(source, R.id.money_desc, "field 'mRedMOney'", TextView.class);
    target.mVipMoney = Utils.findRequiredViewAsType(source, R.id.vip_desc, "field 'mVipMoney'", TextView.class);
    target.mMonthMoney = Utils.findRequiredViewAsType(source, R.id.month_desc, "field 'mMonthMoney'", TextView.class);
    // get_money is a click target only and has no activity field.
    view = Utils.findRequiredView(source, R.id.get_money, "method 'onViewClick'");
    getMoneyView = view;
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
    UserPartnerMainActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRight = null;
    target.mNickname = null;
    target.mLeftMoney = null;
    target.mTotalMoney = null;
    target.llCity = null;
    target.shareDesc = null;
    target.shareMoney = null;
    target.shareDetail = null;
    target.mRedMOney = null;
    target.mVipMoney = null;
    target.mMonthMoney = null;

    // Detaching the listeners frees the anonymous objects that reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    getMoneyView.setOnClickListener(null);
    getMoneyView = null;
  }
}
