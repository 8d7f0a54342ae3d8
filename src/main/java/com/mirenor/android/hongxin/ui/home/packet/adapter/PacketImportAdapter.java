/*
 * Binds each RedPacketCircleBean to an item_packet_import row in a BaseQuickAdapter list, and
 * marks the row's check image as selected or unselected from the bean's selection flag.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.RedPacketCircleBean;

import java.util.List;

public class PacketImportAdapter extends BaseQuickAdapter<RedPacketCircleBean, BaseViewHolder> {

    public PacketImportAdapter(@Nullable List<RedPacketCircleBean> data) {
        super(R.layout.item_packet_import , data);
        // A null list leaves in place whatever list the superclass assigned, so mData is never set
        // to null here.
        this.mData = data != null ? data : this.mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketCircleBean item) {

        ImageView checkImg = helper.getView(R.id.ck);
        // Both branches set an image because row views are reused, and a row would otherwise keep
        // the previous item's box.
        if (item.isSelected() == true){
            checkImg.setImageResource(R.drawable.icon_check_box_select);
        } else {
            checkImg.setImageResource(R.drawable.icon_check_box);
        }
    }
}
