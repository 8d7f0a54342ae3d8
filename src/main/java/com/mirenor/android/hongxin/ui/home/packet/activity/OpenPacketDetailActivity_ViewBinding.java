/*
 * Fills OpenPacketDetailActivity's fields from views found by id under the window's decor view.
 * Ten views get debounced click listeners that call onViewClick, and the icon grid gets an item
 * listener that calls onItemClick. Unlike the get-packet detail binding, here the list under
 * R.id.recyclerView is a RecyclerView with no listener, and the item listener sits on the grid
 * instead. Each view carrying a listener is kept in a private field. unbind nulls the activity's
 * fields, detaches those listeners, and throws if it runs twice.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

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

import com.lzy.widget.PullZoomView;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.mitetix.mylibrary.weidgt.CircleImageView;

/**
 * Binds OpenPacketDetailActivity's views by id and routes taps to onViewClick and item taps to
 * onItemClick. unbind undoes both.
 */
public class OpenPacketDetailActivity_ViewBinding implements Unbinder {
  private OpenPacketDetailActivity target;

  /**
   * These are the views holding listeners. They are kept only so unbind can remove the listeners:
   * each is set in the constructor and nulled in unbind.
   */
  private View actionBackView;
  private View actionRightView;
  private View iconGvView;
  private View onePicIvView;
  private View linkTitleView;
  private View userHeadView;
  private View heartRelView;
  private View commentRelView;
  private View wechatFriendCircleRelView;
  private View rightIocnRelView;
  private View wechatFriendRelView;

  @UiThread
  public OpenPacketDetailActivity_ViewBinding(OpenPacketDetailActivity target) {
    // The window's decor view is the search root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPacketDetailActivity_ViewBinding(final OpenPacketDetailActivity target, View source) {
    this.target = target;

    View view;
    // Back and the right-hand action view (field mReportTv) both go to onViewClick, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
    target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
    actionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right, "field 'mReportTv' and method 'onViewClick'");
    target.mReportTv = Utils.castView(view, R.id.action_right, "field 'mReportTv'", TextView.class);
    actionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.action_left_tv, "field 'mBackTv'", TextView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_rel, "field 'mEmptyView'", RelativeLayout.class);
    target.mHeartNum = Utils.findRequiredViewAsType(source, R.id.heart_num, "field 'mHeartNum'", TextView.class);
    // mRightIcon only receives the image. Taps on that area are taken by the separate
    // R.id.right_iocn_rel view bound further down.
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_iocn_0, "field 'mRightIcon'", ImageView.class);
    target.mRobMoney = Utils.findRequiredViewAsType(source, R.id.title_money_tv, "field 'mRobMoney'", TextView.class);
    // The grid is the item-click source in this screen. The cast to AdapterView below requires
    // ScrollGridView to be an AdapterView, or binding throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.icon_gv, "field 'mIconGv' and method 'onItemClick'");
    target.mIconGv = Utils.castView(view, R.id.icon_gv, "field 'mIconGv'", ScrollGridView.class);
    iconGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments pass through unchanged: the grid, the cell view, the position and the
        // row id.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // The single-picture view is both a field and a click source, so its view is kept for unbind
    // like the others.
    view = Utils.findRequiredView(source, R.id.one_pic_iv, "field 'mOnePic' and method 'onViewClick'");
    target.mOnePic = Utils.castView(view, R.id.one_pic_iv, "field 'mOnePic'", ImageView.class);
    onePicIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mNickname'", TextView.class);
    target.mLinkName = Utils.findRequiredViewAsType(source, R.id.shop_link_name, "field 'mLinkName'", TextView.class);
    target.mLinkUrl = Utils.findRequiredViewAsType(source, R.id.shop_link, "field 'mLinkUrl'", TextView.class);
    target.mShowMoneyRel = Utils.findRequiredViewAsType(source, R.id.show_money_rel, "field 'mShowMoneyRel'", RelativeLayout.class);
    target.mShopLinkRel = Utils.findRequiredViewAsType(source, R.id.shop_link_rel, "field 'mShopLinkRel'", RelativeLayout.class);
    // The link title is both a field and a click target; its taps arrive in onViewClick with the
    // id R.id.link_title.
    view = Utils.findRequiredView(source, R.id.link_title, "field 'mLinkBtn' and method 'onViewClick'");
    target.mLinkBtn = Utils.castView(view, R.id.link_title, "field 'mLinkBtn'", TextView.class);
    linkTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mShopContent = Utils.findRequiredViewAsType(source, R.id.shop_content, "field 'mShopContent'", TextView.class);
    // mZanIv is bound for display only; taps in that area go to R.id.heart_rel instead.
    target.mZanIv = Utils.findRequiredViewAsType(source, R.id.heart_icon, "field 'mZanIv'", ImageView.class);
    target.pzv = Utils.findRequiredViewAsType(source, R.id.pzv, "field 'pzv'", PullZoomView.class);
    // Unlike the grid, this list gets no listener from the binding.
    target.recy = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onViewClick'");
    target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", CircleImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The like, comment, share and right-icon rows have no field on the activity. They are bound
    // only so their taps reach onViewClick, which can tell them apart only by view id.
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
    view = Utils.findRequiredView(source, R.id.wechat_friend_circle_rel, "method 'onViewClick'");
    wechatFriendCircleRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iocn_rel, "method 'onViewClick'");
    rightIocnRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_friend_rel, "method 'onViewClick'");
    wechatFriendRelView = view;
    // DebouncingOnClickListener uses one enabled flag shared by all its instances. Two taps on
    // different views before the main thread's next message therefore call onViewClick only for
    // the first tap.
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
    OpenPacketDetailActivity target = this.target;
    // Clearing target marks the binding as used, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled through the local copy of target, because this.target is already null
    // at this point.
    target.mBack = null;
    target.mReportTv = null;
    target.mBackTv = null;
    target.mEmptyTv = null;
    target.mEmptyView = null;
    target.mHeartNum = null;
    target.mRightIcon = null;
    target.mRobMoney = null;
    target.mIconGv = null;
    target.mOnePic = null;
    target.mNickname = null;
    target.mLinkName = null;
    target.mLinkUrl = null;
    target.mShowMoneyRel = null;
    target.mShopLinkRel = null;
    target.mLinkBtn = null;
    target.mShopContent = null;
    target.mZanIv = null;
    target.pzv = null;
    target.recy = null;
    target.mUserHead = null;

    actionBackView.setOnClickListener(null);
    actionBackView = null;
    actionRightView.setOnClickListener(null);
    actionRightView = null;
    ((AdapterView<?>) iconGvView).setOnItemClickListener(null);
    iconGvView = null;
    onePicIvView.setOnClickListener(null);
    onePicIvView = null;
    linkTitleView.setOnClickListener(null);
    linkTitleView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    heartRelView.setOnClickListener(null);
    heartRelView = null;
    commentRelView.setOnClickListener(null);
    commentRelView = null;
    wechatFriendCircleRelView.setOnClickListener(null);
    wechatFriendCircleRelView = null;
    rightIocnRelView.setOnClickListener(null);
    rightIocnRelView = null;
    wechatFriendRelView.setOnClickListener(null);
    wechatFriendRelView = null;
  }
}
