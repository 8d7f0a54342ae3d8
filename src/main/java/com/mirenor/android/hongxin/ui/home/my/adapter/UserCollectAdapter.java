/*
 * Shows a user's collected posts using the item_shop_circle layout, with its price area and
 * comment icon hidden. Each row shows the post author's avatar, nickname and bio, then the
 * collected post's text and creation date. The post's images go into a nested GridView driven by a
 * ShopIconAdapter. Rows are recycled through a tagged ViewHolder, so each bind must reset whatever
 * an earlier item set.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.base.CommonAdapter;
import com.mirenor.android.hongxin.ui.home.interact.adapter.ShopIconAdapter;
import com.mitetix.mylibrary.entity.UserCollectBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.List;

public class UserCollectAdapter extends CommonAdapter<UserCollectBean> {

    /**
     * Holds the grid adapter made for the latest row that has images, and each such bind replaces
     * it.
     */
    ShopIconAdapter mAdapter;

    public UserCollectAdapter(Context context, List<UserCollectBean> data) {
        super(context, data);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_shop_circle, parent, false);
            holder = new ViewHolder();

            view.setTag(holder);
            holder.mHead = view.findViewById(R.id.iv);
            holder.mNickname = view.findViewById(R.id.item_user_id);
            holder.mSign = view.findViewById(R.id.item_user_sign);
            holder.mVipIcon = view.findViewById(R.id.vip_icon);
            holder.mRightRel = view.findViewById(R.id.item_money);
            holder.mContent = view.findViewById(R.id.item_shop_content);
            holder.mTime = view.findViewById(R.id.item_time);
            holder.mCommentIv = view.findViewById(R.id.item_commnet);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // This view is looked up on every bind, not only when the row is inflated.
        holder.mGv = view.findViewById(R.id.icon_gv);
        // INVISIBLE hides these views but keeps their layout space.
        holder.mRightRel.setVisibility(View.INVISIBLE);
        holder.mCommentIv.setVisibility(View.INVISIBLE);

        UserCollectBean item = mDatas.get(i);
        // The avatar is a path, which is put after a fixed base address before it is loaded.
        Glide.with(mContext).load("http://images.example" + item.getUser().getAvatar()).into(holder.mHead);
        holder.mNickname.setText(item.getUser().getNickname());
        if (TextUtils.isEmpty(item.getUser().getBio())) {
            holder.mSign.setText("这家伙比较懒，还没有签名...");
        } else {
            holder.mSign.setText(item.getUser().getBio());
        }
        // A post without info gets null text, which a TextView shows as empty.
        holder.mContent.setText(item.getInfo() != null ? item.getInfo().getContent() : null);
        holder.mTime.setText(item.getCreate_date());
        // Cleared first so that a recycled row whose new item has no images does not keep the
        // previous row's grid.
        holder.mGv.setAdapter(null);
        if (item.getInfo() != null) {
            if (item.getInfo().getImage_list().size() > 0) {
                mAdapter = new ShopIconAdapter(mContext, item.getInfo().getImage_list());
                holder.mGv.setAdapter(mAdapter);
            }
        }


        return view;
    }

    class ViewHolder {
        private CircleImageView mHead;
        private TextView mNickname;
        private TextView mSign;
        private ImageView mVipIcon;
        private RelativeLayout mRightRel;
        private TextView mContent;
        private GridView mGv;
        private TextView mTime;
        private ImageView mCommentIv;
    }
}
