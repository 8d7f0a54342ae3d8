/*
 * Connects AboutActivity to its layout. The constructor finds the three views the activity reads,
 * writes them into its fields, and attaches a debouncing click listener to five views that
 * forwards each click to onViewClick. Each clickable view is also kept in a field of its own so
 * that unbind can detach its listener. unbind clears the activity's fields and those listeners,
 * and a second call throws IllegalStateException because target is already null.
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

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which checks it for null to detect a
   * repeated call.
   */
  private AboutActivity target;

  private View backView;
  private View updateView;
  private View usageView;
  private View reincarnationView;
  private View goCommentView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit root, lookups start at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // The back icon is both the mBack field and a click source, so it is looked up once and then
    // cast to ImageView for the field. The description string names the field and the method in
    // the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mVersion'", TextView.class);
    // The row views have no field in the activity; this stored reference is the only way unbind
    // can reach them.
    view = Utils.findRequiredView(source, R.id.go_comment_rel, "method 'onViewClick'");
    goCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usage_rel, "method 'onViewClick'");
    usageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reincarnation_rel, "method 'onViewClick'");
    reincarnationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_rel, "method 'onViewClick'");
    updateView = view;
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
    AboutActivity target = this.target;
    // Once target is null, unbind has already run and every view reference below is null, so the
    // method stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mVersion = null;

    // Listeners are removed as well as fields cleared, so the views stop holding the anonymous
    // listeners, which reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    goCommentView.setOnClickListener(null);
    goCommentView = null;
    usageView.setOnClickListener(null);
    usageView = null;
    reincarnationView.setOnClickListener(null);
    reincarnationView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
