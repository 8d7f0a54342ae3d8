/*
 * Connects RegisterMainActivity to its layout. It looks up the four input fields, the get-code
 * text, the title and the back image into the activity's fields. It attaches debounced click
 * listeners to get_code, action_back and btn_next, and all three call onViewClick. The three views
 * that carry listeners are kept in fields so unbind can detach them.
 */
package com.mirenor.android.hongxin.ui.register.activity;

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

public class RegisterMainActivity_ViewBinding implements Unbinder {
  private RegisterMainActivity target;

  /**
   * Holds the get_code view so unbind can remove its listener.
   */
  private View view2131296788;

  private View view2131296280;

  private View view2131296479;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  @UiThread
  public RegisterMainActivity_ViewBinding(RegisterMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterMainActivity_ViewBinding(final RegisterMainActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdEt'", EditText.class);
    target.mEnsurePwdEt = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'mEnsurePwdEt'", EditText.class);
    // findRequiredView fails when the id is missing from the layout; its message names both the
    // field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view2131296788 = view;
    // DebouncingOnClickListener ignores clicks that follow another in quick succession, so a rapid
    // double tap triggers one onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btn_next has no field in the activity, only the click method, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
    view2131296479 = view;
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
    RegisterMainActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mPwdEt = null;
    target.mEnsurePwdEt = null;
    target.mGetCode = null;
    target.mTitle = null;
    target.mBack = null;

    // Removing the listeners stops these views from keeping a path back to the activity after
    // unbind.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
  }
}
