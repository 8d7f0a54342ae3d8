/*
 * Binds PacketLuckyValueActivity's back button, title and rule list to its fields by view id.
 * Back-button clicks go through a debouncing listener to onViewClick. unbind clears the fields and
 * the listener, and it throws if the bindings were already cleared.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.ScrollListView;

public class PacketLuckyValueActivity_ViewBinding implements Unbinder {
  private PacketLuckyValueActivity target;

  private View view7f090018;

  @UiThread
  public PacketLuckyValueActivity_ViewBinding(PacketLuckyValueActivity target) {
    // This searches the window's decor view, so the lookups need the activity's content already in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketLuckyValueActivity_ViewBinding(final PacketLuckyValueActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    // Held for unbind, which removes the listener so the view stops referencing the activity
    // captured in it.
    view7f090018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    target.mLuckyLv = Utils.findRequiredViewAsType(source, R.id.lucky_list, "field 'mLuckyLv'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketLuckyValueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above and throw.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mLuckyLv = null;

    view7f090018.setOnClickListener(null);
    view7f090018 = null;
  }
}
