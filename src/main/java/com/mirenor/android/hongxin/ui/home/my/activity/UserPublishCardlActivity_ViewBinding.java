/*
 * Binds the activity's view fields and click handlers to views found under a given root, and
 * clears them again in unbind. Construction looks up each required view by id, stores it in the
 * matching field of target, and sends clicks on the back and publish views to onViewClick through
 * debounced listeners. unbind nulls every field, removes those two listeners, and may run only
 * once per binding.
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

/**
 * Holds target and the two clickable views so that unbind can undo exactly what the constructor
 * set.
 */
public class UserPublishCardlActivity_ViewBinding implements Unbinder {
  private UserPublishCardlActivity target;

  private View backView;
  private View publishView;

  @UiThread
  public UserPublishCardlActivity_ViewBinding(UserPublishCardlActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPublishCardlActivity_ViewBinding(final UserPublishCardlActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is not in the layout; the description string
    // names the field or method in that error.
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", GridView.class);
    // The back view is both a field and a click source, so it is cast to ImageView only after the
    // plain lookup.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    // Kept so unbind can detach its listener.
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap on back or publish reaches
    // onViewClick once.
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
    target.mLinkPhone = Utils.findRequiredViewAsType(source, R.id.link_phone, "field 'mLinkPhone'", EditText.class);
    target.mLinkAddress = Utils.findRequiredViewAsType(source, R.id.link_address, "field 'mLinkAddress'", EditText.class);
    target.mLinkMoney = Utils.findRequiredViewAsType(source, R.id.left_money, "field 'mLinkMoney'", EditText.class);
    // The publish button is only a click source, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.bublish_btn, "method 'onViewClick'");
    publishView = view;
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
    UserPublishCardlActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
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
    target.mLinkPhone = null;
    target.mLinkAddress = null;
    target.mLinkMoney = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    backView.setOnClickListener(null);
    backView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
