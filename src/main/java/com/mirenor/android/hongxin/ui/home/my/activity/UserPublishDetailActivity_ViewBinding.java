/*
 * Connects the publish screen's annotated fields and click handler to views from its layout. The
 * constructor looks up each id under the source view (the window's decor view by default), casts
 * it and assigns it to the target. It also routes the back and publish buttons to onViewClick
 * through debouncing listeners. unbind clears those fields and listeners, and a second call
 * throws.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserPublishDetailActivity_ViewBinding implements Unbinder {
  private UserPublishDetailActivity target;

  private View actionBackView;
  private View bublishBtnView;

  @UiThread
  public UserPublishDetailActivity_ViewBinding(UserPublishDetailActivity target) {
    // Uses the activity's decor view as the root, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPublishDetailActivity_ViewBinding(final UserPublishDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // text names the field in that message.
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", GridView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    actionBackView = view;
    // The debouncing listener drops a tap that comes in while a previous tap is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleBg'", RelativeLayout.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.action_right, "field 'mRight'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    target.mPicNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'mPicNum'", TextView.class);
    target.mPacketContent = Utils.findRequiredViewAsType(source, R.id.packet_desc, "field 'mPacketContent'", EditText.class);
    target.mLinkName = Utils.findRequiredViewAsType(source, R.id.link_name, "field 'mLinkName'", EditText.class);
    target.mLinkUrl = Utils.findRequiredViewAsType(source, R.id.link_url, "field 'mLinkUrl'", EditText.class);
    // The publish button is bound only for its click and has no field of its own.
    view = Utils.findRequiredView(source, R.id.bublish_btn, "method 'onViewClick'");
    bublishBtnView = view;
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
    UserPublishDetailActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of acting on a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gw = null;
    target.mBack = null;
    target.mTitleBg = null;
    target.mRight = null;
    target.mTitle = null;
    target.mPicNum = null;
    target.mPacketContent = null;
    target.mLinkName = null;
    target.mLinkUrl = null;

    // Listeners are removed so the stored views no longer hold references back to the activity.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    bublishBtnView.setOnClickListener(null);
    bublishBtnView = null;
  }
}
