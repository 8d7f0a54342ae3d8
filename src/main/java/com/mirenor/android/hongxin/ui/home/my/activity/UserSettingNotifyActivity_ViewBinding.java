/*
 * Fills UserSettingNotifyActivity's three annotated fields from views in the activity's window,
 * and sends debounced back-button taps to its onViewClick. Each required lookup throws if its id
 * is missing, so binding must happen after the layout is set. unbind undoes everything once; a
 * second call throws.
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
import com.mirenor.android.hongxin.widget.SwitchView;

/**
 * Binds the title, back button and notify switch by id. Back clicks go to onViewClick, and unbind
 * clears fields and listener again.
 */
public class UserSettingNotifyActivity_ViewBinding implements Unbinder {
  private UserSettingNotifyActivity target;

  private View actionBackView;

  @UiThread
  public UserSettingNotifyActivity_ViewBinding(UserSettingNotifyActivity target) {
    // The window's decor view is the search root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingNotifyActivity_ViewBinding(final UserSettingNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // One lookup serves both the field and the click listener. The description text only appears
    // in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mNotifySwitch = Utils.findRequiredViewAsType(source, R.id.notify_switch, "field 'mNotifySwitch'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingNotifyActivity target = this.target;
    // The cleared target marks this binding as used up, so a repeated unbind fails here instead of
    // reaching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mNotifySwitch = null;

    // Removing the listener stops later taps from calling into an activity that has been torn
    // down.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
  }
}
