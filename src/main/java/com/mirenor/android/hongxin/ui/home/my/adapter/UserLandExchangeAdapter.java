/*
 * Renders land exchange records as rows showing a district, a time and two user panels. The left
 * panel comes from the bean's old_* fields (avatar, nickname, price) and the right panel from its
 * current fields. setHeadImage loads both avatars through Glide with the same options and a
 * fallback error request.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.LandExchangeBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.List;

public class UserLandExchangeAdapter extends BaseQuickAdapter<LandExchangeBean, BaseViewHolder> {

    public UserLandExchangeAdapter(@Nullable List<LandExchangeBean> data) {
        super(R.layout.item_landgrave_exchange, data);
        this.mData = data != null ? data : this.mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, LandExchangeBean item) {
        TextView addressTv = (TextView)helper.getView(R.id.item_address);
        TextView timeTv = (TextView)helper.getView(R.id.item_land_time);
        CircleImageView leftHead = (CircleImageView)helper.getView(R.id.item_land_left_head);
        TextView leftName = (TextView)helper.getView(R.id.item_land_left_name);
        TextView leftValue = (TextView)helper.getView(R.id.item_land_left_price);
        CircleImageView rightHead = (CircleImageView)helper.getView(R.id.item_land_right_head);
        TextView rightName = (TextView)helper.getView(R.id.item_land_right_name);
        TextView rightValue = (TextView)helper.getView(R.id.item_land_right_price);

        //为视图填充值
        addressTv.setText(item.getDistrict());
        // The left panel reads only old_* getters and the right panel reads only unprefixed ones;
        // swapping them would swap the two sides of the record.
        setHeadImage(leftHead, item.getOld_avatar());
        leftName.setText(item.getOld_nickname());
        leftValue.setText(item.getOld_price());
        timeTv.setText(item.getCreatetime());
        setHeadImage(rightHead, item.getAvatar());
        rightName.setText(item.getNickname());
        rightValue.setText(item.getPrice());
    }

    private void setHeadImage(CircleImageView iv, String url) {
        RequestOptions options = new RequestOptions();
        // dontAnimate stops Glide's fade, so a recycled row never cross-fades from the previous
        // avatar.
        options.centerCrop().placeholder(R.drawable.avatar).error(R.drawable.avatar).dontAnimate().fallback(R.drawable.avatar);
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        // The options apply to the main load as well as the error request; if the URL fails, the
        // model-less error request ends in the fallback avatar.
        Glide.with(mContext).load(url).apply(options).error(builder).into(iv);
    }
}
