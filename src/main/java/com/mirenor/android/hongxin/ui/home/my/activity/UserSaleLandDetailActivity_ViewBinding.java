/*
 * Wires UserSaleLandDetailActivity to its layout in the ButterKnife style. It finds each required
 * view by id and assigns it to the matching field. Seven clickable ids are routed to the
 * activity's onViewClick. unbind later clears the fields and the listeners once.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.MyRecycleImageView;

/**
 * The binding holds the target and the clickable views so that unbind can detach the same
 * listeners it attached.
 */
public class UserSaleLandDetailActivity_ViewBinding implements Unbinder {
  private UserSaleLandDetailActivity target;

  /**
   * These views are kept even where the activity has no field for them (other_land and submit_tv),
   * because unbind needs them to remove their listeners.
   */
  private View mBackView;
  private View mRightView;
  private View mHeadView;
  private View mYesView;
  private View mNoView;
  private View mOtherLandView;
  private View mSubmitView;

  @UiThread
  public UserSaleLandDetailActivity_ViewBinding(UserSaleLandDetailActivity target) {
    // Binding to an activity uses its window's decor view as the root, so every id below is
    // searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSaleLandDetailActivity_ViewBinding(final UserSaleLandDetailActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    View view;
    // The view is looked up once and used twice, for the mBack field and for the click listener.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mRight' and method 'onViewClick'");
    target.mRight = Utils.castView(view, R.id.action_right, "field 'mRight'", TextView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLandBg = Utils.findRequiredViewAsType(source, R.id.land_bg, "field 'mLandBg'", MyRecycleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.item_user_id, "field 'mUserName'", TextView.class);
    target.mLandFlag = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mLandFlag'", TextView.class);
    target.mLandAddress = Utils.findRequiredViewAsType(source, R.id.item_user_sign, "field 'mLandAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'mHead' and method 'onViewClick'");
    target.mHead = Utils.castView(view, R.id.iv, "field 'mHead'", CircleImageView.class);
    mHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.money_land_tv, "field 'mPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_sure_iv, "field 'mYesIv' and method 'onViewClick'");
    target.mYesIv = Utils.castView(view, R.id.sale_sure_iv, "field 'mYesIv'", ImageView.class);
    mYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_cancel_iv, "field 'mNoIv' and method 'onViewClick'");
    target.mNoIv = Utils.castView(view, R.id.sale_cancel_iv, "field 'mNoIv'", ImageView.class);
    mNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'mMoneyEt'", EditText.class);
    // Only a listener is bound here, since the activity has no field for the "other land" entry or
    // for the submit button.
    view = Utils.findRequiredView(source, R.id.other_land, "method 'onViewClick'");
    mOtherLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClick'");
    mSubmitView = view;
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
    UserSaleLandDetailActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references the activity holds to its views.
    target.mTitle = null;
    target.mBack = null;
    target.mRight = null;
    target.mLandBg = null;
    target.mUserName = null;
    target.mLandFlag = null;
    target.mLandAddress = null;
    target.mHead = null;
    target.mPrice = null;
    target.mYesIv = null;
    target.mNoIv = null;
    target.mMoneyEt = null;

    // Each listener removed here was set in the constructor. Clearing it keeps a late click from
    // reaching the activity after unbind.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
    mHeadView.setOnClickListener(null);
    mHeadView = null;
    mYesView.setOnClickListener(null);
    mYesView = null;
    mNoView.setOnClickListener(null);
    mNoView = null;
    mOtherLandView.setOnClickListener(null);
    mOtherLandView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
