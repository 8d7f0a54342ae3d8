/*
 * Fills a grid of strings with item_user_beau_gv rows, reusing each view through a ViewHolder tag.
 * On every bind it sets the row's text view to a quarter of the screen width. The string values
 * are not read, and the static getWidth query supplies the screen width in pixels.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

public class UserInteractBeauGvAdapter extends CommonAdapter<String> {
    private Context mContext;

    public UserInteractBeauGvAdapter(Context context, List<String> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null) {
            view = mInflater.inflate(R.layout.item_user_beau_gv, viewGroup, false);
            holder = new ViewHolder();
            view.setTag(holder);
            // The text view is looked up once per inflated row and cached in the holder for later
            // binds.
            holder.mBeauTv = (TextView) view.findViewById(R.id.item_beau_detail);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The width is recomputed on each bind; for a 1080 px screen, 1080 / 4 = 270. The params
        // must be RelativeLayout.LayoutParams for the cast to succeed.
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)holder.mBeauTv.getLayoutParams();
        mParams.width = (getWidth(mContext))/4;
        holder.mBeauTv.setLayoutParams(mParams);
        return view;
    }

    class ViewHolder {
        private TextView mBeauTv;
    }

    //设置正方形Item通用方法
    private void setItemHeight(LinearLayout layout){
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        // Example: for a 1080 px screen, (1080 − 50) / 3 = 343 after integer division, used as
        // both height and width.
        mParams.height = (getWidth(mContext) - 50)/3;
        mParams.width = (getWidth(mContext) - 50)/3;
        layout.setLayoutParams(mParams);
    }


    /**
     * 获取屏幕宽度
     */
    public static int getWidth(Context activity) {
        // Reads the default display width in pixels on each call.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }
}
