/*
 * Assigns the fragment's back icon, title and message list from its inflated view, failing if any
 * id is missing. unbind nulls the three fields and throws IllegalStateException if called a second
 * time.
 */
package com.mirenor.android.hongxin.ui.home.interact.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class HomeMessageFragment_ViewBinding implements Unbinder {
  private HomeMessageFragment target;

  @UiThread
  public HomeMessageFragment_ViewBinding(HomeMessageFragment target, View source) {
    this.target = target;

    // HomeMessageFragment.initView dereferences all three views, so it depends on this binding
    // having run first.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.message_lv, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mListView = null;
  }
}
