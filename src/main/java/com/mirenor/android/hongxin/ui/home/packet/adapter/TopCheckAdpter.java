/*
 * Renders a row of string tabs, each a quarter of the screen wide, with an underline view shown
 * only under the selected tab. The selected position is held in selectIndex, starts at 0 and
 * changes through setIndex. getView reads it on every call, so a change appears only once the list
 * redraws its rows. Rows are inflated once and their views cached in a ViewHolder stored as the
 * view tag.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.base.CommonAdapter;
import com.mitetix.mylibrary.util.DensityUtils;

import java.util.List;

public class TopCheckAdpter extends CommonAdapter<String> {
    /**
     * This is the position of the underlined tab, and 0 underlines the first tab until setIndex is
     * called.
     */
    private int selectIndex = 0;

    public TopCheckAdpter(Context context, List<String> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_top_check,
                    parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.item_house_check_name_tv = (TextView) convertView.findViewById(R.id.item_house_check_name_tv);
            viewHolder.item_house_check_line_tv = (TextView) convertView.findViewById(R.id.item_house_check_line_tv);
            viewHolder.mItemLin = (LinearLayout) convertView.findViewById(R.id.item_lin);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast requires item_lin to carry LinearLayout.LayoutParams, and a 1080-pixel screen
        // gives each tab 270 pixels.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.mItemLin.getLayoutParams();
        lp.width = DensityUtils.getScreenWidth(mContext) / 4;
        viewHolder.mItemLin.setLayoutParams(lp);

        try {
            viewHolder.item_house_check_name_tv.setText(mDatas.get(position));

            // Every bind sets the line's visibility, so a recycled row never keeps a stale
            // underline.
            if (selectIndex == position) {

                viewHolder.item_house_check_line_tv.setVisibility(View.VISIBLE);
            } else {

                // INVISIBLE rather than GONE keeps the line's space in the layout.
                viewHolder.item_house_check_line_tv.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // Any exception while binding is only printed, and the row is still returned.
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {

        TextView item_house_check_name_tv;
        TextView item_house_check_line_tv;
        private LinearLayout mItemLin;
    }

    /**
     * This does not refresh the list itself, so the adapter has to be redrawn for the new index to
     * show.
     */
    public void setIndex(int index) {
        selectIndex = index;
    }
}
