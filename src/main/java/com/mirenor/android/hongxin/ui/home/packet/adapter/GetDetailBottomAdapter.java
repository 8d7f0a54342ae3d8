/*
 * Builds one ListView row per grab record and reuses a row's ViewHolder through the view tag when
 * a recycled view is passed in. Each bind sets the nickname and loads the avatar with Glide,
 * showing the default avatar while loading, on error and when there is no URL.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.RedPacketDetailBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

/**
 * Grab records under a packet detail: the grabber's avatar and nickname. Row taps are handled by
 * the ListView's item click in GetPacketDetailActivity.
 */
public class GetDetailBottomAdapter extends CommonAdapter<RedPacketDetailBean> {

    /**
     * Kept for Glide.with; the inflater and the data list come from CommonAdapter.
     */
    private Context mContext;

    public GetDetailBottomAdapter(Context context, List<RedPacketDetailBean> mDatas) {
        super(context, mDatas);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // On a row's first use, inflate it, create the holder and look up both views once;
        // recycled rows skip these lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_get_detail_bottom,
                    parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mHeadCiv = (CircleImageView) convertView.findViewById(R.id.get_head_iv);
            viewHolder.mNameTv = (TextView) convertView.findViewById(R.id.get_name_tv);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RedPacketDetailBean item = mDatas.get(position);
        // Stays null when the record has no user object, which sends Glide to the fallback avatar.
        String avatar = null;
        String nickname = item.getNickname();
        // The record's user object carries the grabber; the flat nickname is the fallback.
        if (item.getUser() != null) {
            avatar = item.getUser().getAvatar();
            // An empty nested nickname keeps the flat one: user nickname "" with flat nickname "A"
            // shows "A".
            if (!TextUtils.isEmpty(item.getUser().getNickname())) {
                nickname = item.getUser().getNickname();
            }
        }
        viewHolder.mNameTv.setText(nickname);

        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .fallback(R.drawable.avatar);
        // Runs on every bind and replaces any load the recycled view still had pending, so a fast
        // scroll does not leave an earlier row's avatar.
        Glide.with(mContext)
                .load(avatar)
                .apply(options)
                .into(viewHolder.mHeadCiv);

        return convertView;
    }

    class ViewHolder {

        private CircleImageView mHeadCiv;
        private TextView mNameTv;
    }
}
