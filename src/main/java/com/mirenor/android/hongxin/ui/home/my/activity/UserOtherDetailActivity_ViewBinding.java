/*
 * Wires the user-detail screen of UserOtherDetailActivity to its layout. The constructor looks up
 * each required view by id under a root, type-checks it and assigns it to the activity's fields.
 * Nine views get debouncing click listeners that all forward to the one onViewClick method, so the
 * activity tells taps apart by view id. Row taps in the list go to onItemClick. Every view that
 * carries a listener is also kept in a private field here, so unbind can detach the listeners
 * after it has nulled the activity's fields.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.MyListViewpager;
import com.lzy.widget.ExpandListView;
import com.mitetix.mylibrary.weidgt.CircleImageView;

public class UserOtherDetailActivity_ViewBinding implements Unbinder {
  private UserOtherDetailActivity target;

  private View mBackView;

  /**
   * Each of these private views exists only to remove its listener in unbind. Some of them, such
   * as mDetailRelView, mCardRelView and mModifyView, have no matching field in the activity at
   * all.
   */
  private View mListView;

  private View mChatView;

  private View mFocusView;

  private View mXinView;

  private View mMoreView;

  private View mLinkView;

  private View mDetailRelView;

  private View mCardRelView;

  private View mModifyView;

  @UiThread
  public UserOtherDetailActivity_ViewBinding(UserOtherDetailActivity target) {
    // Searches the window's decor view when no other root is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOtherDetailActivity_ViewBinding(final UserOtherDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // missing. castView throws when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The list is found first as a plain View and then cast to ExpandListView for the activity
    // field.
    view = Utils.findRequiredView(source, R.id.listView, "field 'mLv' and method 'onItemClick'");
    target.mLv = Utils.castView(view, R.id.listView, "field 'mLv'", ExpandListView.class);
    mListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // These views only display data, so they are type-checked and assigned with no listener
    // attached.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.detail_head_icon, "field 'mHead'", CircleImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.focus_detail_name, "field 'mNickname'", TextView.class);
    target.mSignTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'mSignTv'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'mFansNum'", TextView.class);
    target.mFocusNum = Utils.findRequiredViewAsType(source, R.id.focus_number, "field 'mFocusNum'", TextView.class);
    target.mReadTv = Utils.findRequiredViewAsType(source, R.id.read_tv, "field 'mReadTv'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recy'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.record_viewpager, "field 'mViewPager'", MyListViewpager.class);
    target.tvPacket = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvPacket'", TextView.class);
    // The two dividers are bound as plain View with no cast, because the activity field only needs
    // View methods such as visibility.
    target.mDetailDivider = Utils.findRequiredView(source, R.id.detail_divider, "field 'mDetailDivider'");
    target.tvSingle = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvSingle'", TextView.class);
    target.mCardDivider = Utils.findRequiredView(source, R.id.card_divider, "field 'mCardDivider'");
    target.mSexIv = Utils.findRequiredViewAsType(source, R.id.detail_sex, "field 'mSexIv'", ImageView.class);
    target.mModifyRel = Utils.findRequiredViewAsType(source, R.id.modify_rel, "field 'mModifyRel'", RelativeLayout.class);
    // The four title-bar images from here on each forward to onViewClick, just as the back arrow
    // does.
    view = Utils.findRequiredView(source, R.id.action_right_img, "field 'mChatIv' and method 'onViewClick'");
    target.mChatIv = Utils.castView(view, R.id.action_right_img, "field 'mChatIv'", ImageView.class);
    mChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right_img2, "field 'mFocusIv' and method 'onViewClick'");
    target.mFocusIv = Utils.castView(view, R.id.action_right_img2, "field 'mFocusIv'", ImageView.class);
    mFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right_img_xin, "field 'mXinIv' and method 'onViewClick'");
    target.mXinIv = Utils.castView(view, R.id.action_right_img_xin, "field 'mXinIv'", ImageView.class);
    mXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right_img3, "field 'mMoreIv' and method 'onViewClick'");
    target.mMoreIv = Utils.castView(view, R.id.action_right_img3, "field 'mMoreIv'", ImageView.class);
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_title, "field 'mLinkUrl' and method 'onViewClick'");
    target.mLinkUrl = Utils.castView(view, R.id.link_title, "field 'mLinkUrl'", TextView.class);
    mLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three views have a click listener but no activity field, so the description names only
    // the method. That description is what appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.detail_rel, "method 'onViewClick'");
    mDetailRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_rel, "method 'onViewClick'");
    mCardRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_tv, "method 'onViewClick'");
    mModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * The order matters: the activity fields are nulled first, and then every listener is detached
   * through the views stored here. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserOtherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mLv = null;
    target.mHead = null;
    target.mNickname = null;
    target.mSignTv = null;
    target.mFansNum = null;
    target.mFocusNum = null;
    target.mReadTv = null;
    target.recy = null;
    target.mViewPager = null;
    target.tvPacket = null;
    target.mDetailDivider = null;
    target.tvSingle = null;
    target.mCardDivider = null;
    target.mSexIv = null;
    target.mModifyRel = null;
    target.mChatIv = null;
    target.mFocusIv = null;
    target.mXinIv = null;
    target.mMoreIv = null;
    target.mLinkUrl = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    ((AdapterView<?>) mListView).setOnItemClickListener(null);
    mListView = null;
    mChatView.setOnClickListener(null);
    mChatView = null;
    mFocusView.setOnClickListener(null);
    mFocusView = null;
    mXinView.setOnClickListener(null);
    mXinView = null;
    mMoreView.setOnClickListener(null);
    mMoreView = null;
    mLinkView.setOnClickListener(null);
    mLinkView = null;
    mDetailRelView.setOnClickListener(null);
    mDetailRelView = null;
    mCardRelView.setOnClickListener(null);
    mCardRelView = null;
    mModifyView.setOnClickListener(null);
    mModifyView = null;
  }
}
