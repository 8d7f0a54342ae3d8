/*
 * Connects the views of a user detail screen to the activity's fields and routes their events back
 * to the activity. The constructor looks up each view by id under a root view, casts it, and
 * stores it in the matching field on the target. Five image buttons get a debouncing click
 * listener that calls onViewClick, and the list gets an item listener that calls onItemClick.
 * Views with listeners are also kept in private fields so that unbind can detach them. The
 * constructor must run on the UI thread after the layout is inflated, and unbind may be called
 * only once.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.lzy.widget.ExpandListView;
import com.mitetix.mylibrary.weidgt.CircleImageView;

public class UserMyDetailActivity_ViewBinding implements Unbinder {
  private UserMyDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is cleared
   * separately.
   */
  private View backView;

  private View listView;

  private View chatView;

  private View focusView;

  private View moreView;

  private View xinView;

  @UiThread
  public UserMyDetailActivity_ViewBinding(UserMyDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyDetailActivity_ViewBinding(final UserMyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method that need this view, and it goes into the
    // error that ButterKnife raises when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so quick double taps call onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.listView, "field 'mLv' and method 'onItemClick'");
    target.mLv = Utils.castView(view, R.id.listView, "field 'mLv'", ExpandListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // These views take no listener, so only the activity's fields hold them and there is nothing
    // to keep here for unbind.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.detail_head_icon, "field 'mHead'", CircleImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.focus_detail_name, "field 'mNickname'", TextView.class);
    target.mSignTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'mSignTv'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'mFansNum'", TextView.class);
    target.mFocusNumber = Utils.findRequiredViewAsType(source, R.id.focus_number, "field 'mFocusNumber'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recy'", RecyclerView.class);
    target.mSexIv = Utils.findRequiredViewAsType(source, R.id.detail_sex, "field 'mSexIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_right_img, "field 'mChatIv' and method 'onViewClick'");
    target.mChatIv = Utils.castView(view, R.id.action_right_img, "field 'mChatIv'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right_img2, "field 'mFocusIv' and method 'onViewClick'");
    target.mFocusIv = Utils.castView(view, R.id.action_right_img2, "field 'mFocusIv'", ImageView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right_img3, "field 'mMoreIv' and method 'onViewClick'");
    target.mMoreIv = Utils.castView(view, R.id.action_right_img3, "field 'mMoreIv'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right_img_xin, "field 'mXinIv' and method 'onViewClick'");
    target.mXinIv = Utils.castView(view, R.id.action_right_img_xin, "field 'mXinIv'", ImageView.class);
    xinView = view;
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
    UserMyDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing later on the cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used before any view is touched.
    this.target = null;

    target.mBack = null;
    target.mLv = null;
    target.mHead = null;
    target.mNickname = null;
    target.mSignTv = null;
    target.mFansNum = null;
    target.mFocusNumber = null;
    target.recy = null;
    target.mSexIv = null;
    target.mChatIv = null;
    target.mFocusIv = null;
    target.mMoreIv = null;
    target.mXinIv = null;

    // Removing the listeners drops the anonymous classes that still point at the activity, so the
    // views no longer keep it reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    xinView.setOnClickListener(null);
    xinView = null;
  }
}
