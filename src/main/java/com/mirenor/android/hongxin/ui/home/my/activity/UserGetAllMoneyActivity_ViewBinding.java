/*
 * Binds the withdrawal screen's views to its fields and sends clicks from four views to its
 * onViewClick. The constructor looks up each view, and unbind reverses the work: it clears the
 * fields and detaches the listeners. It must be unbound at most once.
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

public class UserGetAllMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UserGetAllMoneyActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View mBackView;

  private View mAllGetMoneyView;

  private View mGetMoneyView;

  private View mBankCardRelView;

  @UiThread
  public UserGetAllMoneyActivity_ViewBinding(UserGetAllMoneyActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGetAllMoneyActivity_ViewBinding(final UserGetAllMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field when the id is missing or the view has a different
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its posted
    // re-enable, so quick double taps do not trigger two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRight = Utils.findRequiredViewAsType(source, R.id.action_right, "field 'mRight'", TextView.class);
    target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoneyEt'", EditText.class);
    target.mMoneyDesc = Utils.findRequiredViewAsType(source, R.id.packet_money, "field 'mMoneyDesc'", TextView.class);
    target.mBankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'mBankCard'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_get_money, "field 'mGetAllMoney' and method 'onViewClick'");
    target.mGetAllMoney = Utils.castView(view, R.id.all_get_money, "field 'mGetAllMoney'", TextView.class);
    mAllGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The submit button and card row get only a listener and no field.
    view = Utils.findRequiredView(source, R.id.get_money, "method 'onViewClick'");
    mGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card_rel, "method 'onViewClick'");
    mBankCardRelView = view;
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
    UserGetAllMoneyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRight = null;
    target.mMoneyEt = null;
    target.mMoneyDesc = null;
    target.mBankCard = null;
    target.mBankName = null;
    target.mGetAllMoney = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous click handlers.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mAllGetMoneyView.setOnClickListener(null);
    mAllGetMoneyView = null;
    mGetMoneyView.setOnClickListener(null);
    mGetMoneyView = null;
    mBankCardRelView.setOnClickListener(null);
    mBankCardRelView = null;
  }
}
