/*
 * Binds UserMyLandDetailActivity's sixteen view fields and routes nine click sources to its single
 * onViewClick handler. Seven views are both stored and clickable, nine are stored only, and two
 * (other_land and exchange_rel) are clickable only. Each clickable view is kept in a private field
 * so unbind can detach its listener. unbind nulls every stored field and every listener, and
 * throws if it is called a second time.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.MyRecycleImageView;

public class UserMyLandDetailActivity_ViewBinding implements Unbinder {
  private UserMyLandDetailActivity target;

  /**
   * There are nine of these fields, declared in the order their views are bound, one for each
   * click source.
   */
  private View view2131296280;

  private View view2131296300;

  private View view2131297014;

  private View view2131296975;

  private View view2131297564;

  private View view2131297562;

  private View view2131297558;

  private View view2131297321;

  private View view2131296712;

  @UiThread
  public UserMyLandDetailActivity_ViewBinding(UserMyLandDetailActivity target) {
    // Lookups search the whole window's decor view, so an id anywhere in the activity's window
    // satisfies a required binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyLandDetailActivity_ViewBinding(final UserMyLandDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fields are filled in the order written. The first missing or mistyped id throws, which
    // leaves later fields unset and their listeners unattached.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mRight' and method 'onViewClick'");
    target.mRight = Utils.castView(view, R.id.action_right, "field 'mRight'", TextView.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The land background is a clickable MyRecycleImageView. The layout view at land_bg must be
    // that type, or castView throws.
    view = Utils.findRequiredView(source, R.id.land_bg, "field 'mLandBg' and method 'onViewClick'");
    target.mLandBg = Utils.castView(view, R.id.land_bg, "field 'mLandBg'", MyRecycleImageView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three text views use ids that differ from their field names (item_user_id, vip_icon
    // and item_user_sign). Renaming a layout id therefore means changing these lookups, not the
    // fields.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.item_user_id, "field 'mUserName'", TextView.class);
    target.mLandFlag = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mLandFlag'", TextView.class);
    target.mLandAddress = Utils.findRequiredViewAsType(source, R.id.item_user_sign, "field 'mLandAddress'", TextView.class);
    // The head image uses the generic id iv and is cast to CircleImageView, so the view at that id
    // must have that type.
    view = Utils.findRequiredView(source, R.id.iv, "field 'mHead' and method 'onViewClick'");
    target.mHead = Utils.castView(view, R.id.iv, "field 'mHead'", CircleImageView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.money_land_tv, "field 'mPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_tv, "field 'mSaleTv' and method 'onViewClick'");
    target.mSaleTv = Utils.castView(view, R.id.sale_tv, "field 'mSaleTv'", TextView.class);
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The sale panel, the price input, the submit text and the bottom bar are stored but get no
    // listener here. Taps on mSubmitTv do not reach onViewClick through this binding.
    target.mSaleLandRel = Utils.findRequiredViewAsType(source, R.id.sale_land_rel, "field 'mSaleLandRel'", RelativeLayout.class);
    target.mMoneyEt = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'mMoneyEt'", EditText.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    target.mBottomRel = Utils.findRequiredViewAsType(source, R.id.bottom_rel, "field 'mBottomRel'", LinearLayout.class);
    // The confirm and cancel icons share onViewClick with every other source, so the handler can
    // only tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.sale_sure_iv, "field 'mYesIv' and method 'onViewClick'");
    target.mYesIv = Utils.castView(view, R.id.sale_sure_iv, "field 'mYesIv'", ImageView.class);
    view2131297562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_cancel_iv, "field 'mNoIv' and method 'onViewClick'");
    target.mNoIv = Utils.castView(view, R.id.sale_cancel_iv, "field 'mNoIv'", ImageView.class);
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // other_land and exchange_rel have no activity field. They exist in this binding only as click
    // routes.
    view = Utils.findRequiredView(source, R.id.other_land, "method 'onViewClick'");
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_rel, "method 'onViewClick'");
    view2131296712 = view;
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
    UserMyLandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen stored fields are nulled. The two click-only views have no activity field to
    // clear.
    target.mTitle = null;
    target.mBack = null;
    target.mRight = null;
    target.mLandBg = null;
    target.mUserName = null;
    target.mLandFlag = null;
    target.mLandAddress = null;
    target.mHead = null;
    target.mPrice = null;
    target.mSaleTv = null;
    target.mSaleLandRel = null;
    target.mMoneyEt = null;
    target.mSubmitTv = null;
    target.mBottomRel = null;
    target.mYesIv = null;
    target.mNoIv = null;

    // Each of the nine click sources loses its listener before its field is nulled. Skipping one
    // would leave a listener that still calls onViewClick on the released activity.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
