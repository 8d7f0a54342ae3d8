/*
 * Connects LoginActivity's annotated fields and click handler to the views under a root view. The
 * one-argument constructor uses the activity window's decor view as that root. Each clickable view
 * is kept in its own field, so unbind can remove its listener later. Every click goes through a
 * DebouncingOnClickListener into onViewClick, and unbind clears the fields and listeners exactly
 * once.
 */
package com.mirenor.android.hongxin.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These seven fields hold, in constructor order, the views for get_code, btn_login,
   * login_switch, login_forget, login_register, login_wx and login_agreement.
   */
  private View view2131296300;

  private View view2131296301;

  private View view2131296302;

  private View view2131296303;

  private View view2131296304;

  private View view2131296305;

  private View view2131296306;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the lookup root, so the layout must already be set on the activity when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails at once, with the description string naming
    // the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mPhoneEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdEt'", EditText.class);
    // mCodeLin is used only for visibility, so it is bound as a plain View without a cast.
    target.mCodeLin = Utils.findRequiredView(source, R.id.code_lin, "field 'mCodeLin'");
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view2131296300 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap sends
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mEnsurePwdEt = Utils.findRequiredViewAsType(source, R.id.et_sure_pwd, "field 'mEnsurePwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onViewClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_switch, "field 'mSwitchTv' and method 'onViewClick'");
    target.mSwitchTv = Utils.castView(view, R.id.login_switch, "field 'mSwitchTv'", TextView.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views are click targets only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.login_forget, "method 'onViewClick'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClick'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'onViewClick'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_agreement, "method 'onViewClick'");
    view2131296306 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPhoneEt = null;
    target.mPwdEt = null;
    target.mCodeLin = null;
    target.mCodeEt = null;
    target.mGetCode = null;
    target.mEnsurePwdEt = null;
    target.mLoginBtn = null;
    target.mSwitchTv = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
