/*
 * Binds eight view fields of UserProfitShareActivity from a root view and wires four click targets
 * to its onViewClick through debouncing listeners: the back button, the title-bar text,
 * invite_user and invite_user_desc. The last two have no field; they are kept only in the view
 * fields of this class. unbind nulls every activity field, then removes each stored listener, and
 * a second unbind throws because target is already null.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserProfitShareActivity_ViewBinding implements Unbinder {
  private UserProfitShareActivity target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can detach its listener:
   * back, title-bar text, invite_user and invite_user_desc in that order.
   */
  private View view2131296280;

  private View view2131296300;

  private View view2131296886;

  private View view2131296887;

  @UiThread
  public UserProfitShareActivity_ViewBinding(UserProfitShareActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfitShareActivity_ViewBinding(final UserProfitShareActivity target, View source) {
    this.target = target;

    View view;
    // mBack and mRightTv are both fields and click targets, so each is found as a plain View first
    // and then cast, and castView names the field in its error if the type does not match.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mRightTv' and method 'onViewClick'");
    target.mRightTv = Utils.castView(view, R.id.action_right, "field 'mRightTv'", TextView.class);
    view2131296300 = view;
    // The title-bar text leads to the same handler as the back button; onViewClick tells the two
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadPic'", ImageView.class);
    target.mInviteNum = Utils.findRequiredViewAsType(source, R.id.invite_user_num, "field 'mInviteNum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIncRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'mIncRcv'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
    // invite_user is a click target only, so the lookup names only the method and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.invite_user, "method 'onViewClick'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // invite_user_desc also reaches onViewClick, where it shares a case with the title-bar text.
    view = Utils.findRequiredView(source, R.id.invite_user_desc, "method 'onViewClick'");
    view2131296887 = view;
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
    UserProfitShareActivity target = this.target;
    // The first call sets target to null, so any later call ends here instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRightTv = null;
    target.mHeadPic = null;
    target.mInviteNum = null;
    target.mRefreshLayout = null;
    target.mIncRcv = null;
    target.mScrollView = null;

    // Listeners are removed after the fields are cleared; this works because the views are still
    // held here, not through the activity.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
