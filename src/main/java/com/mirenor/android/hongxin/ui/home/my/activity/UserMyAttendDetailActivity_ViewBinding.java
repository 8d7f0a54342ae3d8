/*
 * ButterKnife binding for UserMyAttendDetailActivity. The constructor assigns the title, back,
 * carousel, grid and list fields from source. Only the back view gets a debounced click listener
 * that forwards to onViewClick, and that view is kept so unbind can remove the listener. unbind
 * clears the fields and works only once.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.AutoSwitchView;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.mirenor.android.hongxin.widget.ScrollListView;

public class UserMyAttendDetailActivity_ViewBinding implements Unbinder {
  private UserMyAttendDetailActivity target;

  /**
   * The single stored clicked view, the back button, kept for unbind.
   */
  private View view2131296280;

  @UiThread
  public UserMyAttendDetailActivity_ViewBinding(UserMyAttendDetailActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyAttendDetailActivity_ViewBinding(final UserMyAttendDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
    // Looked up once, because it is both the mBack field and the click source.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    view2131296280 = view;
    // Debounced, so rapid repeated taps on back call onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The custom carousel, grid and list views are cast to their own types and get no listeners.
    target.mAutoSwitchView = Utils.findRequiredViewAsType(source, R.id.loopswitch, "field 'mAutoSwitchView'", AutoSwitchView.class);
    target.mBeauGv = Utils.findRequiredViewAsType(source, R.id.beau_gv, "field 'mBeauGv'", ScrollGridView.class);
    target.mInteractLv = Utils.findRequiredViewAsType(source, R.id.interact_list, "field 'mInteractLv'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMyAttendDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mAutoSwitchView = null;
    target.mBeauGv = null;
    target.mInteractLv = null;

    // Detaches the back listener so the view stops referencing the activity.
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
