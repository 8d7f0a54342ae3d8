/*
 * Shows the packet number of each UserPacketRecordBean and reports taps by id rather than by
 * position. convert stores the user id and the packet id as view tags, and the shared onClick
 * reads them back, choosing by view id. When no OnPostPacketClick is given, taps are ignored.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.UserPacketRecordBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.List;

/**
 * One row per red packet record: the publisher's head opens the profile, the rest of the row opens
 * the packet. Used for published, grabbed and today's packets.
 */
public class MyPostPacketAdapter extends BaseQuickAdapter<UserPacketRecordBean, BaseViewHolder> implements View.OnClickListener {

    private OnPostPacketClick mPacketClick;

    public MyPostPacketAdapter(@Nullable List<UserPacketRecordBean> data, OnPostPacketClick packetClick) {
        super(R.layout.item_post_packet, data);
        // With a null list, the list the superclass constructor set up is kept.
        this.mData = data != null ? data : this.mData;
        this.mPacketClick = packetClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPacketRecordBean item) {
        CircleImageView mHeadCiv = helper.getView(R.id.post_head_iv);
        LinearLayout mContentLin = helper.getView(R.id.post_content_lin);
        TextView mPacketIdTv = helper.getView(R.id.post_packet_id);

        mPacketIdTv.setText("红包编号：" + item.getId());

        // The tags are set again on every bind because a recycled row still carries the previous
        // item's ids.
        mHeadCiv.setTag(R.id.heart_id, item.getUser_id());
        mContentLin.setTag(R.id.card, item.getId());
        mHeadCiv.setOnClickListener(this);
        mContentLin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mPacketClick == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.post_head_iv:
                // The tag keys must match the ones convert used, or the tag reads as null.
                mPacketClick.onHeadClick((String) v.getTag(R.id.heart_id));
                break;
            case R.id.post_content_lin:
                mPacketClick.onContentClic((String) v.getTag(R.id.card));
                break;
        }
    }

    public interface OnPostPacketClick {
        void onHeadClick(String userId);

        void onContentClic(String redPacketId);
    }
}
