/*
 * Lists a user's published posts. Each row shows the post text, the month and day it was created,
 * its first image, and heart and comment icons. The adapter itself handles taps on the icons: it
 * reads the row position from a view tag and passes it to the OnFocusDetailListener given to the
 * constructor. The image view is sized from the screen width, and Glide loads into it directly, so
 * a recycled row drops or replaces its earlier request.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.PercentRelativeLayout;
import com.mitetix.mylibrary.entity.UserPersonDetailBean;
import com.mitetix.mylibrary.util.DatetimeUtil;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

public class UserDetailAdapter extends CommonAdapter<UserPersonDetailBean> implements View.OnClickListener {

    /**
     * Receives onHeat and onComment with the tapped row's position. onClick calls it directly, so
     * it must be non-null whenever an icon can be tapped.
     */
    private OnFocusDetailListener mListener = null;

    private Context mContext;

    public interface OnFocusDetailListener {

        void onHeat(int position);

        void onComment(int position);

    }

    public UserDetailAdapter(Context context, List<UserPersonDetailBean> data, OnFocusDetailListener listener) {
        super(context, data);
        mContext = context;
        this.mListener = listener;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_user_detail_lv, parent, false);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.mCommentIv = view.findViewById(R.id.publish_comment);
            holder.mHeartIv = view.findViewById(R.id.publish_heart);
            holder.mContentIv = view.findViewById(R.id.publish_iv);
            holder.mTimeDay = view.findViewById(R.id.day_tv);
            holder.mTimeMonth = view.findViewById(R.id.month_tv);
            holder.mContentTv = view.findViewById(R.id.publish_content);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Positions are stored under separate keys on each icon and rewritten on every bind, so a
        // recycled row reports its current position, not the one it was inflated for.
        holder.mCommentIv.setTag(R.id.comment_id, i);
        holder.mHeartIv.setTag(R.id.heart_id, i);

        // One adapter instance handles every icon, and onClick tells the icons apart by view id.
        holder.mCommentIv.setOnClickListener(this);
        holder.mHeartIv.setOnClickListener(this);

        // Runs on every bind and needs the image's layout params to be PercentRelativeLayout
        // params, because of the cast inside.
        setItemImageHeight(holder.mContentIv);

        // TextUtils.isEmpty covers both null and empty content, and either case shows the (空)
        // marker.
        if (TextUtils.isEmpty(mDatas.get(i).getContent())) {
            holder.mContentTv.setText("(空)");
        } else {
            holder.mContentTv.setText(mDatas.get(i).getContent());
        }

        try {
            // DatetimeUtil.timestamp returns an array, from which index 1 is read as the month and
            // index 2 as the day, and the month gets the 月 suffix.
            String month = DatetimeUtil.timestamp(mDatas.get(i).getCreatetime())[1];
            String day = DatetimeUtil.timestamp(mDatas.get(i).getCreatetime())[2];

            holder.mTimeMonth.setText(month + "月");
            holder.mTimeDay.setText(day + " ");
        } catch (Exception e) {
            // A failed conversion is printed and skipped, and the date views keep whatever text
            // they already had.
            e.printStackTrace();
        }

        // Only the first image is loaded. Rows whose image list is null or empty skip loading
        // and show no image.
        if (mDatas.get(i).getImages() != null && mDatas.get(i).getImages().size() > 0) {
            setPublishImage(holder.mContentIv, (String) mDatas.get(i).getImages().get(0));
        } else {
            // Clearing cancels any pending load on the recycled view, so that load cannot finish
            // after the image has been emptied.
            Glide.with(mContext).clear(holder.mContentIv);
            holder.mContentIv.setImageDrawable(null);
        }

        return view;

    }

    private void setPublishImage(final ImageView mPublishIv, String url) {
        RequestOptions requestOptions = new RequestOptions();
        // Placeholder, error and fallback all use the add icon. dontAnimate drops the fade, and
        // the ALL disk cache strategy keeps both the source and the transformed images.
        requestOptions.centerCrop()
                .placeholder(R.drawable.pthb_icon_add)
                .error(R.drawable.pthb_icon_add)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fallback(R.drawable.pthb_icon_add);

        // Glide runs this request only if the main load fails.
        RequestBuilder<Drawable> error = Glide.with(mContext).asDrawable().apply(requestOptions);

        // Loading into the view itself replaces any earlier request on it and shows the error
        // drawable when loading fails.
        Glide.with(mContext).load(url).error(error).into(mPublishIv);
    }

    /**
     * Sets the image height to 24% of the screen width (0.3 × 0.8). For example, on a 1080-pixel
     * screen 1080 × 0.24 = 259.2, which the cast truncates to 259.
     */
    private void setItemImageHeight(ImageView imageView) {
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.height = (int) (DensityUtils.getScreenWidth(mContext) * 0.3 * 0.8);
        imageView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the two icons falls through to default and is ignored.
        switch (v.getId()) {
            case R.id.publish_comment:
                // The position was boxed as an Integer at bind time and is unboxed here.
                int commentPos = (int) v.getTag(R.id.comment_id);
                mListener.onComment(commentPos);
                break;

            case R.id.publish_heart:
                int heartPos = (int) v.getTag(R.id.heart_id);

                mListener.onHeat(heartPos);
                break;

            default:
                break;
        }
    }

    private void setItemHeight(LinearLayout mIconLin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIconLin.getLayoutParams();
        params.height = (getWidth(mContext) - 25 * 2) / 3;
        params.width = (getWidth(mContext) - 25 * 2) / 3;
        mIconLin.setLayoutParams(params);
    }

    /**
     * Returns the default display's width in pixels, read through WindowManager.
     */
    public static int getWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        return width;
    }

    /**
     * Holds the row's looked-up child views and is stored as the row's tag when the row is
     * inflated.
     */
    class ViewHolder {
        private ImageView mContentIv;
        private ImageView mHeartIv;
        private ImageView mCommentIv;
        private TextView mContentTv;
        private TextView mTimeMonth;
        private TextView mTimeDay;
    }

}
