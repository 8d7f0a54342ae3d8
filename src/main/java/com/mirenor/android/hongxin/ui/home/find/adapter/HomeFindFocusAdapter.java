/*
 * Binds post data to rows of a feed list in the item_shop_circle layout. Each UserHotBean row
 * shows its creation date, fixed label text, post content and one optional image. When the bean
 * has a user, the row also shows that user's avatar, nickname, bio, VIP badge and gender icon.
 * When it has no user, those views are reset. convert stores the post id on the row container and
 * the user id on the avatar as view tags. The shared onClick reads those tags back and passes them
 * to the OnFocusItemClick callback given to the constructor.
 */
package com.mirenor.android.hongxin.ui.home.find.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.interact.adapter.ShopIconAdapter;
import com.mirenor.android.hongxin.widget.PercentLinearLayout;
import com.mirenor.android.hongxin.widget.PercentRelativeLayout;
import com.mitetix.mylibrary.entity.UserHotBean;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.NoScrollGridView;

import java.util.List;

public class HomeFindFocusAdapter extends BaseQuickAdapter<UserHotBean , BaseViewHolder> implements View.OnClickListener {

    ShopIconAdapter mAdapter;

    /**
     * Receives both click kinds from onClick; it must be non-null by the time a row or avatar is
     * tapped.
     */
    private OnFocusItemClick mFocusClick;

    public HomeFindFocusAdapter(@Nullable List<UserHotBean> data , OnFocusItemClick focusItemClick) {
        super(R.layout.item_shop_circle, data);
        this.mData = data;
        this.mFocusClick = focusItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHotBean item  ) {

        try {
            NoScrollGridView mScrollGridView = helper.getView(R.id.icon_gv);
            CircleImageView mHeadCiv = helper.getView(R.id.iv);
            TextView mNameTv = helper.getView(R.id.item_user_id);
            ImageView mVipIv = helper.getView(R.id.vip_icon);
            TextView mSignTv = helper.getView(R.id.item_user_sign);
            TextView mContentTv = helper.getView(R.id.item_shop_content);


            ImageView mIsVipIv = helper.getView(R.id.is_vip_icon);

            TextView mFeedDescTv = helper.getView(R.id.right_desc_tv);
            TextView mFeedTime2Tv = helper.getView(R.id.item_time2);
            TextView mFeedTimeTv = helper.getView(R.id.item_time);
            ImageView mFeedIv = helper.getView(R.id.item_one_pic);
            PercentLinearLayout mPhotoLl = helper.getView(R.id.item_lin);


            //设置图片高度。
            setItemImageHeight(mFeedIv);


            mFeedTime2Tv.setText(item.getCreate_date());

            Log.e("头像----" ,(item.getUser() != null ? item.getUser().getAvatar() : null) + "  "  + 0);

            // The label text is fixed and does not depend on the item.
            mFeedDescTv.setText("状元");
            if (item.getUser() != null){
                RequestOptions options = new RequestOptions();

                options.centerCrop()
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .fallback(R.drawable.avatar);
                // This second request has no model of its own and only carries options whose
                // placeholder, error and fallback are all the avatar drawable. When the real
                // avatar load fails, Glide runs it, so the head view ends up showing that
                // drawable.
                RequestBuilder<Drawable> thumbnailBuilder = Glide.with(mContext).asDrawable().apply(options);

                Glide.with(mContext)
                        .load(item.getUser().getAvatar())
                        .error(thumbnailBuilder)
                        .into(mHeadCiv);

                mNameTv.setText(item.getUser().getNickname());

                //签名
                if (TextUtils.isEmpty(item.getUser().getBio())){
                    mSignTv.setText("这家伙比较懒，还没有签名...");
                }else {
                    mSignTv.setText(item.getUser().getBio());
                }

                //1-vip
                if ("1".equals(item.getUser().getIs_vip())){
                    // Only the exact string "1" shows the VIP badge. Null or any other value hides
                    // it with INVISIBLE, which keeps its space so the row layout does not shift.
                    mIsVipIv.setVisibility(View.VISIBLE);
                }else{
                    mIsVipIv.setVisibility(View.INVISIBLE);
                }
                //2-女，否则男
                if ("2".equalsIgnoreCase(item.getUser().getGender())){
                    // The vip_icon view holds the gender icon here: "2", compared ignoring case,
                    // selects icon_nv, and anything else, null included, selects icon_nan.
                    mVipIv.setImageResource(R.drawable.icon_nv);
                }else{
                    mVipIv.setImageResource(R.drawable.icon_nan);
                }
            }else{
                // Holders are recycled, so without this reset a row with no user would keep the
                // previous row's avatar, name, bio and icons. Clearing the Glide target also
                // cancels a pending avatar load that could otherwise land later.
                Glide.with(mContext).clear(mHeadCiv);
                mHeadCiv.setImageResource(R.drawable.avatar);
                mNameTv.setText("");
                mSignTv.setText("");
                mIsVipIv.setVisibility(View.INVISIBLE);
                mVipIv.setImageDrawable(null);
            }

            mContentTv.setText(item.getContent());

            // Null and "" both count as no image. Only a non-empty value starts a load.
            if (!TextUtils.isEmpty(item.getImages())){
                mFeedIv.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();

                // centerInside is applied after centerCrop, so it is the scaling that ends up in
                // these options.
                options.centerCrop()
                        .placeholder(R.drawable.pthb_icon_add)
                        .error(R.drawable.pthb_icon_add)
                        .centerInside()
                        .fallback(R.drawable.pthb_icon_add);
                RequestBuilder<Drawable> thumbnailBuilder = Glide.with(mContext).asDrawable().apply(options);

                Glide.with(mContext)
                        .load(item.getImages())
                        .error(thumbnailBuilder)
                        .into(mFeedIv);
            }else{
                // INVISIBLE rather than GONE keeps the height set by setItemImageHeight, so rows
                // with and without an image stay the same size.
                mFeedIv.setVisibility(View.INVISIBLE);
            }

            //条目id
            mPhotoLl.setTag(R.id.card , item.getId());
            //用户id
            mHeadCiv.setTag(R.id.heart_id , item.getUser_id());
            // Both views share this adapter as listener. onClick tells them apart by view id and
            // reads back the ids tagged just above.
            mHeadCiv.setOnClickListener(this);
            mPhotoLl.setOnClickListener(this);

        }catch (Exception e){
            // Any failure while binding is only printed, which leaves the row with whatever views
            // were already filled.
            e.printStackTrace();
        }
    }

    /**
     * Sets the image height to 28% of the screen width. For example, 1080 px gives (int) 302.4 =
     * 302 px. The image's parent must supply PercentRelativeLayout.LayoutParams; otherwise the
     * cast throws and convert's catch skips the rest of the bind.
     */
    private void setItemImageHeight(ImageView mPickIv){
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) mPickIv.getLayoutParams();

        layoutParams.height = (int) (DensityUtils.getScreenWidth(mContext) * 0.28) ;
        mPickIv.setLayoutParams(layoutParams);
    }


    @Override
    public void onClick(View v) {
        // Both tags must be non-null, since toString is called on them. A post or user without an
        // id would throw here.
        switch (v.getId()){
            case R.id.item_lin:
                String id = v.getTag(R.id.card).toString();
                mFocusClick.onItemClick(id);
                break;
            case R.id.iv:
                String userId = v.getTag(R.id.heart_id).toString();
                mFocusClick.onHeadClick(userId);
                break;
        }
    }

    /**
     * Gets the post id when the row body is tapped and the user id when the avatar is tapped.
     */
    public interface OnFocusItemClick {
        void  onItemClick(String id);
        void  onHeadClick(String userId);
    }
}
