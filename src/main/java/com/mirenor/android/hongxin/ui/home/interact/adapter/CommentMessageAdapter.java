/*
 * Binds comment-message beans to rows that show the commenter's name, the comment text, its time
 * and a circular avatar loaded with Glide. If the avatar fails to load, Glide runs a separate
 * error request built with the bundled avatar options.
 */
package com.mirenor.android.hongxin.ui.home.interact.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.PercentRelativeLayout;
import com.mitetix.mylibrary.entity.CommentMessageBean;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.List;

/**
 * 评论消息适配器
 */

public class CommentMessageAdapter extends BaseQuickAdapter<CommentMessageBean, BaseViewHolder> {
    /**
     * The list is passed to the base class and also assigned to mData directly.
     */
    public CommentMessageAdapter(@Nullable List<CommentMessageBean> data) {
        super(R.layout.item_comment_message, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMessageBean item) {
        try {
            TextView userIdText = helper.getView(R.id.item_user_id);
            TextView userSign = helper.getView(R.id.item_user_sign);
            TextView itemTime = helper.getView(R.id.item_time);
            CircleImageView userHead = helper.getView(R.id.iv);
            userIdText.setText(item.getUsername());
            userSign.setText(item.getComment_content());
            itemTime.setText(item.getTime());
            // These options use the bundled avatar as placeholder, error and fallback image and
            // enable full disk caching; they are applied only to the error builder, and the main
            // request below loads without them.
            RequestOptions options = new RequestOptions().centerCrop().
                    placeholder(R.drawable.avatar).error(R.drawable.avatar).
                    dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).
                    fallback(R.drawable.avatar);
            RequestBuilder<Drawable> error = Glide.with(mContext).asDrawable().apply(options);
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .error(error)
                    .into(userHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the image height to 28% of the screen width, truncated, so a 1080-pixel-wide screen
     * gives 302. The image must sit in a PercentRelativeLayout or the cast fails.
     */
    private void setItemImageHeight(ImageView imageView) {
        PercentRelativeLayout.LayoutParams item_photo1Params = (PercentRelativeLayout.LayoutParams) imageView.getLayoutParams();
        int mWidth = DensityUtils.getScreenWidth(mContext);
        item_photo1Params.height = (int) (0.28 * mWidth);
        imageView.setLayoutParams(item_photo1Params);
    }
}
