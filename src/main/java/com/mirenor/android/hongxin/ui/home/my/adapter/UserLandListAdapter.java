/*
 * Lists land records as rows showing district, creation time and a price line. Convert shows the
 * bean's price with a currency sign only when the status is "1"; any other status shows fixed
 * text. The setHeadImage helper builds a Glide avatar load with a fallback error request.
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

public class UserLandListAdapter extends BaseQuickAdapter<LandExchangeBean, BaseViewHolder> {

    public UserLandListAdapter(@Nullable List<LandExchangeBean> data) {
        super(R.layout.item_land_list, data);
        this.mData = data != null ? data : this.mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, LandExchangeBean item) {
        TextView addressTv = (TextView)helper.getView(R.id.item_address);
        TextView timeTv = (TextView)helper.getView(R.id.item_land_time);
        TextView priceTv = (TextView)helper.getView(R.id.item_land_price);

        //为视图填充值
        addressTv.setText(item.getDistrict());
        timeTv.setText(item.getCreatetime());
        // The status is compared as the string "1", and calling equals on the literal keeps a null
        // status safe. Example: status "1" with price "200" shows "¥200"; status "0" or null takes
        // the fixed text.
        if("1".equals(item.getStatus())) {
            priceTv.setText("¥" + item.getPrice());
        }
        else {
            priceTv.setText("暂不出售");
        }
    }

    private void setHeadImage(CircleImageView iv, String url) {
        RequestOptions options = new RequestOptions();
        // Here the options reach only the error request, so the main load runs without centerCrop
        // or the placeholder.
        options.centerCrop().placeholder(R.drawable.avatar).error(R.drawable.avatar).dontAnimate().fallback(R.drawable.avatar);
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        Glide.with(mContext).load(url).error(builder).into(iv);
    }
}
