/*
 * Inflates item_user_profit rows for a ListView of strings, reusing each view through a ViewHolder
 * kept in its tag; getView binds no item data, so every row displays its layout as inflated.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

public class UserProfitAdapter extends CommonAdapter<String> {
    private Context mContext;

    public UserProfitAdapter(Context context, List<String> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A holder is made and tagged only on first inflation; recycled rows return that same
        // holder.
        if(view == null) {
            view = mInflater.inflate(R.layout.item_user_profit, viewGroup, false);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return view;
    }

    /**
     * Slots for the row's avatar and three text views, stored per row view via the tag.
     */
    class ViewHolder {
        private CircleImageView mCircleImg;
        private TextView mFriendName;
        private TextView mFriendTime;
        private TextView mFriendPerson;
    }
}
