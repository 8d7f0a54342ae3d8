/*
 * Inflates item_user_ineteract_lv rows for a ListView of strings, reusing views through a
 * ViewHolder stored in the tag; getView binds no values, so each row shows its layout unchanged.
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

public class UserInteractLvAdapter extends CommonAdapter<String> {
    private Context mContext;

    public UserInteractLvAdapter(Context context, List<String> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflate only when the list supplies no recycled view; otherwise the attached holder is
        // reused.
        if(view == null) {
            view = mInflater.inflate(R.layout.item_user_ineteract_lv, viewGroup, false);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return view;
    }

    class ViewHolder {
        private TextView mBeauTv;
    }


    //设置正方形Item通用方法
    private void setItemHeight(LinearLayout layout){
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)layout.getLayoutParams();
        // Example: a 1080 px screen gives (1080 − 50) / 3 = 343 by integer division, the same
        // value for both sides.
        mParams.height = (getWidth(mContext) - 50)/3;
        mParams.width = (getWidth(mContext) - 50)/3;
        layout.setLayoutParams(mParams);
    }


    /**
     * 获取屏幕宽度
     */
    public static int getWidth(Context activity) {
        // Returns the default display's width in pixels, looked up fresh on each call.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }
}
