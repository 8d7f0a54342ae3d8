/*
 * Binds each follow record to a RecyclerView row showing an avatar, nickname, bio and a follow
 * button, using BaseQuickAdapter's convert callback. For each row, convert loads the avatar
 * through Glide with a fallback request and replaces an empty nickname or bio with fixed text. It
 * then styles the button from isIs_follow and wires its click to the listener given at
 * construction. The adapter keeps no follow state of its own, so a row's look changes only when
 * that row is bound again.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.UserFollwBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.List;

public class UserFansAdapter extends BaseQuickAdapter<UserFollwBean, BaseViewHolder> {

    /**
     * Called from the button's click handler without a null check, so it must be non-null before
     * any row can be tapped.
     */
    private OnFocusClickListener mListener;

    public UserFansAdapter(@Nullable List<UserFollwBean> data, OnFocusClickListener listener) {
        super(R.layout.item_user_fans_rv, data);
        // With null data, the list the base constructor already chose is kept, so mData is not
        // replaced by null here.
        this.mData = data != null ? data : this.mData;
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserFollwBean item) {
        CircleImageView headImage = (CircleImageView) helper.getView(R.id.iv_head);
        TextView name = (TextView) helper.getView(R.id.nickname);
        TextView desc = (TextView) helper.getView(R.id.desc);
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.item_focus_rel);
        TextView focus = (TextView) helper.getView(R.id.item_focus_tv);

        //头像设置
        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.avatar).error(R.drawable.avatar).fallback(R.drawable.avatar);
        // Used as Glide's error request: if the avatar URL fails, this request runs with no model,
        // which ends in the fallback avatar from options; only this request carries the centerCrop
        // and placeholder settings.
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .error(builder)
                .into(headImage);

        // TextUtils.isEmpty is true for both null and "", so either case gets the fixed
        // placeholder text instead of a blank name.
        if(TextUtils.isEmpty(item.getUser().getNickname())) {
            name.setText("(空)");
        }
        else {
            name.setText(item.getUser().getNickname());
        }

        if(TextUtils.isEmpty(item.getUser().getBio())) {
            desc.setText("这家伙比较懒，还没有签名...");
        }
        else {
            desc.setText(item.getUser().getBio());
        }

        // Both branches set background, text colour and text together, because a recycled row
        // keeps whatever styling its previous item left behind.
        if(item.isIs_follow()) {
            layout.setBackgroundResource(R.drawable.focus_btn_normal_bg);
            focus.setTextColor(mContext.getResources().getColor(R.color.dark_gray_second));
            focus.setText("已关注");
        }
        else {
            layout.setBackgroundResource(R.drawable.focus_btn_select_bg);
            focus.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
            focus.setText("关注");
        }
        // Set again on every bind so the anonymous listener captures this row's item rather than
        // the item a recycled view was first bound to.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.userFocus(item);
            }
        });
    }

    /**
     * Callback for the follow button; it receives the whole bean of the tapped row, not its
     * position.
     */
    public interface OnFocusClickListener {
        void userFocus(UserFollwBean item);
    }
}
