/*
 * Binds the views of HomeMyFragment's layout to the fragment and routes clicks on seventeen of
 * them to its single onViewClick handler. The constructor looks up fourteen views by id and writes
 * them into the fragment's fields, and every clickable view is also kept in a field of this class
 * so its listener can be found again. unbind must be called once, after the views are no longer
 * needed: it nulls the fragment's view fields, then removes each click listener, and refuses a
 * second call.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.weidgt.CircleImageView;

/**
 * This is the only link between the bound views and the fragment, apart from the click listeners,
 * which capture the same fragment, so the views reach it through them until unbind clears them.
 */
public class HomeMyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as its marker that the
   * bindings are already cleared.
   */
  private HomeMyFragment target;

  /**
   * Each of these keeps a view that received a click listener so unbind can detach it; nothing
   * else reads them.
   */
  private View vipIconView;
  private View partnerRelView;
  private View userRelView;
  private View focusLinView;
  private View fansLinView;
  private View userMoneyRelView;
  private View userProfitRelView;
  private View userMyInteractRelView;
  private View userMyCollectRelView;
  private View userMyLandRelView;
  private View userOffensiveRelView;
  private View userVipRelView;
  private View personMainPageView;
  private View settingIconView;
  private View userCooperateRelView;
  private View userVipRel2View;
  private View kefuIconView;

  /**
   * Must run on the UI thread with a source that contains every id listed below. Each required
   * lookup throws IllegalStateException with the quoted field or method description when an id is
   * missing, so a layout change that drops a view fails here and not later with a null field.
   */
  @UiThread
  public HomeMyFragment_ViewBinding(final HomeMyFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener; its value is copied to the matching field before
    // the next lookup overwrites it.
    View view;
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserName'", TextView.class);
    target.mVisitorNum = Utils.findRequiredViewAsType(source, R.id.visitor_num, "field 'mVisitorNum'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'mBack'", ImageView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mHeader'", CircleImageView.class);
    target.mFollowNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'mFollowNum'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'mFansNum'", TextView.class);
    target.mEffectNum = Utils.findRequiredViewAsType(source, R.id.effect_num, "field 'mEffectNum'", TextView.class);
    target.mVipTag = Utils.findRequiredViewAsType(source, R.id.vip_tag, "field 'mVipTag'", ImageView.class);
    target.mSexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'mSexIv'", ImageView.class);
    // Looked up untyped first because this view serves both as a field and as a click source;
    // castView then checks the type and throws if the layout holds something other than an
    // ImageView under this id.
    view = Utils.findRequiredView(source, R.id.vip_icon, "field 'mOpenVipIcon' and method 'onViewClick'");
    target.mOpenVipIcon = Utils.castView(view, R.id.vip_icon, "field 'mOpenVipIcon'", ImageView.class);
    vipIconView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main looper, so a double tap calls onViewClick once. The clicked view passed
    // in is what distinguishes the seventeen sources, since they share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'mSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_partner_rel, "field 'mPartnerRel' and method 'onViewClick'");
    target.mPartnerRel = Utils.castView(view, R.id.user_partner_rel, "field 'mPartnerRel'", RelativeLayout.class);
    partnerRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Kept as a plain View with no cast and no listener, so any view type under this id is
    // accepted.
    target.mPartnerDivider = Utils.findRequiredView(source, R.id.partner_divider, "field 'mPartnerDivider'");
    // From here on the views only forward clicks: the fragment gets no field for them, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.user_rel, "method 'onViewClick'");
    userRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_lin, "method 'onViewClick'");
    focusLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_lin, "method 'onViewClick'");
    fansLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_money_rel, "method 'onViewClick'");
    userMoneyRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profit_rel, "method 'onViewClick'");
    userProfitRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_interact_rel, "method 'onViewClick'");
    userMyInteractRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collect_rel, "method 'onViewClick'");
    userMyCollectRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_land_rel, "method 'onViewClick'");
    userMyLandRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_offensive_rel, "method 'onViewClick'");
    userOffensiveRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_vip_rel, "method 'onViewClick'");
    userVipRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_main_page, "method 'onViewClick'");
    personMainPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_icon, "method 'onViewClick'");
    settingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_cooperate_rel, "method 'onViewClick'");
    userCooperateRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_vip_rel2, "method 'onViewClick'");
    userVipRel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_icon, "method 'onViewClick'");
    kefuIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeMyFragment target = this.target;
    // A second call finds null here and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding already counts as released even if a later
    // step fails.
    this.target = null;

    // Drops the fragment's references to the layout, so the views can be collected while the
    // fragment itself lives on.
    target.mUserName = null;
    target.mVisitorNum = null;
    target.mTitle = null;
    target.mBack = null;
    target.mHeader = null;
    target.mFollowNum = null;
    target.mFansNum = null;
    target.mEffectNum = null;
    target.mVipTag = null;
    target.mSexIv = null;
    target.mOpenVipIcon = null;
    target.mSign = null;
    target.mPartnerRel = null;
    target.mPartnerDivider = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target; then the field itself is cleared.
    vipIconView.setOnClickListener(null);
    vipIconView = null;
    partnerRelView.setOnClickListener(null);
    partnerRelView = null;
    userRelView.setOnClickListener(null);
    userRelView = null;
    focusLinView.setOnClickListener(null);
    focusLinView = null;
    fansLinView.setOnClickListener(null);
    fansLinView = null;
    userMoneyRelView.setOnClickListener(null);
    userMoneyRelView = null;
    userProfitRelView.setOnClickListener(null);
    userProfitRelView = null;
    userMyInteractRelView.setOnClickListener(null);
    userMyInteractRelView = null;
    userMyCollectRelView.setOnClickListener(null);
    userMyCollectRelView = null;
    userMyLandRelView.setOnClickListener(null);
    userMyLandRelView = null;
    userOffensiveRelView.setOnClickListener(null);
    userOffensiveRelView = null;
    userVipRelView.setOnClickListener(null);
    userVipRelView = null;
    personMainPageView.setOnClickListener(null);
    personMainPageView = null;
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    userCooperateRelView.setOnClickListener(null);
    userCooperateRelView = null;
    userVipRel2View.setOnClickListener(null);
    userVipRel2View = null;
    kefuIconView.setOnClickListener(null);
    kefuIconView = null;
  }
}
