/*
 * Connects an inflated layout to the fragment: it looks up the list view and the add-icon image,
 * stores them in the fragment's fields, and sends list item taps to the fragment's onItemClick.
 * unbind undoes every step, and the binding cannot be used again afterwards.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.lzy.widget.ExpandListView;

public class UserOtherLeftFragment_ViewBinding implements Unbinder {
  private UserOtherLeftFragment target;

  private View mLvView;

  @UiThread
  public UserOtherLeftFragment_ViewBinding(final UserOtherLeftFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // is used in that error message.
    view = Utils.findRequiredView(source, R.id.listView, "field 'mLv' and method 'onItemClick'");
    target.mLv = Utils.castView(view, R.id.listView, "field 'mLv'", ExpandListView.class);
    // The raw view is kept so unbind can remove the item listener even after target.mLv has been
    // cleared.
    mLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.mAddIcon = Utils.findRequiredViewAsType(source, R.id.publish_iv, "field 'mAddIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOtherLeftFragment target = this.target;
    // A second unbind call ends here with an exception, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.mAddIcon = null;

    ((AdapterView<?>) mLvView).setOnItemClickListener(null);
    mLvView = null;
  }
}
