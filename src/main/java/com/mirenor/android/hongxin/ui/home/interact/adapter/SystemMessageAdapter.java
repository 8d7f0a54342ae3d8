package com.mirenor.android.hongxin.ui.home.interact.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.SystemMessageBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.List;

/**
 * 系统消息适配器: each row shows title, content, time and unread count of a SystemMessageBean.
 * A tap on the row reports its url, a tap on the head reports its user id.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> implements View.OnClickListener {

    private OnSysItemClick mItemClick;

    public SystemMessageAdapter(@Nullable List<SystemMessageBean> data, OnSysItemClick itemClick) {
        super(R.layout.item_system_message, data);
        this.mItemClick = itemClick;
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        try {
            View rowLin = helper.getView(R.id.item_sys_lin);
            CircleImageView headIv = helper.getView(R.id.iv);
            TextView titleTv = helper.getView(R.id.item_title);
            TextView contentTv = helper.getView(R.id.item_content);
            TextView timeTv = helper.getView(R.id.item_time);
            TextView unreadTv = helper.getView(R.id.item_unread);

            titleTv.setText(item.getTitle());
            contentTv.setText(item.getContent());
            timeTv.setText(item.getTime());
            // The badge shows only a positive count; recycled rows hide it otherwise.
            String unread = item.getUnReadCount();
            if (!TextUtils.isEmpty(unread) && !"0".equals(unread)) {
                unreadTv.setText(unread);
                unreadTv.setVisibility(View.VISIBLE);
            } else {
                unreadTv.setVisibility(View.GONE);
            }

            // One listener serves every row; the bean is read back from the tag in onClick.
            rowLin.setTag(R.id.card, item);
            rowLin.setOnClickListener(this);
            headIv.setTag(R.id.card, item);
            headIv.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClick == null) {
            return;
        }
        SystemMessageBean item = (SystemMessageBean) v.getTag(R.id.card);
        if (item == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv:
                // Notices sent by the system itself carry no user, so there is no profile to open.
                if (!TextUtils.isEmpty(item.getUser_id())) {
                    mItemClick.onHeadClick(item.getUser_id());
                }
                break;
            case R.id.item_sys_lin:
                if (!TextUtils.isEmpty(item.getUrl())) {
                    mItemClick.onItemClick(item.getUrl());
                }
                break;
            default:
                break;
        }
    }

    public interface OnSysItemClick {
        void onHeadClick(String userId);

        void onItemClick(String url);
    }
}
