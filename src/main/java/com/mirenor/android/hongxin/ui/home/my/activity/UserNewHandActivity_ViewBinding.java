/*
 * Connects UserNewHandActivity to its layout. The constructor finds the title, back arrow and
 * WebView by id under a root view, checks their types and stores them in the activity's fields.
 * Back-arrow clicks are routed to onViewClick through a debouncing listener that suppresses rapid
 * repeat clicks. unbind undoes this once, and the back view is kept in its own field so its
 * listener can still be removed after the activity's fields are nulled.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserNewHandActivity_ViewBinding implements Unbinder {
  private UserNewHandActivity target;

  private View mBackView;

  @UiThread
  public UserNewHandActivity_ViewBinding(UserNewHandActivity target) {
    // With no root given, the window's decor view is searched, so every required id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNewHandActivity_ViewBinding(final UserNewHandActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // Throws IllegalStateException with this description if the id is absent. castView then throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.offensive_wb, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNewHandActivity target = this.target;
    // Nulling target first means a second unbind fails here instead of working on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mWebView = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
