/*
 * Wires UserFriendsActivity's title bar and partner list into its fields using ButterKnife, and
 * sends clicks on the back and right action views to onViewClick. Construction does all lookups at
 * once and throws if a required view is missing or has the wrong type. unbind nulls the four
 * activity fields and removes both listeners; a second call throws.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserFriendsActivity_ViewBinding implements Unbinder {
  private UserFriendsActivity target;

  private View mBackView;

  private View mRightView;

  /**
   * The lookup starts from the decor view, so the layout must already be attached to the window.
   */
  @UiThread
  public UserFriendsActivity_ViewBinding(UserFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFriendsActivity_ViewBinding(final UserFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run, so rapid repeat taps do not each reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view is stored in mRightTv and also given the click listener. It is kept here as
    // mRightView so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mRightTv' and method 'onViewClick'");
    target.mRightTv = Utils.castView(view, R.id.action_right, "field 'mRightTv'", TextView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFriendsLv = Utils.findRequiredViewAsType(source, R.id.user_friends_list, "field 'mFriendsLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRightTv = null;
    target.mFriendsLv = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
  }
}
