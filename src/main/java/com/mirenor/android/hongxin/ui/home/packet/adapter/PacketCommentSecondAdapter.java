/*
 * Renders each CommentSecondBean as one recycled row: nickname and content joined as "name:
 * content", the creation time as received, and the like count. No click listeners are set here.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.CommentSecondBean;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

/**
 * 二级评论adapter: one row per reply, showing "nickname: content", its time and like count.
 */
public class PacketCommentSecondAdapter extends CommonAdapter<CommentSecondBean> {

    /**
     * The list is passed to CommonAdapter, which exposes it as mDatas.
     */
    public PacketCommentSecondAdapter(Context context, List<CommentSecondBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_packet_comment_second, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mContent = convertView.findViewById(R.id.item_comment_content);
            viewHolder.mTime = convertView.findViewById(R.id.item_comment_time);
            viewHolder.mLikes = convertView.findViewById(R.id.item_comment_likes);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // position must be within mDatas.
        CommentSecondBean bean = mDatas.get(position);
        // A null user, or an empty or null nickname, shows the content alone: nickname "A" with
        // content "hi" gives "A: hi", while an empty nickname gives "hi".
        String name = bean.getUser() == null ? null : bean.getUser().getNickname();
        String content = bean.getContent() == null ? "" : bean.getContent();
        viewHolder.mContent.setText(TextUtils.isEmpty(name) ? content : name + ": " + content);
        // The time is shown exactly as received, with no digit check or formatting.
        viewHolder.mTime.setText(bean.getCreatetime());
        // A null or empty count is shown as "0".
        viewHolder.mLikes.setText(TextUtils.isEmpty(bean.getLikes()) ? "0" : bean.getLikes());
        return convertView;
    }

    class ViewHolder {
        private TextView mContent;
        private TextView mTime;
        private TextView mLikes;
    }
}
