/*
 * Binds UserPartnerGetMoneyFSecondActivity to its withdrawal layout. The constructor finds each
 * required view by id under a root, type-checks it and fills the activity's fields. It attaches
 * debouncing click listeners to the back arrow, the fill-all text and the submit button, and all
 * three forward to onViewClick. Those three clickable views are also kept privately, so unbind can
 * detach their listeners after it has nulled the activity's fields, and unbind may succeed only
 * once.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserPartnerGetMoneyFSecondActivity_ViewBinding implements Unbinder {
  private UserPartnerGetMoneyFSecondActivity target;

  private View mBackView;

  private View mAllMoneyView;

  private View mGetMoneyView;

  @UiThread
  public UserPartnerGetMoneyFSecondActivity_ViewBinding(UserPartnerGetMoneyFSecondActivity target) {
    // Uses the window's decor view as the search root, so the ids may sit anywhere in the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPartnerGetMoneyFSecondActivity_ViewBinding(final UserPartnerGetMoneyFSecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // Throws IllegalStateException with this description if the id is missing, and castView throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The title-bar right text and the amount input are bound for the activity's use and have no
    // listener.
    target.mRight = Utils.findRequiredViewAsType(source, R.id.action_right, "field 'mRight'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all_get_money, "field 'mGetAllMoney' and method 'onViewClick'");
    target.mGetAllMoney = Utils.castView(view, R.id.all_get_money, "field 'mGetAllMoney'", TextView.class);
    mAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The submit button has a listener but no activity field, so the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.get_money, "method 'onViewClick'");
    mGetMoneyView = view;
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
    UserPartnerGetMoneyFSecondActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRight = null;
    target.mMoney = null;
    target.mGetAllMoney = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    // The stored views are the only references left to the clickable views, so each listener is
    // removed through them before they are released.
    mAllMoneyView.setOnClickListener(null);
    mAllMoneyView = null;
    mGetMoneyView.setOnClickListener(null);
    mGetMoneyView = null;
  }
}
