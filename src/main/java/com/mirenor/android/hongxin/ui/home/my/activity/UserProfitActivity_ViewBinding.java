/*
 * Binds the four view fields of UserProfitActivity from a root view and routes clicks on the back
 * button to its onViewClick through a debouncing listener. unbind clears every field and detaches
 * that listener, and a second unbind throws because target is already null.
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

public class UserProfitActivity_ViewBinding implements Unbinder {
  private UserProfitActivity target;

  /**
   * Keeps the back button so that unbind can detach its click listener.
   */
  private View view2131296280;

  @UiThread
  public UserProfitActivity_ViewBinding(UserProfitActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfitActivity_ViewBinding(final UserProfitActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // Looked up as a plain View first because this view is both the mBack field and a click
    // target; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of clicks reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.action_right, "field 'mRightTv'", TextView.class);
    target.mFriendsLv = Utils.findRequiredViewAsType(source, R.id.user_friends_list, "field 'mFriendsLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfitActivity target = this.target;
    // The first call sets target to null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mRightTv = null;
    target.mFriendsLv = null;

    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
