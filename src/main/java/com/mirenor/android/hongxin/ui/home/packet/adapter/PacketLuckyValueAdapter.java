/*
 * Shows a numbered list of strings: each row inflates item_lucky_value once, caches its TextView
 * in a ViewHolder stored as the view tag, and on every call writes the 1-based rank followed by
 * the string.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

/**
 * 猜运气排名adapter
 */
public class PacketLuckyValueAdapter extends CommonAdapter<String> {

    private Context mContext;
    private PacketCommentSecondAdapter mAdapter;

    public PacketLuckyValueAdapter(Context context, List<String> mDatas) {
        super(context, mDatas);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated only when the list passes no recycled view; otherwise the cached
        // holder is read back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lucky_value,
                    parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mLuckValue = (TextView) convertView.findViewById(R.id.item_text);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The rank is position plus one, so position 2 holding "abc" shows "3、abc".
        viewHolder.mLuckValue.setText((position + 1) + "、" + mDatas.get(position));

        return convertView;
    }

    class ViewHolder {

        private TextView mLuckValue;
    }
}
