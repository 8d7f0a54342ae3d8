/*
 * Binds UserFocusDetailActivity's header views, list and horizontal strip into its fields with
 * ButterKnife. It sends clicks on the back button and action_right_img2 to onViewClick, whose
 * switch handles exactly those two ids. The constructor does every lookup and attaches every
 * listener at once. unbind clears the fields and removes both listeners, and may be called only
 * once. The two clickable views are held here so their listeners can be removed during unbind.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.lzy.widget.ExpandListView;
import com.mitetix.mylibrary.weidgt.CircleImageView;

public class UserFocusDetailActivity_ViewBinding implements Unbinder {
  private UserFocusDetailActivity target;

  private View mBackView;

  private View mRightImg2View;

  /**
   * The decor view is the lookup root, so the content view has to be in place before binding.
   */
  @UiThread
  public UserFocusDetailActivity_ViewBinding(UserFocusDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFocusDetailActivity_ViewBinding(final UserFocusDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing from the layout, and the cast throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mLv'", ExpandListView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.detail_head_icon, "field 'mHead'", CircleImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.focus_detail_name, "field 'mNickname'", TextView.class);
    target.mSignTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'mSignTv'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'mFansNum'", TextView.class);
    target.mReadNum = Utils.findRequiredViewAsType(source, R.id.read_tv, "field 'mReadNum'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recy'", RecyclerView.class);
    // action_right_img2 has no field in the activity; only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.action_right_img2, "method 'onViewClick'");
    mRightImg2View = view;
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
    UserFocusDetailActivity target = this.target;
    // this.target is nulled on the next line, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mLv = null;
    target.mHead = null;
    target.mNickname = null;
    target.mSignTv = null;
    target.mFansNum = null;
    target.mReadNum = null;
    target.recy = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mRightImg2View.setOnClickListener(null);
    mRightImg2View = null;
  }
}
