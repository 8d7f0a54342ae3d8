/*
 * Fills each cell of a grid of VIP purchase options with the option's text and its price, and
 * switches the cell background between a selected and an unselected frame by the item's isSelect
 * flag. Each cell is sized from the screen width on every bind. Selection is held in the items
 * themselves, so a changed flag shows only when the cell is bound again.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.UserVipBuyBean;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

public class UserVipBuyAdapter extends CommonAdapter<UserVipBuyBean> {

    private Context mContext;

    public UserVipBuyAdapter(Context context, List<UserVipBuyBean> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_vip_buy, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Views are looked up on every bind, for new and reused rows alike, so the ViewHolder
        // holds them only for this call.
        viewHolder.mVipLin = convertView.findViewById(R.id.item_vip_lin);
        viewHolder.mVipTitle = convertView.findViewById(R.id.item_vip_title);
        viewHolder.mVipPrice = convertView.findViewById(R.id.item_money_price);
        viewHolder.mVipPriceDesc = convertView.findViewById(R.id.item_money_price_desc);
        viewHolder.mVipTag = convertView.findViewById(R.id.vip_tag);

        setItemHeight(viewHolder.mVipLin);

        viewHolder.mVipTitle.setText(mDatas.get(position).getContent());
        // The same price, prefixed with the yuan sign, fills both the price label and the
        // price-description label.
        viewHolder.mVipPrice.setText("¥" + mDatas.get(position).getPrice());
        viewHolder.mVipPriceDesc.setText("¥" + mDatas.get(position).getPrice());
        // The tag icon is set GONE in both branches; only the background tells selected from
        // unselected.
        if (mDatas.get(position).isSelect()) {
            viewHolder.mVipLin.setBackgroundResource(R.drawable.xuanzhongkuang_pic);
            viewHolder.mVipTag.setVisibility(View.GONE);
        } else {
            viewHolder.mVipLin.setBackgroundResource(R.drawable.weixuanzhongkuang_pic);
            viewHolder.mVipTag.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private RelativeLayout mVipLin;
        private ImageView mVipTag;
        private TextView mVipTitle, mVipPrice, mVipPriceDesc;
    }

    //    设置grid的item样式
    private void setItemHeight(RelativeLayout lineLayout) {
        // Width is a third and height a fifth of the screen width less 50 pixels, by integer
        // division: on a 1080-pixel screen, 1030 / 3 = 343 wide and 1030 / 5 = 206 high. The
        // cell's layout params must be RelativeLayout.LayoutParams or the cast throws.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) lineLayout.getLayoutParams();
        linearParams.height = (getWidth(mContext) - 50) / 5;
        linearParams.width = (getWidth(mContext) - 50) / 3;
        lineLayout.setLayoutParams(linearParams);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        return width;
    }

}
