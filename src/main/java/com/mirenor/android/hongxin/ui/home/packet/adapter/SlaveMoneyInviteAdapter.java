/*
 * Ranks BusinessDetailListBean entries in a recycled-view list. Each row shows its 1-based
 * position, the user's avatar loaded by Glide, the username, an amount and a count of valid
 * previews. The amount is the bean's count string times its number string, parsed as doubles and
 * formatted to two decimals with "元" appended. Views are looked up once per inflated row and
 * cached in a ViewHolder kept in the view tag.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.MyListView;
import com.mitetix.mylibrary.entity.BusinessDetailListBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class SlaveMoneyInviteAdapter extends CommonAdapter<BusinessDetailListBean> {

    private Context mContext;
    private PacketCommentSecondAdapter mAdapter;

    public SlaveMoneyInviteAdapter(Context context, List<BusinessDetailListBean> mDatas) {
        super(context, mDatas);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlaveMoneyInviteAdapter.ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_slave_money_invite,
                    parent, false);
            viewHolder = new SlaveMoneyInviteAdapter.ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mRangetv = (TextView) convertView.findViewById(R.id.message_red);
            viewHolder.mUserHeader = (CircleImageView) convertView.findViewById(R.id.iv);
            viewHolder.mUserId = (TextView) convertView.findViewById(R.id.item_user_id);
            viewHolder.mMoney = (TextView) convertView.findViewById(R.id.item_one_pic);
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.item_user_sign);
        } else {
            viewHolder = (SlaveMoneyInviteAdapter.ViewHolder) convertView.getTag();
        }

        // This is evaluated left to right, so the int addition happens before the string append
        // and position 0 shows "1".
        viewHolder.mRangetv.setText(position + 1 + "");
        // Glide loads the avatar asynchronously into the circular image, and getUser() must be
        // non-null here and on the next line.
        Glide.with(mContext).load(mDatas.get(position).getUser().getAvatar()).into(viewHolder.mUserHeader);
        viewHolder.mUserId.setText(mDatas.get(position).getUser().getUsername());

        String count = mDatas.get(position).getCount();
        String number = mDatas.get(position).getNumber();
        // Both strings must parse as numbers, or Double.valueOf throws NumberFormatException, or
        // NullPointerException for null. For count "3" and number "0.5" the product is 1.5.
        double money = Double.valueOf(count) * Double.valueOf(number);
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数

        // The "0.00" pattern always gives exactly two decimal places, so 1.5 becomes "1.50" and
        // the label reads "1.50元".
        String num = df.format(money);//返回的是String类型 .
        viewHolder.mMoney.setText(num + "元");

        // 邀请
        viewHolder.mContent.setText("已获得" + mDatas.get(position).getCount() + "次有效预览");

        return convertView;
    }

    private void initItemListener() {

    }

    class ViewHolder {

        private CircleImageView mUserHeader;
        private TextView mUserId;
        private MyListView mSecondCommentLv;
        private ImageView mVipIcon;
        private TextView mContent;
        private TextView mRangetv;
        private TextView mMoney;
    }

    private void setItemHeight(LinearLayout layout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // This computes (width - 50) / 3 with integer division, so a 720-pixel display gives 223
        // for both height and width.
        lp.height = (getWidth(mContext) - 50) / 3;
        lp.width = (getWidth(mContext) - 50) / 3;
        layout.setLayoutParams(lp);
    }

    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
}
