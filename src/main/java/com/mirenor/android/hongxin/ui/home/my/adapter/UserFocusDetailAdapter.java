/*
 * Backs a ListView of String items whose rows hold a large image plus comment and heart icons.
 * getView reuses rows through a ViewHolder kept in the view's tag, resizes the image on every
 * bind, and stores the row position on each icon under its own tag key. The adapter itself is the
 * icons' click listener: onClick reads the position back and forwards it to OnFocusDetailListener.
 * The string values in the list are never read.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.PercentRelativeLayout;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

public class UserFocusDetailAdapter extends CommonAdapter<String> implements View.OnClickListener {
    private Context mContext;
    private OnFocusDetailListener mListener;

    public UserFocusDetailAdapter(Context context, List<String> list, OnFocusDetailListener listener) {
        super(context, list);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are looked up only when a row is first inflated; a recycled row returns the same
        // holder through getTag.
        if(view == null) {
            view = mInflater.inflate(R.layout.item_focus_detail_lv, viewGroup, false);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.mCommentIv = (ImageView) view.findViewById(R.id.publish_comment);
            holder.mHeartIv = (ImageView) view.findViewById(R.id.publish_heart);
            holder.mContentIv = (ImageView) view.findViewById(R.id.publish_iv);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //设置大图的高度为，宽度*0.3*0.8
        setItemImageHeight(holder.mContentIv);
        // The position is written on every bind because a recycled icon would otherwise report the
        // index of the row it was first used for; onClick reads it back with these same keys.
        holder.mCommentIv.setTag(R.id.comment_id, i);
        holder.mHeartIv.setTag(R.id.heart_id, i);
        holder.mCommentIv.setOnClickListener(this);
        holder.mHeartIv.setOnClickListener(this);

        return view;
    }

    private void setItemImageHeight(ImageView imageView) {
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Example: with a screen width of 1080 px, 1080 × 0.3 × 0.8 = 259.2, which the cast
        // truncates to 259. The image's layout params must be PercentRelativeLayout.LayoutParams,
        // or the cast throws ClassCastException.
        params.height = (int) (DensityUtils.getScreenWidth(mContext) * 0.3 * 0.8);
        imageView.setLayoutParams(params);
    }

    class ViewHolder {
        private ImageView mHeartIv;
        private ImageView mCommentIv;
        private ImageView mContentIv;

    }

    @Override
    public void onClick(View view) {
        // The view id picks which callback runs; a click from any other id falls through and does
        // nothing. The tag is unboxed to int, so it must hold the Integer set in getView.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.publish_comment :
                int position1 = (int)view.getTag(R.id.comment_id);
                mListener.onComment(position1);
                break;

            case R.id.publish_heart :
                int position2 = (int)view.getTag(R.id.heart_id);
                mListener.onHeat(position2);
                break;
        }
    }

    /**
     * Positions passed here are the list indexes stored on the icons in getView.
     */
    public interface OnFocusDetailListener {
        void onComment(int position);
        void onHeat(int position);
    }


    //设置正方形Item通用方法
    private void setItemHeight(LinearLayout layout){
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        // Example: for a 1080 px screen, (1080 − 50) / 3 uses integer division and gives 343 for
        // both sides, keeping the item square.
        mParams.height = (getWidth(mContext) - 50)/3;
        mParams.width = (getWidth(mContext) - 50)/3;
        layout.setLayoutParams(mParams);
    }


    /**
     * 获取屏幕宽度
     */
    public static int getWidth(Context activity) {
        // Queries the default display's width in pixels on each call; nothing is cached.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }
}
