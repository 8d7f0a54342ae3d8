/*
 * Connects BonusThisMonthFragment's list field to its view on construction and clears it in
 * unbind. unbind works once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class BonusThisMonthFragment_ViewBinding implements Unbinder {
  private BonusThisMonthFragment target;

  @UiThread
  public BonusThisMonthFragment_ViewBinding(BonusThisMonthFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a ListView; the quoted
    // field name goes into the error message.
    target.mBonusLv = Utils.findRequiredViewAsType(source, R.id.bonus_horizontal_lv, "field 'mBonusLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusThisMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBonusLv = null;
  }
}
