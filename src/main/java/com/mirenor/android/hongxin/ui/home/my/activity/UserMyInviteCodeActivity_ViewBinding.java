/*
 * Connects the invite code screen's views to its activity. The constructor stores the back button,
 * title and QR image view in the activity's fields, and it sets a debouncing click listener that
 * calls onViewClick on the back, create and save buttons. Views with listeners are also kept here
 * so unbind can detach them; unbind clears everything and throws if called twice.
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
import com.mitetix.mylibrary.weidgt.MyRecycleImageView;

public class UserMyInviteCodeActivity_ViewBinding implements Unbinder {
  private UserMyInviteCodeActivity target;

  private View backView;

  private View createView;

  private View saveView;

  @UiThread
  public UserMyInviteCodeActivity_ViewBinding(UserMyInviteCodeActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyInviteCodeActivity_ViewBinding(final UserMyInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, which names the field and
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'mCode'", MyRecycleImageView.class);
    // The create and save buttons have no fields on the activity, so only these private fields
    // keep them for unbind.
    view = Utils.findRequiredView(source, R.id.create_tv, "method 'onViewClick'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClick'");
    saveView = view;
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
    UserMyInviteCodeActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mCode = null;

    // Clearing each listener releases the anonymous class that points at the activity.
    backView.setOnClickListener(null);
    backView = null;
    createView.setOnClickListener(null);
    createView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
