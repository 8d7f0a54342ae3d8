/*
 * Fills each row of a list of a user's published posts with the post text, a month and day label
 * from the creation time, the first image at a quarter of the screen width, and like, comment and
 * read counts. getView inflates or reuses a row and rebinds it for the current position. The
 * comment and heart icons share one click handler, which reads the position stored on the clicked
 * icon and passes it to the OnFocusDetailListener given at construction.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class UserPublishDetailAdapter extends CommonAdapter<UserPersonDetailBean> implements View.OnClickListener {

    private OnFocusDetailListener mListener;
    private Context mContext;

    /**
     * Each callback receives the index into mDatas of the row whose icon was tapped.
     */
    public interface OnFocusDetailListener {
        void onComment(int pos);

        void onHeat(int pos);
    }

    public UserPublishDetailAdapter(Context context, List<UserPersonDetailBean> datas, OnFocusDetailListener listener) {
        super(context, datas);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is first inflated; a recycled convertView already
        // carries its ViewHolder as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_detail_lv, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mCommentIv = convertView.findViewById(R.id.publish_comment);
            viewHolder.mHeartIv = convertView.findViewById(R.id.publish_heart);


            viewHolder.mTimeDay = convertView.findViewById(R.id.day_tv);
            viewHolder.mTimeMonth = convertView.findViewById(R.id.month_tv);
            viewHolder.mContentIv = convertView.findViewById(R.id.publish_iv);
            viewHolder.mContentTv = convertView.findViewById(R.id.publish_content);
            viewHolder.mLikeNum = convertView.findViewById(R.id.zan_number);
            viewHolder.mCommentNum = convertView.findViewById(R.id.msg_number);
            viewHolder.mPeopleNum = convertView.findViewById(R.id.people_number);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Positions are written on every bind, not only at inflation, because a recycled row would
        // otherwise report the position it was created for. Each icon has its own tag key, which
        // onClick reads back.
        viewHolder.mCommentIv.setTag(R.id.comment_id, position);
        viewHolder.mHeartIv.setTag(R.id.heart_id, position);

        viewHolder.mCommentIv.setOnClickListener(this);
        viewHolder.mHeartIv.setOnClickListener(this);

        // The image's layout params must be PercentRelativeLayout.LayoutParams, or the cast throws
        // ClassCastException.
        setItemImageHeight(viewHolder.mContentIv);

        viewHolder.mContentTv.setText(mDatas.get(position).getContent());


        // Element 1 of the array for the creation time is shown as the month and element 2 as the
        // day. Both are read before either label is set, so any exception leaves both labels
        // showing what the reused row last held.
        try {
            String month = DatetimeUtil.timestamp(mDatas.get(position).getCreatetime())[1];
            String day = DatetimeUtil.timestamp(mDatas.get(position).getCreatetime())[2];
            viewHolder.mTimeMonth.setText(month + "月");
            viewHolder.mTimeDay.setText(day + " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first image is loaded. A null or empty list clears any image or pending load left on this row.
        if (mDatas.get(position).getImages() != null && mDatas.get(position).getImages().size() > 0) {
            setPublishImage(viewHolder.mContentIv, mDatas.get(position).getImages().get(0));
        } else {
            Glide.with(mContext).clear(viewHolder.mContentIv);
            viewHolder.mContentIv.setImageDrawable(null);
        }

        viewHolder.mLikeNum.setText(mDatas.get(position).getLikes());
        viewHolder.mCommentNum.setText(mDatas.get(position).getComments());
        viewHolder.mPeopleNum.setText(mDatas.get(position).getRead_volume());
        return convertView;
    }


    class ViewHolder {
        private TextView mTimeDay, mTimeMonth, mContentTv, mLikeNum, mCommentNum, mPeopleNum;
        private ImageView mContentIv, mCommentIv, mHeartIv;

    }

    //    加载动态圈图片 设置placeholder fallback error
    private void setPublishImage(ImageView view, String url) {
        // The options (center crop, one drawable as placeholder, error and fallback, no animation,
        // all data cached on disk) are applied only to the builder passed as the error request,
        // which Glide starts if the load of url fails.
        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.pthb_icon_add).error(R.drawable.pthb_icon_add).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).fallback(R.drawable.pthb_icon_add);
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        Glide.with(mContext).load(url).error(builder).into(view);

    }


    /**
     * Height is a quarter of the screen width, truncated to an int: a 1080-pixel-wide screen gives
     * 270 pixels. Width keeps the layout's value.
     */
    private void setItemImageHeight(ImageView iv) {
        PercentRelativeLayout.LayoutParams linearParams = (PercentRelativeLayout.LayoutParams) iv.getLayoutParams();
        linearParams.height = (int) (((double) DensityUtils.getScreenWidth(mContext)) * 0.25);
        iv.setLayoutParams(linearParams);
    }

    @Override
    public void onClick(View view) {
        int position;
        switch (view.getId()) {
            case R.id.publish_comment:
                position = (int) ((view.getTag(R.id.comment_id)));
                mListener.onComment(position);
                break;

            case R.id.publish_heart:
                position = (int) ((view.getTag(R.id.heart_id)));
                mListener.onHeat(position);
                break;
        }
    }

    //    设置grid的item样式
    private void setItemHeight(LinearLayout lineLayout) {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) lineLayout.getLayoutParams();
        linearParams.height = (getWidth(mContext) - 50) / 3;
        linearParams.width = (getWidth(mContext) - 50) / 3;
        lineLayout.setLayoutParams(linearParams);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getWidth(Context context) {
        // Width of the default display in pixels, not of the list.
        WindowManager manager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        return width;
    }

}
