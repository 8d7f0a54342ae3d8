/*
 * Shows shop-circle beans as rows that each hold a grid of icon images, and builds a new
 * ShopIconAdapter from the bean's icon list on every bind.
 */
package com.mirenor.android.hongxin.ui.home.interact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.base.CommonAdapter;
import com.mitetix.mylibrary.entity.ShopCircleBean;

import java.util.List;

public class HomeTwoInteractTwoFragmentAdapter extends CommonAdapter<ShopCircleBean> {

    /**
     * Holds whichever grid adapter was created last; each bind overwrites it.
     */
    ShopIconAdapter mAdapter;
    public HomeTwoInteractTwoFragmentAdapter(Context context, List<ShopCircleBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shop_circle, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The grid is looked up on every bind, so the holder field always points at this row's
        // grid.
        holder.mGv = convertView.findViewById(R.id.icon_gv);
        ShopCircleBean shopCircleBean = mDatas.get(position);
        // With a null or empty icon list, the grid adapter is cleared so a recycled row shows no
        // icons from the row it showed before.
        if (shopCircleBean.getIconList() != null && shopCircleBean.getIconList().size()>0){
            mAdapter = new ShopIconAdapter(mContext,shopCircleBean.getIconList());
            holder.mGv.setAdapter(mAdapter);
        } else {
            holder.mGv.setAdapter(null);
        }
        return convertView;
    }

    class ViewHolder {
        private GridView mGv;
    }


}
