/*
 * Fills GetPacketDetailActivity's fields from views found by id under the window's decor view.
 * Debounced click listeners on six views call onViewClick, and an item listener on the list calls
 * onItemClick. Each view that carries a listener is also kept in a private field, so unbind can
 * detach it after nulling the activity's fields. target is set first in the constructor and
 * cleared first in unbind, which is what makes a second unbind throw.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.widget.PullZoomView;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.mirenor.android.hongxin.widget.ScrollListView;
import com.mitetix.mylibrary.weidgt.CircleImageView;

/**
 * Binds GetPacketDetailActivity's views by id and routes taps to onViewClick and item taps to
 * onItemClick. unbind undoes both.
 */
public class GetPacketDetailActivity_ViewBinding implements Unbinder {
  private GetPacketDetailActivity target;

  /**
   * These are the views holding listeners. They are kept only so unbind can remove the listeners:
   * each is set in the constructor and nulled in unbind.
   */
  private View recyclerViewView;
  private View userHeadView;
  private View actionBackView;
  private View commentRelView;
  private View heartRelView;
  private View wechatFriendCircleRelView;
  private View wechatFriendRelView;

  @UiThread
  public GetPacketDetailActivity_ViewBinding(GetPacketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPacketDetailActivity_ViewBinding(final GetPacketDetailActivity target, View source) {
    this.target = target;

    View view;
    target.pzv = Utils.findRequiredViewAsType(source, R.id.pzv, "field 'pzv'", PullZoomView.class);
    target.mIconGv = Utils.findRequiredViewAsType(source, R.id.icon_gv, "field 'mIconGv'", ScrollGridView.class);
    // This is a required lookup, so a missing R.id.recyclerView throws. The same view is cast to
    // AdapterView below for the item listener, so ScrollListView has to be an AdapterView, or
    // binding fails with ClassCastException.
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recy' and method 'onItemClick'");
    target.recy = Utils.castView(view, R.id.recyclerView, "field 'recy'", ScrollListView.class);
    recyclerViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments pass through unchanged: the list, the row view, the position and the
        // row id.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mAlreadllyGet = Utils.findRequiredViewAsType(source, R.id.alreadlly_get, "field 'mAlreadllyGet'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mNickname'", TextView.class);
    target.mShopContent = Utils.findRequiredViewAsType(source, R.id.shop_content, "field 'mShopContent'", TextView.class);
    target.mHeartNum = Utils.findRequiredViewAsType(source, R.id.heart_num, "field 'mHeartNum'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onViewClick'");
    target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", CircleImageView.class);
    userHeadView = view;
    // DebouncingOnClickListener uses one enabled flag shared by all its instances. A second tap
    // arriving before the main thread runs its next message is dropped, even on a different view,
    // so a quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_rel, "field 'mEmptyView'", RelativeLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mRobMoney = Utils.findRequiredViewAsType(source, R.id.title_money_tv, "field 'mRobMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.action_left_tv, "field 'mBackTv'", TextView.class);
    target.mShowMoneyRel = Utils.findRequiredViewAsType(source, R.id.get_money_rel, "field 'mShowMoneyRel'", RelativeLayout.class);
    target.mLinkUrl = Utils.findRequiredViewAsType(source, R.id.shop_link, "field 'mLinkUrl'", TextView.class);
    // The comment, like and two share rows have no field on the activity. They are bound only for
    // clicks, so onViewClick can tell them apart only by view id.
    view = Utils.findRequiredView(source, R.id.comment_rel, "method 'onViewClick'");
    commentRelView = view;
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
    view = Utils.findRequiredView(source, R.id.wechat_friend_circle_rel, "method 'onViewClick'");
    wechatFriendCircleRelView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPacketDetailActivity target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled through the local copy of target, because this.target is already null
    // at this point.
    target.pzv = null;
    target.mIconGv = null;
    target.recy = null;
    target.mAlreadllyGet = null;
    target.mNickname = null;
    target.mShopContent = null;
    target.mHeartNum = null;
    target.mUsername = null;
    target.mUserHead = null;
    target.mEmptyView = null;
    target.mEmptyTv = null;
    target.mRobMoney = null;
    target.mBack = null;
    target.mBackTv = null;
    target.mShowMoneyRel = null;
    target.mLinkUrl = null;

    ((AdapterView<?>) recyclerViewView).setOnItemClickListener(null);
    recyclerViewView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    commentRelView.setOnClickListener(null);
    commentRelView = null;
    heartRelView.setOnClickListener(null);
    heartRelView = null;
    wechatFriendCircleRelView.setOnClickListener(null);
    wechatFriendCircleRelView = null;
    wechatFriendRelView.setOnClickListener(null);
    wechatFriendRelView = null;
  }
}
