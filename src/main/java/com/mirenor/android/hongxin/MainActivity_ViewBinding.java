/*
 * Binds MainActivity's four tab labels into mTabs and routes taps on them and on the publish
 * button to onViewClick. unbind clears mTabs and detaches all five listeners, and may run only
 * once.
 */
package com.mirenor.android.hongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View[] views;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The first four ids are the tabs, in mTabs order; the fifth, publish, only receives the click
    // listener.
    int[] ids = {R.id.tab_map, R.id.tab_find, R.id.tab_message, R.id.tab_my, R.id.tab_publish};
    views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClick'");
      // DebouncingOnClickListener drops a tap that arrives before the previous one has been
      // handled on the main thread.
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }
    target.mTabs = Utils.listOf(
        Utils.castView(views[0], R.id.tab_map, "field 'mTabs'", TextView.class),
        Utils.castView(views[1], R.id.tab_find, "field 'mTabs'", TextView.class),
        Utils.castView(views[2], R.id.tab_message, "field 'mTabs'", TextView.class),
        Utils.castView(views[3], R.id.tab_my, "field 'mTabs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
