/*
 * Looks up each required view in HomePacketOneFragment's layout, stores nine of them in the
 * fragment's fields, and wraps ten tappable views in DebouncingOnClickListener so that each tap
 * calls target.onViewClick with the tapped view. The tappable views are also kept in private
 * fields, because unbind needs them to detach their listeners. A missing required id makes the
 * constructor throw from Utils, quoting the field or method description. unbind may run once after
 * construction: it nulls the fragment's fields, clears every listener and throws
 * IllegalStateException if called again.
 */
package com.mirenor.android.hongxin.ui.home.packet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.weidgt.CircleImageView;

/**
 * Binds HomePacketOneFragment's views by id and routes taps to onViewClick. unbind undoes both.
 */
public class HomePacketOneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null to mark the bindings cleared.
   */
  private HomePacketOneFragment target;

  /**
   * Each clickable view is held only so unbind can remove its listener; none of these is exposed
   * to the fragment.
   */
  private View cardRelView;
  private View refreshIvView;
  private View userIntroduceTvView;
  private View inviteIvView;
  private View shopCircleIvView;
  private View noticeIvView;
  private View luckyRelView;
  private View recordIvView;
  private View todayCanGetView;
  private View landDetailView;

  /**
   * Must run on the main thread, with source being the inflated layout that contains every id
   * below.
   */
  @UiThread
  public HomePacketOneFragment_ViewBinding(final HomePacketOneFragment target, View source) {
    this.target = target;

    // One local reused for each clickable lookup before it is stored in its own field.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    // card_rel is both a field and a click target, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.card_rel, "field 'mCardRel' and method 'onViewClick'");
    target.mCardRel = Utils.castView(view, R.id.card_rel, "field 'mCardRel'", RelativeLayout.class);
    cardRelView = view;
    // DebouncingOnClickListener drops taps on any debounced view until a runnable posted to the
    // main thread re-enables clicks, so quick double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten tappable views call the same method; onViewClick tells them apart by the view it
        // is given.
        target.onViewClick(p0);
      }
    });
    // Views that are only read, not tapped, are found and cast in one step and get no listener.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLandHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mLandHead'", CircleImageView.class);
    target.mLandAddress = Utils.findRequiredViewAsType(source, R.id.land_address, "field 'mLandAddress'", TextView.class);
    target.mLandName = Utils.findRequiredViewAsType(source, R.id.land_name, "field 'mLandName'", TextView.class);
    target.mSeek = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mSeek'", SeekBar.class);
    target.mTopProgressRel = Utils.findRequiredViewAsType(source, R.id.top_progress_rel, "field 'mTopProgressRel'", RelativeLayout.class);
    target.mCurrentValue = Utils.findRequiredViewAsType(source, R.id.current_value_tv, "field 'mCurrentValue'", TextView.class);
    // refresh_iv is a click target only, so it is not cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.refresh_iv, "method 'onViewClick'");
    refreshIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_introduce_tv, "method 'onViewClick'");
    userIntroduceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_iv, "method 'onViewClick'");
    inviteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_circle_iv, "method 'onViewClick'");
    shopCircleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_iv, "method 'onViewClick'");
    noticeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lucky_rel, "method 'onViewClick'");
    luckyRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_iv, "method 'onViewClick'");
    recordIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_can_get, "method 'onViewClick'");
    todayCanGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.land_detail, "method 'onViewClick'");
    landDetailView = view;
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
    HomePacketOneFragment target = this.target;
    // A second unbind, or one after the bindings were cleared, throws here before anything is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call.
    this.target = null;

    // The fragment's view fields are nulled so it no longer holds the views after unbind.
    target.mapView = null;
    target.mCardRel = null;
    target.mViewPager = null;
    target.mLandHead = null;
    target.mLandAddress = null;
    target.mLandName = null;
    target.mSeek = null;
    target.mTopProgressRel = null;
    target.mCurrentValue = null;

    // Each listener is removed before the field is dropped, since the anonymous listeners keep a
    // reference to the fragment.
    cardRelView.setOnClickListener(null);
    cardRelView = null;
    refreshIvView.setOnClickListener(null);
    refreshIvView = null;
    userIntroduceTvView.setOnClickListener(null);
    userIntroduceTvView = null;
    inviteIvView.setOnClickListener(null);
    inviteIvView = null;
    shopCircleIvView.setOnClickListener(null);
    shopCircleIvView = null;
    noticeIvView.setOnClickListener(null);
    noticeIvView = null;
    luckyRelView.setOnClickListener(null);
    luckyRelView = null;
    recordIvView.setOnClickListener(null);
    recordIvView = null;
    todayCanGetView.setOnClickListener(null);
    todayCanGetView = null;
    landDetailView.setOnClickListener(null);
    landDetailView = null;
  }
}
