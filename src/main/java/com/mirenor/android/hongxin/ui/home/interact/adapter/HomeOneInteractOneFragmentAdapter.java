/*
 * Binds message beans to rows of the interaction message list, filling the title view from each
 * bean's message title.
 */
package com.mirenor.android.hongxin.ui.home.interact.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.MessageBean;

import java.util.List;

/**
 * 互动界面进入消息列表,adapter
 */

public class HomeOneInteractOneFragmentAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * The list is passed to the base class and also assigned to mData directly.
     */
    public HomeOneInteractOneFragmentAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_home_ineteract_one_fragment_rv, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        TextView messageTitle = helper.getView(R.id.message_title);
        TextView messageContent = helper.getView(R.id.message_content);
        TextView messageTime = helper.getView(R.id.message_time);
        TextView messageRed = helper.getView(R.id.message_red);
        messageTitle.setText(item.getMsgTitle());
    }
}
