/*
 * Connects a UserDetailOpenActivity to the widgets of its layout. The constructor looks up each
 * required view under source, stores typed references into the activity's fields, and attaches
 * listeners that forward clicks to the activity's onViewClick or grid item clicks to its
 * onItemClick. Each view that gets a listener is also kept in a private field here so that unbind
 * can detach that listener later. unbind may run once after the constructor: it clears the
 * activity's view fields, removes every listener set here and drops its own references, and a
 * second call throws IllegalStateException.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.lzy.widget.PullZoomView;
import com.mitetix.mylibrary.weidgt.CircleImageView;

public class UserDetailOpenActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private UserDetailOpenActivity target;

  /**
   * Each of these fields holds one view that received a listener, so unbind can remove that
   * listener; the field names are used as they stand.
   */
  private View view2131296280;

  private View view2131297988;

  private View view2131296836;

  private View view2131296555;

  private View view2131296512;

  private View view2131296818;

  private View view2131298051;

  private View view2131298053;

  private View view2131296766;

  @UiThread
  public UserDetailOpenActivity_ViewBinding(UserDetailOpenActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout;
    // that layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailOpenActivity_ViewBinding(final UserDetailOpenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    // castView fails with an error naming mBack if the found view is not an ImageView, instead of
    // leaving a wrong type in the field.
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.action_left_tv, "field 'mBackTv'", TextView.class);
    target.pzv = Utils.findRequiredViewAsType(source, R.id.pzv, "field 'pzv'", PullZoomView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recy'", RecyclerView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onViewClick'");
    target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", CircleImageView.class);
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mHeartNum = Utils.findRequiredViewAsType(source, R.id.heart_num, "field 'mHeartNum'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mNickname'", TextView.class);
    target.mShopContent = Utils.findRequiredViewAsType(source, R.id.shop_content, "field 'mShopContent'", TextView.class);
    target.mLinkUrl = Utils.findRequiredViewAsType(source, R.id.shop_link, "field 'mLinkUrl'", TextView.class);
    // The icon grid is bound for item clicks rather than plain clicks, so its listener is attached
    // through the AdapterView cast below.
    view = Utils.findRequiredView(source, R.id.icon_gv, "field 'mIconGv' and method 'onItemClick'");
    target.mIconGv = Utils.castView(view, R.id.icon_gv, "field 'mIconGv'", ScrollGridView.class);
    view2131296836 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Item clicks pass the adapter view, row view, position and id through unchanged and are
        // not debounced.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mFollowIv = Utils.findRequiredViewAsType(source, R.id.focus_iv, "field 'mFollowIv'", ImageView.class);
    target.mZanIv = Utils.findRequiredViewAsType(source, R.id.heart_icon, "field 'mZanIv'", ImageView.class);
    // These views are only looked up to attach listeners and are not stored on the activity; all
    // of them share onViewClick, which has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.comment_rel, "method 'onViewClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_rel, "method 'onViewClick'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_friend_circle_rel, "method 'onViewClick'");
    view2131298051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_friend_rel, "method 'onViewClick'");
    view2131298053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_rel, "method 'onViewClick'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_rel, "method 'onViewClick'");
    view2131296766 = view;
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
    UserDetailOpenActivity target = this.target;
    // A second unbind, or one after the target was cleared, stops here instead of running on a
    // null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call fails at the guard
    // above.
    this.target = null;

    target.mBack = null;
    target.mBackTv = null;
    target.pzv = null;
    target.recy = null;
    target.mUserName = null;
    target.mUserHead = null;
    target.mHeartNum = null;
    target.mNickname = null;
    target.mShopContent = null;
    target.mLinkUrl = null;
    target.mIconGv = null;
    target.mFollowIv = null;
    target.mZanIv = null;

    // Removing each listener drops the anonymous listener objects, and with them their captured
    // reference to the activity.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    ((AdapterView<?>) view2131296836).setOnItemClickListener(null);
    view2131296836 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131298051.setOnClickListener(null);
    view2131298051 = null;
    view2131298053.setOnClickListener(null);
    view2131298053 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
  }
}
