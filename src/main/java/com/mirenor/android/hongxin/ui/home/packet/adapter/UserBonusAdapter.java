/*
 * Lists BonusBean entries in a recycled-view adapter, each row showing its 1-based number, the red
 * bonus and the VIP bonus. Row views are found once per inflated layout and cached in a ViewHolder
 * held in the view's tag, so reused rows skip the lookups. Its last two methods size a layout
 * square at a third of the screen width minus 50 pixels.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.BonusBean;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

public class UserBonusAdapter extends CommonAdapter<BonusBean> {

    private Context mContext;
    private PacketCommentSecondAdapter mAdapter;

    public UserBonusAdapter(Context context, List<BonusBean> mDatas) {
        super(context, mDatas);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated only when the list passes no recycled view, and the parent is
        // given for layout params without attaching the view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_bonus,
                    parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mBonusNum = (TextView) convertView.findViewById(R.id.number_tv);

            viewHolder.mRedBonus = (TextView) convertView.findViewById(R.id.red_bonus);
            viewHolder.mVipBonus = (TextView) convertView.findViewById(R.id.vip_bonus);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Adding one numbers the first row 1, and the parentheses make the int sum happen before
        // the string append.
        viewHolder.mBonusNum.setText((position + 1) + "");

        // Both bonus values are written on every bind, so a reused row shows the current bean's
        // figures.
        viewHolder.mRedBonus.setText(mDatas.get(position).getRed_bonus());

        viewHolder.mVipBonus.setText(mDatas.get(position).getVip_bonus());

        return convertView;
    }

    private void initItemListener() {

    }

    class ViewHolder {

        private TextView mBonusNum;
        private TextView mRedBonus;
        private TextView mVipBonus;
    }

    private void setItemHeight(LinearLayout layout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // A 1440-pixel display gives (1440 - 50) / 3 = 463 for both sides, with the remainder
        // dropped by integer division.
        lp.height = (getWidth(mContext) - 50) / 3;
        lp.width = (getWidth(mContext) - 50) / 3;
        layout.setLayoutParams(lp);
    }

    /**
     * This reads the width of the default display in pixels through the WINDOW_SERVICE system
     * service.
     */
    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
}
