/*
 * Binds MessageBean items to item_packet_usage rows in a BaseQuickAdapter list, writing each
 * message's title into the message_title view.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.MessageBean;

import java.util.List;

public class PacketUsageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public PacketUsageAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_packet_usage, data);
        // A null list keeps the superclass's list instead of storing null.
        this.mData = data != null ? data : this.mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        TextView title = helper.getView(R.id.message_title);
        TextView content = helper.getView(R.id.message_content);

        // The title is set on every bind, so a reused row always shows its current item's title.
        title.setText(item.getMsgTitle());
    }
}
