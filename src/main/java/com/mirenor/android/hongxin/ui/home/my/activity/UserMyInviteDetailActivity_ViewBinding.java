/*
 * Connects UserMyInviteDetailActivity's three annotated view fields and its back handler to views
 * under a root view, following ButterKnife's Unbinder contract. The one-argument constructor uses
 * the activity's decor view as that root. The two-argument constructor does the lookups and throws
 * if a required id is missing or has the wrong type. unbind may run only once: it clears the
 * target first, so a second call throws IllegalStateException.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.AutoSwitchView;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.mirenor.android.hongxin.widget.ScrollListView;

public class UserMyInviteDetailActivity_ViewBinding implements Unbinder {
  private UserMyInviteDetailActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296280;

  @UiThread
  public UserMyInviteDetailActivity_ViewBinding(UserMyInviteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyInviteDetailActivity_ViewBinding(final UserMyInviteDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mAutoSwitchView = Utils.findRequiredViewAsType(source, R.id.loopswitch, "field 'mAutoSwitchView'", AutoSwitchView.class);
    target.mBeauGv = Utils.findRequiredViewAsType(source, R.id.beau_gv, "field 'mBeauGv'", ScrollGridView.class);
    target.mInteractLv = Utils.findRequiredViewAsType(source, R.id.interact_list, "field 'mInteractLv'", ScrollListView.class);
    // The back button is looked up only as a click source and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onViewClick'");
    view2131296280 = view;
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
    UserMyInviteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoSwitchView = null;
    target.mBeauGv = null;
    target.mInteractLv = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // reaches the activity.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
