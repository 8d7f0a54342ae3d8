/*
 * Binds wallet detail records to rows of the item_wallet_detail layout. getView reuses a recycled
 * row when it is given one, and looks up the row's three text views only when it inflates a new
 * row. It then writes the record's description, its amount, and its creation time formatted by
 * CommonUtil.times.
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
import com.mitetix.mylibrary.entity.MyWalletDetailBean;
import com.mitetix.mylibrary.util.CommonUtil;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

public class UseMyWalletAdapter extends CommonAdapter<MyWalletDetailBean> {
    private Context mContext;

    public UseMyWalletAdapter(Context context, List<MyWalletDetailBean> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means no row can be recycled, so the layout is inflated and its holder is
        // built, tagged and filled only here.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_wallet_detail, parent, false);
            holder = new ViewHolder();
            view.setTag(holder);

            holder.mWalletFrom = view.findViewById(R.id.item_wallet_from);
            holder.mTime = view.findViewById(R.id.item_wallet_time);
            holder.mMoney = view.findViewById(R.id.item_wallet_money);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // All three fields are rewritten on every bind, so a recycled row never keeps text from
        // its earlier position.
        MyWalletDetailBean item = mDatas.get(i);
        holder.mWalletFrom.setText(item.getDesc());
        holder.mMoney.setText(item.getAmount());
        holder.mTime.setText(CommonUtil.times(item.getCreatetime()));

        return view;
    }

    private void setItemHeight(LinearLayout mIconLin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIconLin.getLayoutParams();
        params.height = (getWidth(mContext) - 25 * 2) / 3;
        params.width = (getWidth(mContext) - 25 * 2) / 3;
        mIconLin.setLayoutParams(params);
    }

    /**
     * Returns the default display's width in pixels and needs only a Context, so it is static.
     */
    public static int getWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        return width;
    }

    class ViewHolder {
        private TextView mWalletFrom;
        private TextView mTime;
        private TextView mMoney;
    }
}
