/*
 * Connects the five ImageView fields of PublishPacketsActivity to views under a root and forwards
 * clicks on close_icon, custom_rel and shop_rel to its onViewClick. The three clickable views are
 * kept in private fields so unbind can detach their listeners. unbind nulls the target reference
 * and every bound field, and a second call throws.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class PublishPacketsActivity_ViewBinding implements Unbinder {
  private PublishPacketsActivity target;

  private View view7f09011a;

  private View view7f090155;

  private View view7f090578;

  @UiThread
  public PublishPacketsActivity_ViewBinding(PublishPacketsActivity target) {
    // Searches the whole window's view tree, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPacketsActivity_ViewBinding(final PublishPacketsActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomIcon = Utils.findRequiredViewAsType(source, R.id.custom_icon, "field 'mCustomIcon'", ImageView.class);
    target.mShopIcon = Utils.findRequiredViewAsType(source, R.id.shop_icon, "field 'mShopIcon'", ImageView.class);
    target.mArticleIcon = Utils.findRequiredViewAsType(source, R.id.article_icon, "field 'mArticleIcon'", ImageView.class);
    target.mInteractIcon = Utils.findRequiredViewAsType(source, R.id.interact_icon, "field 'mInteractIcon'", ImageView.class);
    // close_icon is both a field and a click source; custom_rel and shop_rel below are click
    // sources only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'mCloseIv' and method 'onViewClick'");
    target.mCloseIv = Utils.castView(view, R.id.close_icon, "field 'mCloseIv'", ImageView.class);
    view7f09011a = view;
    // The debounced listener ignores a repeat click that arrives before the debounce resets, so
    // one tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_rel, "method 'onViewClick'");
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_rel, "method 'onViewClick'");
    view7f090578 = view;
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
    PublishPacketsActivity target = this.target;
    // The first call nulled target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomIcon = null;
    target.mShopIcon = null;
    target.mArticleIcon = null;
    target.mInteractIcon = null;
    target.mCloseIv = null;

    // Each listener captures target, so clearing it stops the views from keeping the activity
    // reachable.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
  }
}
