/*
 * Connects CustomerServiceActivity to its layout. The constructor fills eight view fields, and the
 * back icon, the only click source, forwards debounced clicks to onViewClicked. unbind sets those
 * fields to null and removes the back listener. It throws IllegalStateException if the bindings
 * are already cleared.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  /**
   * Kept only so that unbind can remove the back icon's listener.
   */
  private View backView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has another type.
    target.customerRcv = Utils.findRequiredViewAsType(source, R.id.customer_rcv, "field 'customerRcv'", RecyclerView.class);
    // Looked up once, because the same view fills actionBack and receives the click listener.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'actionBack' and method 'onViewClicked'");
    target.actionBack = Utils.castView(view, R.id.action_back, "field 'actionBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionLeftTv = Utils.findRequiredViewAsType(source, R.id.action_left_tv, "field 'actionLeftTv'", TextView.class);
    target.actionBackHome = Utils.findRequiredViewAsType(source, R.id.action_back_home, "field 'actionBackHome'", ImageView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'actionTitle'", TextView.class);
    target.actionRightImg = Utils.findRequiredViewAsType(source, R.id.action_right_img, "field 'actionRightImg'", ImageView.class);
    target.actionRight = Utils.findRequiredViewAsType(source, R.id.action_right, "field 'actionRight'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call throws at the null check instead of
    // touching views that are already cleared.
    this.target = null;

    target.customerRcv = null;
    target.actionBack = null;
    target.actionLeftTv = null;
    target.actionBackHome = null;
    target.actionTitle = null;
    target.actionRightImg = null;
    target.actionRight = null;
    target.titleView = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
