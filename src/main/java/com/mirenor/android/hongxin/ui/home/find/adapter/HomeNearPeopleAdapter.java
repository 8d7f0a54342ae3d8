/*
 * Binds nearby-user entries to the item_people_near layout. Each PeopleNearBean row shows the
 * avatar, nickname, bio or placeholder text, VIP badge, gender icon and distance. convert tags the
 * row container with the entry's id. onClick reads that tag back and hands it to the OnItemClick
 * callback passed to the constructor. The bean is flat here, so there is no missing-user branch.
 */
package com.mirenor.android.hongxin.ui.home.find.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.mitetix.mylibrary.entity.PeopleNearBean;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.List;

public class HomeNearPeopleAdapter extends BaseQuickAdapter<PeopleNearBean , BaseViewHolder> implements View.OnClickListener {

    ShopIconAdapter mAdapter;

    /**
     * Called only for row-container clicks; it must be non-null when a row is tapped.
     */
    private OnItemClick mItemClick;


    public HomeNearPeopleAdapter(@Nullable List<PeopleNearBean> data , OnItemClick itemClick) {
        super(R.layout.item_people_near, data);
        this.mItemClick = itemClick;
        this.mData  = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleNearBean item  ) {

        try {
            CircleImageView mHeadCiv = helper.getView(R.id.iv);
            TextView mNameTv = helper.getView(R.id.item_user_id);
            ImageView mVipIv = helper.getView(R.id.vip_icon);
            TextView mSignTv = helper.getView(R.id.item_user_sign);

            ImageView mIsVipIv = helper.getView(R.id.is_vip_icon);
            TextView mDistanceTv = helper.getView(R.id.item_distance);
            PercentLinearLayout mPhotoLl = helper.getView(R.id.item_lin);


                // The avatar load runs for every row, so a recycled holder always gets a new
                // request. A null avatar leaves Glide to show the fallback drawable.
                RequestOptions options = new RequestOptions();

                options.centerCrop()
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .fallback(R.drawable.avatar);
                // Used only when the real avatar load fails. Its options point placeholder, error
                // and fallback at the avatar drawable.
                RequestBuilder<Drawable> thumbnailBuilder = Glide.with(mContext).asDrawable().apply(options);

                Glide.with(mContext)
                        .load(item.getAvatar())
                        .error(thumbnailBuilder)
                        .into(mHeadCiv);

                mNameTv.setText(item.getNickname());

                //签名
                if (TextUtils.isEmpty(item.getBio())){
                    // Null or empty bio both fall back to the fixed placeholder sentence.
                    mSignTv.setText("这家伙比较懒，还没有签名...");
                }else {
                    mSignTv.setText(item.getBio());
                }

                //1-vip
                if ("1".equals(item.getIs_vip())){
                    // Only the exact string "1" shows the badge. Other values hide it while
                    // keeping its space.
                    mIsVipIv.setVisibility(View.VISIBLE);
                }else{
                    mIsVipIv.setVisibility(View.INVISIBLE);
                }
                //2-女，否则男
                if ("2".equalsIgnoreCase(item.getGender())){
                    // "2", compared ignoring case, picks icon_nv; any other value, null included,
                    // picks icon_nan.
                    mVipIv.setImageResource(R.drawable.icon_nv);
                }else{
                    mVipIv.setImageResource(R.drawable.icon_nan);
                }


            // The distance string is shown exactly as given, with no unit or formatting added.
            mDistanceTv.setText(item.getDistance());

            mPhotoLl.setOnClickListener(this);
            mPhotoLl.setTag(R.id.card , item.getId());

        }catch (Exception e){
            // Exceptions while binding are printed only, so a failing row stays partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Computes the height as screen width × 0.3 × 0.8, which is 24% of the width. For example,
     * 1080 px gives (int) 259.2 = 259 px. It needs the view's parent to supply
     * PercentRelativeLayout.LayoutParams.
     */
    private void setItemImageHeight(ImageView mPickIv){
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) mPickIv.getLayoutParams();

        layoutParams.height = (int) (DensityUtils.getScreenWidth(mContext) * 0.3 * 0.8) ;
        mPickIv.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_lin:
                // The tag must be a String or null, because of the cast. A null id is passed to
                // the callback unchanged.
                String id = (String) v.getTag(R.id.card);
                mItemClick.onItem(id);
                break;
        }
    }

    public interface OnItemClick {
        void  onItem(String id);
    }
}
