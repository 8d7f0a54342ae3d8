/*
 * Connects the views of SlaveMoneyDetailActivity's layout to its fields, and later disconnects
 * them. The constructor looks up each view by id under a root view and writes it into one of
 * eighteen activity fields. Eight tappable views get a debounced listener that forwards to
 * onViewClick, and this binding keeps a reference to each of those eight. unbind may run once,
 * after construction: it nulls all eighteen activity fields, then detaches and forgets the eight
 * listeners.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.widget.PullZoomView;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.mirenor.android.hongxin.widget.ScrollListView;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SlaveMoneyDetailActivity's views by id and routes taps to onViewClick. unbind undoes both.
 */
public class SlaveMoneyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SlaveMoneyDetailActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove each listener; views
   * bound without a listener need no reference here.
   */
  private View actionBackView;
  private View userHeadView;
  private View shareGetMoneyView;
  private View slaveInviteView;
  private View heartRelView;
  private View commentRelView;
  private View wechatFriendRelView;
  private View wechatFriendCircleRelView;

  @UiThread
  public SlaveMoneyDetailActivity_ViewBinding(SlaveMoneyDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlaveMoneyDetailActivity_ViewBinding(final SlaveMoneyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming this field and method, when the layout has no
    // view with this id, so a layout mismatch shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    // castView checks that the found view really is an ImageView before it is assigned to the
    // field.
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    actionBackView = view;
    // Every tappable view shares the same handler; onViewClick receives the tapped view as p0 and
    // tells the views apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.action_left_tv, "field 'mBackTv'", TextView.class);
    target.pzv = Utils.findRequiredViewAsType(source, R.id.pzv, "field 'pzv'", PullZoomView.class);
    target.mRobMoney = Utils.findRequiredViewAsType(source, R.id.title_money_tv, "field 'mRobMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onViewClick'");
    target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", CircleImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mNickname'", TextView.class);
    target.mHeartNum = Utils.findRequiredViewAsType(source, R.id.heart_num, "field 'mHeartNum'", TextView.class);
    target.mIconGv = Utils.findRequiredViewAsType(source, R.id.icon_gv, "field 'mIconGv'", ScrollGridView.class);
    target.mSlaveMoney = Utils.findRequiredViewAsType(source, R.id.slave_money, "field 'mSlaveMoney'", TextView.class);
    target.mTvTotalPeople = Utils.findRequiredViewAsType(source, R.id.tv_total_people, "field 'mTvTotalPeople'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_messge, "field 'mTvMessage'", TextView.class);
    target.mLeftMoney = Utils.findRequiredViewAsType(source, R.id.left_money, "field 'mLeftMoney'", TextView.class);
    target.mInviteList = Utils.findRequiredViewAsType(source, R.id.invite_list, "field 'mInviteList'", ScrollListView.class);
    target.mLinkUrl = Utils.findRequiredViewAsType(source, R.id.shop_link, "field 'mLinkUrl'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", SeekBar.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recy'", RecyclerView.class);
    // This view and the five after it only handle taps, so no activity field receives them; the
    // binding's own field is their only stored reference.
    view = Utils.findRequiredView(source, R.id.share_get_money, "method 'onViewClick'");
    shareGetMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slave_invite, "method 'onViewClick'");
    slaveInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_rel, "method 'onViewClick'");
    heartRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_rel, "method 'onViewClick'");
    commentRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_friend_rel, "method 'onViewClick'");
    wechatFriendRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_friend_circle_rel, "method 'onViewClick'");
    wechatFriendCircleRelView = view;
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
    SlaveMoneyDetailActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on view fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so any later call hits the guard above.
    this.target = null;

    // Releases each activity field so the activity no longer holds views from this tree after
    // unbinding.
    target.mBack = null;
    target.mBackTv = null;
    target.pzv = null;
    target.mRobMoney = null;
    target.mUserHead = null;
    target.mNickname = null;
    target.mHeartNum = null;
    target.mIconGv = null;
    target.mSlaveMoney = null;
    target.mTvTotalPeople = null;
    target.mTvMessage = null;
    target.mLeftMoney = null;
    target.mInviteList = null;
    target.mLinkUrl = null;
    target.mRefreshLayout = null;
    target.seekBar = null;
    target.tv_type = null;
    target.recy = null;

    // Removing the listener drops the anonymous class's hold on target; nulling the field then
    // drops this binding's hold on the view.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    shareGetMoneyView.setOnClickListener(null);
    shareGetMoneyView = null;
    slaveInviteView.setOnClickListener(null);
    slaveInviteView = null;
    heartRelView.setOnClickListener(null);
    heartRelView = null;
    commentRelView.setOnClickListener(null);
    commentRelView = null;
    wechatFriendRelView.setOnClickListener(null);
    wechatFriendRelView = null;
    wechatFriendCircleRelView.setOnClickListener(null);
    wechatFriendCircleRelView = null;
  }
}
