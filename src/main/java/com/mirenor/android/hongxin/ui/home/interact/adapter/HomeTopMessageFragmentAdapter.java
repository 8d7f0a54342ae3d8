/*
 * Builds the rows of a message-category list for an adapter-backed list view. Each row shows a
 * title, content, time, an icon fixed by position and an unread badge. Each row's clickable
 * container carries its position in a view tag, and the adapter handles the click itself by
 * reading the tag back and passing the position to the OnItemCardClick listener given at
 * construction.
 */
package com.mirenor.android.hongxin.ui.home.interact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.base.CommonAdapter;
import com.netease.nim.uikit.common.ui.drop.DropFake;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.mitetix.mylibrary.entity.SystemMessageBean;

import java.util.List;

public class HomeTopMessageFragmentAdapter extends CommonAdapter<SystemMessageBean> implements View.OnClickListener {

    private OnItemCardClick mItemClick;

    public HomeTopMessageFragmentAdapter(Context context, List<SystemMessageBean> datas, OnItemCardClick listener) {
        super(context, datas);
        mItemClick = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row views are inflated once and reused; the holder caches the looked-up child views in
        // the row's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sys_mesage_list_item, parent, false);
            holder = new ViewHolder();
            holder.mTitle = convertView.findViewById(R.id.tv_nickname);
            holder.mContent = convertView.findViewById(R.id.tv_message);
            holder.mTime = convertView.findViewById(R.id.tv_date_time);
            holder.mHead = convertView.findViewById(R.id.img_head);
            holder.mItemRel = convertView.findViewById(R.id.item_lin);
            holder.tvUnread = convertView.findViewById(R.id.unread_number_tip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTitle.setText(mDatas.get(position).getTitle());
        holder.mContent.setText(mDatas.get(position).getContent());
        holder.mTime.setText(mDatas.get(position).getTime());
        // The position is stored under R.id.card so onClick can tell which row was tapped; it is
        // set again on every bind because a recycled view changes position.
        holder.mItemRel.setTag(R.id.card, position);
        holder.mItemRel.setOnClickListener(this);

        int count = 0;
        // A null or empty count string counts as 0; a non-numeric value makes parseInt throw.
        if (!TextUtils.isEmpty(mDatas.get(position).getUnReadCount())) {
            count = Integer.parseInt(mDatas.get(position).getUnReadCount());
        }
        Log.e("uuuuuuuuuuuu", count + "");
        boolean unread = count > 0;

        holder.tvUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
        holder.tvUnread.setText(unreadCountShowRule(count));
        // Icons are fixed by position, so the list order decides which icon a row gets; positions
        // above 2 get no icon set here.
        switch (position) {
            case 0:
                holder.mHead.setImageResource(R.drawable.icon_msg_xt);
                break;
            case 1:
                holder.mHead.setImageResource(R.drawable.icon_msg_kf);
                break;
            case 2:
                holder.mHead.setImageResource(R.drawable.icon_msg_comment);
                break;
        }
        return convertView;
    }

    /**
     * Caps the badge text at 99: 5 shows "5", 150 shows "99".
     */
    protected String unreadCountShowRule(int unread) {
        return String.valueOf(Math.min(unread, 99));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_lin:
                // mItemClick is used without a null check, so the constructor must receive a
                // listener.
                int position = (Integer) v.getTag(R.id.card);
                mItemClick.onItem(position);
                break;
        }
    }

    public interface OnItemCardClick {
        void onItem(int position);
    }

    class ViewHolder {
        private TextView mTitle;
        private TextView mContent;
        private TextView mTime;
        private HeadImageView mHead;
        private LinearLayout mItemRel;
        private DropFake tvUnread;
    }


}
