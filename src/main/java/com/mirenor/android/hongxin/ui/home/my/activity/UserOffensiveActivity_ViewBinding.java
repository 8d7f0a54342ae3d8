/*
 * Binds UserOffensiveActivity to the same title, back-arrow and WebView ids. Each view is looked
 * up under a root view, type-checked and written into the activity's fields. Back-arrow clicks are
 * forwarded to onViewClick through a debouncing listener. unbind may run only once: it clears the
 * fields and detaches the listener through the separately kept back view.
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

public class UserOffensiveActivity_ViewBinding implements Unbinder {
  private UserOffensiveActivity target;

  private View mBackView;

  @UiThread
  public UserOffensiveActivity_ViewBinding(UserOffensiveActivity target) {
    // Defaults the search root to the decor view, which covers the whole window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOffensiveActivity_ViewBinding(final UserOffensiveActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // A missing id or a view that is not an ImageView raises IllegalStateException carrying this
    // description.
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
    UserOffensiveActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mWebView = null;

    // mBackView is the only remaining reference to the clickable view once the activity field is
    // nulled, so the listener is detached through it.
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
