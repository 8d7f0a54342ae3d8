/*
 * Looks up the fragment's eight view fields in the inflated layout and attaches click listeners to
 * phone_iv and open_vip, both of which call the fragment's onViewClick. unbind clears all of these
 * and then refuses any second call.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.PercentLinearLayout;
import com.mirenor.android.hongxin.widget.ScrollListView;

public class UserOtherRightFragment_ViewBinding implements Unbinder {
  private UserOtherRightFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * fields have been nulled.
   */
  private View mPhoneView;

  private View mOpenVipView;

  @UiThread
  public UserOtherRightFragment_ViewBinding(final UserOtherRightFragment target, View source) {
    this.target = target;

    View view;
    target.mNoneLin = Utils.findRequiredViewAsType(source, R.id.none_lin, "field 'mNoneLin'", PercentLinearLayout.class);
    target.mRightLin = Utils.findRequiredViewAsType(source, R.id.right_lin, "field 'mRightLin'", PercentLinearLayout.class);
    target.mPicListView = Utils.findRequiredViewAsType(source, R.id.pic_lv, "field 'mPicListView'", ScrollListView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.publish_content, "field 'mContent'", TextView.class);
    target.mCardLin = Utils.findRequiredViewAsType(source, R.id.card_lin, "field 'mCardLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_iv, "field 'mPhoneIv' and method 'onViewClick'");
    target.mPhoneIv = Utils.castView(view, R.id.phone_iv, "field 'mPhoneIv'", ImageView.class);
    mPhoneView = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables itself on the
    // main thread, so a double tap does not open two phone dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mShopCardRel = Utils.findRequiredViewAsType(source, R.id.shop_card_rel, "field 'mShopCardRel'", RelativeLayout.class);
    // open_vip has no field on the fragment, so this reference exists only to attach and later
    // remove its click listener.
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onViewClick'");
    mOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOtherRightFragment target = this.target;
    // Calling unbind twice throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoneLin = null;
    target.mRightLin = null;
    target.mPicListView = null;
    target.mAddress = null;
    target.mContent = null;
    target.mCardLin = null;
    target.mPhoneIv = null;
    target.mShopCardRel = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    mPhoneView.setOnClickListener(null);
    mPhoneView = null;
    mOpenVipView.setOnClickListener(null);
    mOpenVipView = null;
  }
}
