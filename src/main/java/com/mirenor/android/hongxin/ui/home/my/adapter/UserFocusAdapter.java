/*
 * Binds each follow record to a RecyclerView row with an avatar, nickname and bio, using the same
 * Glide fallback and empty-text rules as the fans list. It has no button and no listener, so rows
 * are display-only.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class UserFocusAdapter extends BaseQuickAdapter<UserFollwBean, BaseViewHolder> {

    public UserFocusAdapter(@Nullable List<UserFollwBean> data) {
        super(R.layout.item_user_focus_rv, data);
        // Null data leaves the base class's own list in place instead of storing null.
        this.mData = data != null ? data : this.mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFollwBean item) {
        CircleImageView headImage = (CircleImageView) helper.getView(R.id.iv_head);
        TextView name = (TextView) helper.getView(R.id.nickname);
        TextView desc = (TextView) helper.getView(R.id.desc);

        //头像设置
        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.avatar).error(R.drawable.avatar).fallback(R.drawable.avatar);
        // Error request with no model: when the avatar URL fails, Glide runs it and shows the
        // fallback avatar set in options.
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .error(builder)
                .into(headImage);

        // Null and empty nicknames are treated alike; the same rule applies to the bio below.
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
    }
}
