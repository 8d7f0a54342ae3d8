/*
 * Connects the activity's layout to its fields and handlers. Each required view is looked up by id
 * and cast. The back and renew views forward clicks to onViewClick through a debouncing listener,
 * and the plan grid forwards item taps to onItemClick. The views that received listeners are kept
 * in fields so unbind can detach them. unbind nulls every bound field, and a second call throws
 * IllegalStateException.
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

public class UserHasVipActivity_ViewBinding implements Unbinder {
  private UserHasVipActivity target;

  /**
   * Views that were given listeners, kept only so unbind can remove those listeners.
   */
  private View view2131297623;

  private View view2131296280;

  private View view2131298032;

  @UiThread
  public UserHasVipActivity_ViewBinding(UserHasVipActivity target) {
    // This one-argument form binds against the whole window, so every id is looked up in the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHasVipActivity_ViewBinding(final UserHasVipActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with a message that names the quoted field.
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
    target.mTitleRel = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vip_gv, "field 'mVipGv' and method 'onItemClick'");
    target.mVipGv = Utils.castView(view, R.id.vip_gv, "field 'mVipGv'", GridView.class);
    view2131298032 = view;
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
    view2131297623 = view;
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
    UserHasVipActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mTitleRel = null;
    target.mVipGv = null;
    target.mIsVipRel = null;
    target.mVipTime = null;
    target.mSetVipTv = null;

    // Listeners are cleared so the views stop calling into the activity after unbind.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    ((AdapterView<?>) view2131298032).setOnItemClickListener(null);
    view2131298032 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
  }
}
