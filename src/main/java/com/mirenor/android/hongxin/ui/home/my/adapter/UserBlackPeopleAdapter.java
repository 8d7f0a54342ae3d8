/*
 * Shows blocked users in a BaseQuickAdapter list, one item_user_black_people row per
 * UserBlackBean, with the avatar, nickname and bio taken from the bean's user.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.UserBlackBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.List;

public class UserBlackPeopleAdapter extends BaseQuickAdapter<UserBlackBean, BaseViewHolder> {


    public UserBlackPeopleAdapter(@Nullable List<UserBlackBean> data) {
        super(R.layout.item_user_black_people, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBlackBean item) {
        CircleImageView iv_head = (CircleImageView) helper.getView(R.id.iv_head);
        TextView nickname = (TextView) helper.getView(R.id.nickname);
        TextView desc = helper.getView(R.id.desc);

        Glide.with(mContext).load(item.getUser().getAvatar()).into(iv_head);
        nickname.setText(item.getUser().getNickname());

        // TextUtils.isEmpty is true for null as well as for an empty string, so a user with a
        // missing or blank bio gets the fixed default signature text.
        if (TextUtils.isEmpty(item.getUser().getBio())) {
            desc.setText("这家伙比较懒，还没有签名...");
        } else {
            desc.setText(item.getUser().getBio());
        }
    }
}
