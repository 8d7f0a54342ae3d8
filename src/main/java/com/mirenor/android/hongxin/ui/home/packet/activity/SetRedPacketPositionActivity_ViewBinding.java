/*
 * Fills SetRedPacketPositionActivity's ten fields, including the map view, from views found by id
 * under the window's decor view. Debounced listeners send taps on eight views to onViewClick.
 * Three of those views also fill fields: back, today's-count text and select-position text. The
 * other five are click-only: four rows and the refresh icon. unbind nulls the fields, detaches the
 * eight listeners, and throws if it runs twice.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.mirenor.android.hongxin.R;

/**
 * Binds SetRedPacketPositionActivity's views by id and routes taps to onViewClick. unbind undoes
 * both.
 */
public class SetRedPacketPositionActivity_ViewBinding implements Unbinder {
  private SetRedPacketPositionActivity target;

  /**
   * These are the views holding listeners. They are kept only so unbind can remove the listeners:
   * each is set in the constructor and nulled in unbind.
   */
  private View actionBackView;
  private View todayCanGetView;
  private View selectPosTvView;
  private View guoRelView;
  private View shiRelView;
  private View quRelView;
  private View oneRelView;
  private View refreshIvView;

  @UiThread
  public SetRedPacketPositionActivity_ViewBinding(SetRedPacketPositionActivity target) {
    // The window's decor view is the search root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRedPacketPositionActivity_ViewBinding(final SetRedPacketPositionActivity target, View source) {
    this.target = target;

    View view;
    // The binding only assigns the map view; it calls none of the map's lifecycle methods.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four text views only show values. Taps in those areas land on the matching
    // R.id.guo_rel, shi_rel, qu_rel and one_rel views bound below, so onViewClick receives the row
    // ids, not these ids.
    target.mGuoTv = Utils.findRequiredViewAsType(source, R.id.guo_tv, "field 'mGuoTv'", TextView.class);
    target.mShiTv = Utils.findRequiredViewAsType(source, R.id.shi_tv, "field 'mShiTv'", TextView.class);
    target.mQuTv = Utils.findRequiredViewAsType(source, R.id.qu_tv, "field 'mQuTv'", TextView.class);
    target.mOneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'mOneTv'", TextView.class);
    // Today's-count text is both a field and a click target, so its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.today_can_get, "field 'mCanGetTv' and method 'onViewClick'");
    target.mCanGetTv = Utils.castView(view, R.id.today_can_get, "field 'mCanGetTv'", TextView.class);
    todayCanGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The select-position text is both a field and a click target; its taps arrive with the id
    // R.id.select_pos_tv.
    view = Utils.findRequiredView(source, R.id.select_pos_tv, "field 'mSelectPos' and method 'onViewClick'");
    target.mSelectPos = Utils.castView(view, R.id.select_pos_tv, "field 'mSelectPos'", TextView.class);
    selectPosTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleBg'", RelativeLayout.class);
    // These rows have no field on the activity; they are bound only so their taps reach
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.guo_rel, "method 'onViewClick'");
    guoRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // DebouncingOnClickListener uses one enabled flag shared by all its instances. Two quick taps
    // on different rows before the main thread's next message therefore call onViewClick only for
    // the first tap.
    view = Utils.findRequiredView(source, R.id.shi_rel, "method 'onViewClick'");
    shiRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qu_rel, "method 'onViewClick'");
    quRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_rel, "method 'onViewClick'");
    oneRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The refresh icon is click-only as well, and onViewClick recognizes it by R.id.refresh_iv.
    view = Utils.findRequiredView(source, R.id.refresh_iv, "method 'onViewClick'");
    refreshIvView = view;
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
    SetRedPacketPositionActivity target = this.target;
    // Clearing target marks the binding as used, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled through the local copy of target, because this.target is already null
    // at this point.
    target.mapView = null;
    target.mTitle = null;
    target.mBack = null;
    target.mGuoTv = null;
    target.mShiTv = null;
    target.mQuTv = null;
    target.mOneTv = null;
    target.mCanGetTv = null;
    target.mSelectPos = null;
    target.mTitleBg = null;

    // Each saved view is used one last time to drop its listener and is then released, so no tap
    // can reach the activity after unbind.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    todayCanGetView.setOnClickListener(null);
    todayCanGetView = null;
    selectPosTvView.setOnClickListener(null);
    selectPosTvView = null;
    guoRelView.setOnClickListener(null);
    guoRelView = null;
    shiRelView.setOnClickListener(null);
    shiRelView = null;
    quRelView.setOnClickListener(null);
    quRelView = null;
    oneRelView.setOnClickListener(null);
    oneRelView = null;
    refreshIvView.setOnClickListener(null);
    refreshIvView = null;
  }
}
