/*
 * Connects CityShopCircleActivity's annotated fields and handlers to the views in its layout. The
 * constructor looks up each required view by id, assigns it to the activity's field, and installs
 * listeners that forward back and right-icon clicks to onViewClick and tab item clicks to
 * onItemClick. The views that hold listeners are kept so unbind can detach them. unbind clears the
 * fields and listeners and works once; a second call throws.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.HorizontalListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CityShopCircleActivity_ViewBinding implements Unbinder {
  private CityShopCircleActivity target;

  private View backClickView;

  private View rightClickView;

  private View topItemView;

  @UiThread
  public CityShopCircleActivity_ViewBinding(CityShopCircleActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so its
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityShopCircleActivity_ViewBinding(final CityShopCircleActivity target, View source) {
    this.target = target;

    View view;
    target.incRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'incRcv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // back or the right icon triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right_img, "field 'mRightIv' and method 'onViewClick'");
    target.mRightIv = Utils.castView(view, R.id.action_right_img, "field 'mRightIv'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_horizontal_lv, "field 'mTopLv' and method 'onItemClick'");
    target.mTopLv = Utils.castView(view, R.id.top_horizontal_lv, "field 'mTopLv'", HorizontalListView.class);
    topItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityShopCircleActivity target = this.target;
    // Clearing target first makes unbind one-shot, and the null check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incRcv = null;
    target.mRefreshLayout = null;
    target.mTitle = null;
    target.mBack = null;
    target.mRightIv = null;
    target.mTopLv = null;

    // Detaching the listeners stops the stored views from holding references that call into the
    // activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    ((AdapterView<?>) topItemView).setOnItemClickListener(null);
    topItemView = null;
  }
}
