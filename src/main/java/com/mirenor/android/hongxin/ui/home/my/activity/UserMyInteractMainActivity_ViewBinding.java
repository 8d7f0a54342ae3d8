/*
 * Connects the two tab labels and the back button of the interaction screen to the activity's
 * onViewClick. The constructor looks up each view by id, stores the labels in the activity's
 * fields, and sets a debouncing click listener on all three views. unbind clears the fields and
 * removes the listeners, and it may be called only once.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserMyInteractMainActivity_ViewBinding implements Unbinder {
  private UserMyInteractMainActivity target;

  /**
   * Each of these three views is kept only so unbind can detach its listener.
   */
  private View interactView;

  private View areaView;

  private View backView;

  @UiThread
  public UserMyInteractMainActivity_ViewBinding(UserMyInteractMainActivity target) {
    // The search root is the decor view, so this constructor needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyInteractMainActivity_ViewBinding(final UserMyInteractMainActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_interact, "field 'tvInteract' and method 'onViewClick'");
    target.tvInteract = Utils.castView(view, R.id.tv_interact, "field 'tvInteract'", TextView.class);
    interactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back button has no field on the activity, so only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onViewClick'");
    backView = view;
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
    UserMyInteractMainActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInteract = null;
    target.tvArea = null;

    // Detaching the listeners drops their references to the activity.
    interactView.setOnClickListener(null);
    interactView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
