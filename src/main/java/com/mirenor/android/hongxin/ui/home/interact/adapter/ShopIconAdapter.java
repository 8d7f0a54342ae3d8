/*
 * Loads a list of image URL strings into square grid cells with Glide. For each cell it works out
 * a side length from the parent GridView's width, spacing, padding and column count. It sizes the
 * cell's wrapper to the full grid width and one third of the screen width in height. Every
 * occurrence of the sequence ";}} is removed from a URL before it is loaded.
 */
package com.mirenor.android.hongxin.ui.home.interact.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.base.CommonAdapter;

import java.util.List;

public class ShopIconAdapter extends CommonAdapter<String> {
    public ShopIconAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shop_image, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.mIcon = convertView.findViewById(R.id.item_shop_image);
            holder.mIconLin = convertView.findViewById(R.id.item_shop_image_lin);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The parent is cast to GridView, so this adapter may only be set on a GridView.
        GridView gridView = (GridView) parent;
        int cellSpacing = gridView.getHorizontalSpacing();
        //计算item的宽
        int columns = gridView.getNumColumns();
        // Cell side = (grid width − gaps between columns − horizontal padding) / columns. For
        // example, width 1000, 3 columns, spacing 10 and padding 20 on each side give (1000 − 20 −
        // 40) / 3 = 313.
        int cellWidth = (gridView.getWidth() - (columns - 1) * cellSpacing - gridView.getPaddingLeft() - gridView.getPaddingRight()) / columns;
        LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(cellWidth, cellWidth);
        holder.mIcon.setLayoutParams(ps);
        // The wrapper spans the whole grid width and is one third of the screen width tall, e.g.
        // 360 on a 1080-pixel screen.
        LinearLayout.LayoutParams ps1 = new LinearLayout.LayoutParams(gridView.getWidth(), getWidth(mContext)/3);
        holder.mIconLin.setLayoutParams(ps1);
        RequestOptions options = new RequestOptions().centerCrop().
                placeholder(R.drawable.pthb_icon_add).error(R.drawable.pthb_icon_add).
                dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).
                fallback(R.drawable.pthb_icon_add);
        // Used as the error request, it carries the add-icon placeholder, error and fallback
        // options and full disk caching; the main request sets only the placeholder.
        RequestBuilder<Drawable> error = Glide.with(mContext).asDrawable().apply(options);
        Log.e("------------",mDatas.get(position).replace("\";}}",""));
        Glide.with(mContext)
                .load(mDatas.get(position).replace("\";}}",""))
                .apply(new RequestOptions().placeholder(R.drawable.pthb_icon_add))
                .error(error)
                .into(holder.mIcon);
        return convertView;
    }

    /**
     * Returns the default display's width in pixels, read through the window service.
     */
    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    class ViewHolder {
        private ImageView mIcon;
        private LinearLayout mIconLin;
    }

}
