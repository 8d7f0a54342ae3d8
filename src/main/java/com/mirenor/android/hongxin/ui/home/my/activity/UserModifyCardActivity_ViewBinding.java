/*
 * Connects the activity's views and clicks. The constructor looks up each view by id under the
 * given root, or the window's decor view, and assigns it to the matching activity field. Clicks on
 * the back and publish buttons go to onViewClick through debouncing listeners. unbind clears those
 * fields and listeners and may run only once.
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

public class UserModifyCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private UserModifyCardActivity target;

  /**
   * The back and publish views are kept here so unbind can remove their listeners.
   */
  private View viewActionBack;

  private View viewBublishBtn;

  @UiThread
  public UserModifyCardActivity_ViewBinding(UserModifyCardActivity target) {
    // Uses the decor view as the root, so every id below must be found in the activity's own
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserModifyCardActivity_ViewBinding(final UserModifyCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", GridView.class);
    // The back view serves both as the mBack field and as a click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    viewActionBack = view;
    // The debouncing listener drops clicks that come before the previous one has been handled, so
    // a double tap on publish doesn't call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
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
    // The publish button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.bublish_btn, "method 'onViewClick'");
    viewBublishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserModifyCardActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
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

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    viewActionBack.setOnClickListener(null);
    viewActionBack = null;
    viewBublishBtn.setOnClickListener(null);
    viewBublishBtn = null;
  }
}
