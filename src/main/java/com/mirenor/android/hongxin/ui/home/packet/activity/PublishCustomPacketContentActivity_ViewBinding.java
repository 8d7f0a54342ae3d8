/*
 * Binds the fields of PublishCustomPacketContentActivity to views found under a given root and
 * sends clicks on seven views to its onViewClick method. The constructor looks up each view by
 * resource id and casts it to the field's declared type. It also keeps the seven clickable views
 * in the view7f fields so unbind can detach their listeners later. unbind may run only once; it
 * nulls every field it set on the target and clears each listener, so the activity's view fields
 * are null afterwards.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class PublishCustomPacketContentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, and a second unbind call checks
   * for that.
   */
  private PublishCustomPacketContentActivity target;

  /**
   * Each view7f field keeps one clickable view so unbind can remove the listener attached in the
   * constructor; views that are only assigned to fields are not kept here.
   */
  private View view7f090018;

  private View view7f09002c;

  private View view7f0903be;

  private View view7f0900e2;

  private View view7f0904a3;

  private View view7f090495;

  private View view7f090447;

  @UiThread
  public PublishCustomPacketContentActivity_ViewBinding(
      PublishCustomPacketContentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCustomPacketContentActivity_ViewBinding(final PublishCustomPacketContentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source, and the
    // cast fails if the view is not a GridView; the quoted description only feeds those error
    // messages.
    target.gw = Utils.findRequiredViewAsType(source, R.id.gw, "field 'gw'", GridView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view7f090018 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClick once; p0 is the clicked view, the only
    // thing onViewClick receives to tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mRight' and method 'onViewClick'");
    target.mRight = Utils.castView(view, R.id.action_right, "field 'mRight'", TextView.class);
    view7f09002c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    target.mPicNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'mPicNum'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.publish_packet_pos, "field 'mPosition'", TextView.class);
    target.mPacketTitle = Utils.findRequiredViewAsType(source, R.id.packet_title, "field 'mPacketTitle'", EditText.class);
    target.mPacketContent = Utils.findRequiredViewAsType(source, R.id.packet_desc, "field 'mPacketContent'", EditText.class);
    target.mPacketClass = Utils.findRequiredViewAsType(source, R.id.publish_packet_class, "field 'mPacketClass'", TextView.class);
    target.mPacketMoney = Utils.findRequiredViewAsType(source, R.id.publish_packet_money, "field 'mPacketMoney'", EditText.class);
    target.mPacketNums = Utils.findRequiredViewAsType(source, R.id.publish_packet_num, "field 'mPacketNums'", EditText.class);
    target.mSetIcon = Utils.findRequiredViewAsType(source, R.id.more_set_icon, "field 'mSetIcon'", ImageView.class);
    target.mMoreSetLin = Utils.findRequiredViewAsType(source, R.id.more_set_lin, "field 'mMoreSetLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_set_rel, "field 'mMoreSetRel' and method 'onViewClick'");
    target.mMoreSetRel = Utils.castView(view, R.id.more_set_rel, "field 'mMoreSetRel'", RelativeLayout.class);
    view7f0903be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.permission = Utils.findRequiredViewAsType(source, R.id.permission, "field 'permission'", TextView.class);
    target.mLinkName = Utils.findRequiredViewAsType(source, R.id.link_name, "field 'mLinkName'", EditText.class);
    target.mLinkUrl = Utils.findRequiredViewAsType(source, R.id.link_address, "field 'mLinkUrl'", EditText.class);
    // These click-only views get no field on the target, only a listener and the stored reference
    // that unbind needs.
    view = Utils.findRequiredView(source, R.id.bublish_btn, "method 'onViewClick'");
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_packet_pos_rel, "method 'onViewClick'");
    view7f0904a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_packet_class_rel, "method 'onViewClick'");
    view7f090495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_rel, "method 'onViewClick'");
    view7f090447 = view;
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
    PublishCustomPacketContentActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer holds the activity, even if a later
    // step throws.
    this.target = null;

    target.gw = null;
    target.mBack = null;
    target.mRight = null;
    target.mTitle = null;
    target.mPicNum = null;
    target.mPosition = null;
    target.mPacketTitle = null;
    target.mPacketContent = null;
    target.mPacketClass = null;
    target.mPacketMoney = null;
    target.mPacketNums = null;
    target.mSetIcon = null;
    target.mMoreSetLin = null;
    target.mMoreSetRel = null;
    target.permission = null;
    target.mLinkName = null;
    target.mLinkUrl = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    view7f090018.setOnClickListener(null);
    view7f090018 = null;
    view7f09002c.setOnClickListener(null);
    view7f09002c = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0904a3.setOnClickListener(null);
    view7f0904a3 = null;
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
    view7f090447.setOnClickListener(null);
    view7f090447 = null;
  }
}
