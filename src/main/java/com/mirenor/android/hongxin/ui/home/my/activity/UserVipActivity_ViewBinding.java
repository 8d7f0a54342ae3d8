/*
 * Connects the activity's annotated view fields and handlers to the views in a layout, and
 * releases them again in unbind. The constructor looks up each required view by id and stores it
 * into the activity's fields. It wires the back icon and buy button to onViewClick and the grid to
 * onItemClick. The three views that carry listeners are kept so unbind can detach them.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserVipActivity_ViewBinding implements Unbinder {
  private UserVipActivity target;

  private View backView;

  private View vipGvView;

  private View setVipView;

  @UiThread
  public UserVipActivity_ViewBinding(UserVipActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVipActivity_ViewBinding(final UserVipActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException when the id is absent or the view has another
    // type; the description string is used only in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on the buy button starts one wallet request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTitleRel = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vip_gv, "field 'mVipGv' and method 'onItemClick'");
    target.mVipGv = Utils.castView(view, R.id.vip_gv, "field 'mVipGv'", GridView.class);
    vipGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mIsVipRel = Utils.findRequiredViewAsType(source, R.id.is_vip_rel, "field 'mIsVipRel'", RelativeLayout.class);
    target.mVipTime = Utils.findRequiredViewAsType(source, R.id.vip_open_time, "field 'mVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_vip, "field 'mSetVipTv' and method 'onViewClick'");
    target.mSetVipTv = Utils.castView(view, R.id.set_vip, "field 'mSetVipTv'", TextView.class);
    setVipView = view;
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
    UserVipActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mTitleRel = null;
    target.mVipGv = null;
    target.mIsVipRel = null;
    target.mVipTime = null;
    target.mSetVipTv = null;

    // Listeners are detached so the views stop holding the activity through these inner classes.
    backView.setOnClickListener(null);
    backView = null;
    ((AdapterView<?>) vipGvView).setOnItemClickListener(null);
    vipGvView = null;
    setVipView.setOnClickListener(null);
    setVipView = null;
  }
}
