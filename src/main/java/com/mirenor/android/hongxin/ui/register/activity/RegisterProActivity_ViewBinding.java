/*
 * Binds RegisterProActivity's title text and back image into its fields, and routes debounced
 * back-button clicks to onViewClick. unbind clears the fields and removes the listener.
 */
package com.mirenor.android.hongxin.ui.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class RegisterProActivity_ViewBinding implements Unbinder {
  private RegisterProActivity target;

  /**
   * Keeps the back view so unbind can detach its click listener.
   */
  private View view2131296280;

  @UiThread
  public RegisterProActivity_ViewBinding(RegisterProActivity target) {
    // Searches the decor view, so the layout must be attached to the window first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterProActivity_ViewBinding(final RegisterProActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    // Clicks pass through the debouncing listener before reaching the activity, so rapid repeats
    // are dropped.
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
    RegisterProActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;

    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
