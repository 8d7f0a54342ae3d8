/*
 * Binds UserSettingActivity's title, back icon and message switch to its fields. It attaches a
 * debouncing click listener to six views, the back icon and five setting rows, each calling
 * onViewClick with the tapped view, whose id is how onViewClick tells them apart. unbind nulls the
 * three fields, removes every listener and drops the kept views; it may run only once.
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
 * Binds UserSettingActivity's views by id and routes taps to onViewClick. unbind undoes both.
 */
public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  /**
   * These six references exist only so unbind can remove the listeners attached here.
   */
  private View actionBackView;
  private View setBlackRelView;
  private View setCommonRelView;
  private View setAboutRelView;
  private View setAlarmRelView;
  private View logoutRelView;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // The back icon is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The switch is bound as a field only; no click listener is attached to it here.
    target.mMsgSwitch = Utils.findRequiredViewAsType(source, R.id.message_switch, "field 'mMsgSwitch'", SwitchView.class);
    // The five rows, black list, common, about, alarm and logout, are not stored in activity
    // fields; only their click listeners are attached.
    view = Utils.findRequiredView(source, R.id.set_black_rel, "method 'onViewClick'");
    setBlackRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_common_rel, "method 'onViewClick'");
    setCommonRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_about_rel, "method 'onViewClick'");
    setAboutRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_alarm_rel, "method 'onViewClick'");
    setAlarmRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_rel, "method 'onViewClick'");
    logoutRelView = view;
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
    UserSettingActivity target = this.target;
    // A repeated unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mMsgSwitch = null;

    // Each listener is removed before its reference is dropped; afterwards, taps on these views do
    // nothing.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    setBlackRelView.setOnClickListener(null);
    setBlackRelView = null;
    setCommonRelView.setOnClickListener(null);
    setCommonRelView = null;
    setAboutRelView.setOnClickListener(null);
    setAboutRelView = null;
    setAlarmRelView.setOnClickListener(null);
    setAlarmRelView = null;
    logoutRelView.setOnClickListener(null);
    logoutRelView = null;
  }
}
