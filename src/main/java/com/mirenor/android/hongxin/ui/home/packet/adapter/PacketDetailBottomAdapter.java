/*
 * Binds each UserInfoBean to one circular avatar loaded by Glide: center-cropped, with the default
 * avatar shown while loading, on failure and when the URL is null.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.List;

/**
 * Horizontal strip of user avatars under a detail page (visitors, grabbers). Taps are read by
 * the screens through an item touch listener on the RecyclerView.
 */
public class PacketDetailBottomAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    /**
     * The list goes straight to the base adapter; no null substitution is done here.
     */
    public PacketDetailBottomAdapter(@Nullable List<UserInfoBean> data) {
        super(R.layout.item_packet_detail_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean item) {
        CircleImageView head = (CircleImageView) helper.getView(R.id.item_head);
        RequestOptions options = new RequestOptions();
        // placeholder covers loading, error covers a failed load, fallback covers a null avatar
        // URL.
        options.centerCrop().placeholder(R.drawable.avatar).error(R.drawable.avatar).fallback(R.drawable.avatar);
        // The error request shares the same options, so a failed load also ends on the default
        // avatar.
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        // mContext is the base adapter's context.
        Glide.with(mContext).load(item.getAvatar()).apply(options).error(builder).into(head);
    }
}
