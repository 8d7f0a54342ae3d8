/*
 * Binds the focus-and-fans screen's views into UserFocusAndFansActivity fields with ButterKnife,
 * and sends clicks on the back button and the focus and fans rows to the activity's onViewClick.
 * The constructor looks up every view and attaches the listeners; unbind undoes both and must run
 * only once, after construction. The clickable views are kept in this object's own fields because
 * the two rows have no matching field on the activity, yet their listeners still have to be
 * removed.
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

public class UserFocusAndFansActivity_ViewBinding implements Unbinder {
  private UserFocusAndFansActivity target;

  private View mBackView;

  private View mFocusRelView;

  private View mFansRelView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be attached
   * before this runs.
   */
  @UiThread
  public UserFocusAndFansActivity_ViewBinding(UserFocusAndFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFocusAndFansActivity_ViewBinding(final UserFocusAndFansActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // If no view has this id, the required lookup throws, and the message names both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFocusTv = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mFocusTv'", TextView.class);
    target.mFocusView = Utils.findRequiredView(source, R.id.focus_view, "field 'mFocusView'");
    target.mFansTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansTv'", TextView.class);
    target.mFansView = Utils.findRequiredView(source, R.id.fans_view, "field 'mFansView'");
    // focus_rel and fans_rel only get a click listener; nothing is written into the activity for
    // them.
    view = Utils.findRequiredView(source, R.id.focus_rel, "method 'onViewClick'");
    mFocusRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_rel, "method 'onViewClick'");
    mFansRelView = view;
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
    UserFocusAndFansActivity target = this.target;
    // this.target is cleared right after this check, so a second unbind throws here instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mFocusTv = null;
    target.mFocusView = null;
    target.mFansTv = null;
    target.mFansView = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mFocusRelView.setOnClickListener(null);
    mFocusRelView = null;
    mFansRelView.setOnClickListener(null);
    mFansRelView = null;
  }
}
