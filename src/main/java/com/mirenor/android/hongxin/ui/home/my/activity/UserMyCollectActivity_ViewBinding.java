/*
 * ButterKnife binding for UserMyCollectActivity. The constructor assigns the list, title and back
 * fields from source, and it attaches a debounced click listener only to back, which calls
 * onViewClick. unbind clears those fields, removes the listener and throws if called twice.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;

public class UserMyCollectActivity_ViewBinding implements Unbinder {
  private UserMyCollectActivity target;

  /**
   * The back view, kept so unbind can detach its listener.
   */
  private View view2131296280;

  @UiThread
  public UserMyCollectActivity_ViewBinding(UserMyCollectActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyCollectActivity_ViewBinding(final UserMyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mDetailLv = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'mDetailLv'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // Looked up once and cast to ImageView, because back is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    // Debounced so that quick repeated taps finish the activity only once.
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
    UserMyCollectActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailLv = null;
    target.mTitle = null;
    target.mBack = null;

    // Removes the listener before dropping the view reference.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
