/*
 * Renders each business card of the list into item_city_shop_circle: title, address and phone with
 * a placeholder when empty, an optional link row, the commission amount and an optional cover
 * picture. convert saves the ids a tap will need as view tags and points both clickable views at
 * this adapter. onClick reads the matching tag back by view id and passes it to the
 * OnSlaveMoneyClickListener.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.RedPacketCircleBean;

import java.util.List;

/**
 * Business cards of the city circle. The commission button reports the card id (business id), the
 * rest of the card reports the owner's user id.
 */
public class CityShopCircleAdapter extends BaseQuickAdapter<RedPacketCircleBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * May be null; onClick then ignores every tap.
     */
    private OnSlaveMoneyClickListener mSlaveMoneyClick;

    public CityShopCircleAdapter(@Nullable List<RedPacketCircleBean> data, OnSlaveMoneyClickListener slaveMoneyClick) {
        super(R.layout.item_city_shop_circle, data);
        // A null argument leaves mData as the base constructor set it, instead of overwriting it
        // with null.
        this.mData = data != null ? data : this.mData;
        this.mSlaveMoneyClick = slaveMoneyClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketCircleBean item) {
        LinearLayout mItemLin = helper.getView(R.id.circle_item_lin);
        TextView mTitleTv = helper.getView(R.id.circle_title_tv);
        ImageView mPicIv = helper.getView(R.id.circle_pic_iv);
        TextView mAddressTv = helper.getView(R.id.circle_address_tv);
        TextView mMobileTv = helper.getView(R.id.circle_mobile_tv);
        TextView mLinkTv = helper.getView(R.id.circle_link_tv);
        TextView mCommissionTv = helper.getView(R.id.circle_commission_tv);

        mTitleTv.setText(item.getTitle());
        // An empty or null address reads 地址：（无）; the phone line below does the same.
        mAddressTv.setText("地址：" + (TextUtils.isEmpty(item.getAddress()) ? "（无）" : item.getAddress()));
        mMobileTv.setText("电话：" + (TextUtils.isEmpty(item.getMobile()) ? "（无）" : item.getMobile()));

        // The link row shows the link name, or the bare url when the card has no name for it.
        String link = TextUtils.isEmpty(item.getLinkName()) ? item.getUrl() : item.getLinkName();
        // When both the name and the url are empty the row is hidden; setting VISIBLE in the other
        // branch restores a recycled row that was hidden before.
        if (TextUtils.isEmpty(link)) {
            mLinkTv.setVisibility(View.GONE);
        } else {
            mLinkTv.setVisibility(View.VISIBLE);
            mLinkTv.setText("链接：" + link);
        }

        // An empty commission reads ¥0 instead of a bare currency sign.
        mCommissionTv.setText("白嫖金 ¥" + (TextUtils.isEmpty(item.getCommission()) ? "0" : item.getCommission()));

        // The first picture is the card's cover; both branches set visibility for recycled rows.
        if (item.getImages() != null && !item.getImages().isEmpty() && !TextUtils.isEmpty(item.getImages().get(0))) {
            mPicIv.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .placeholder(R.drawable.pthb_icon_add)
                    .error(R.drawable.pthb_icon_add)
                    .fallback(R.drawable.pthb_icon_add);
            Glide.with(mContext)
                    .load(item.getImages().get(0))
                    .apply(options)
                    .into(mPicIv);
        } else {
            mPicIv.setVisibility(View.GONE);
        }

        // The tags are rewritten on every bind, so a recycled row reports the ids of the item it
        // now shows.
        mItemLin.setTag(R.id.heart_id, item.getUser_id());
        mCommissionTv.setTag(R.id.card, item.getId());
        // One listener instance serves every row, so onClick depends on the view id to tell the
        // two views apart.
        mItemLin.setOnClickListener(this);
        mCommissionTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mSlaveMoneyClick == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.circle_commission_tv:
                // Reads the tag with the same key convert used; the cast assumes the stored id is
                // a String.
                mSlaveMoneyClick.onSlaveMoney((String) v.getTag(R.id.card));
                break;
            case R.id.circle_item_lin:
                mSlaveMoneyClick.onItemClick((String) v.getTag(R.id.heart_id));
                break;
        }
    }

    public interface OnSlaveMoneyClickListener {
        void onSlaveMoney(String slaveMoneyId);

        void onItemClick(String userId);
    }
}
