/*
 * Connects UserAddBankActivity's six view fields to the layout. Three views are click sources: the
 * back icon, the bank field and the submit button, and each forwards a debounced click to
 * onViewClick. These click views are kept in fields of their own so that unbind can detach their
 * listeners after clearing the activity's fields. A second call to unbind throws
 * IllegalStateException.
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

public class UserAddBankActivity_ViewBinding implements Unbinder {
  private UserAddBankActivity target;

  /**
   * These three fields are kept only so that unbind can remove each view's listener.
   */
  private View backView;
  private View cardBankView;
  private View publishView;

  @UiThread
  public UserAddBankActivity_ViewBinding(UserAddBankActivity target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddBankActivity_ViewBinding(final UserAddBankActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once, because the same view fills mBack and receives a listener.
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
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    target.mCardNameEt = Utils.findRequiredViewAsType(source, R.id.card_name_et, "field 'mCardNameEt'", EditText.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number_et, "field 'mCardNumber'", EditText.class);
    // The bank field is a TextView that is also clickable. Tapping it, not typing, is how a bank
    // is chosen.
    view = Utils.findRequiredView(source, R.id.card_bank_et, "field 'mCardBank' and method 'onViewClick'");
    target.mCardBank = Utils.castView(view, R.id.card_bank_et, "field 'mCardBank'", TextView.class);
    cardBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The submit button has no field in the activity; publishView is its only stored reference.
    view = Utils.findRequiredView(source, R.id.bublish_btn, "method 'onViewClick'");
    publishView = view;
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
    UserAddBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call fails at the null check above.
    this.target = null;

    target.mBack = null;
    target.mRight = null;
    target.mTitle = null;
    target.mCardNameEt = null;
    target.mCardNumber = null;
    target.mCardBank = null;

    // Each listener is removed so the views no longer hold the activity through the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    cardBankView.setOnClickListener(null);
    cardBankView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
