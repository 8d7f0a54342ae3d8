/*
 * Lists PartnerCityBean areas in a recycled-view adapter and marks the one whose area id equals
 * the id given at construction. Each row shows the area name with its lot value in parentheses.
 * The matching row gets gold text and a visible tick view, and every other row gets dark gray text
 * with the tick hidden. The two helpers at the end size a layout from the screen width.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.PartnerCityBean;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

public class PartnerCityAdapter extends CommonAdapter<PartnerCityBean> {

    private Context mContext;
    private PacketCommentSecondAdapter mAdapter;
    private String mAreaId;

    /**
     * mAreaId must not be null, because getView calls equals on it for every row.
     */
    public PartnerCityAdapter(Context context, List<PartnerCityBean> mDatas, String mAreaId) {
        super(context, mDatas);
        mContext = context;
        this.mAreaId = mAreaId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_partner_city,
                    parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            // Both views are looked up once per inflated row and kept in the holder that the tag
            // returns on reuse.
            viewHolder.mCity = (TextView) convertView.findViewById(R.id.tv_city);
            viewHolder.tv_gou = (TextView) convertView.findViewById(R.id.tv_gou);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For an area named "X" with lot 5 the row reads "X ( 5 )".
        viewHolder.mCity.setText(mDatas.get(position).getArea_name() + " ( " + mDatas.get(position).getArea_lot() + " )");

        // Both branches set color and visibility, since a recycled row would otherwise keep the
        // highlight of the area it showed before.
        if (mAreaId.equals(mDatas.get(position).getArea_id())) {
            viewHolder.mCity.setTextColor(Color.parseColor("#FFC541"));
            viewHolder.tv_gou.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_gou.setVisibility(View.GONE);
            viewHolder.mCity.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    private void initItemListener() {

    }

    class ViewHolder {
        private TextView mCity;
        private TextView tv_gou;
    }

    private void setItemHeight(LinearLayout layout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // Integer division on a 1080-pixel display gives (1080 - 50) / 3 = 343 for both height and
        // width, a square.
        lp.height = (getWidth(mContext) - 50) / 3;
        lp.width = (getWidth(mContext) - 50) / 3;
        layout.setLayoutParams(lp);
    }

    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        // Returns the default display's width in pixels as reported by WindowManager.
        return wm.getDefaultDisplay().getWidth();
    }
}
