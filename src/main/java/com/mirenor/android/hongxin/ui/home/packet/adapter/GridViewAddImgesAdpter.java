package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Grid of picked pictures (each map holds its local file under "path", and its upload's URL under
 * "url" once putUrl records it) followed by an add cell
 * while fewer than MAX_COUNT are picked. Only the add cell is enabled, so the grid's item click
 * (the picture chooser) fires for it alone. A picture's delete button removes it from the list
 * and reports the position through OnPicListener.deletIcon.
 */
public class GridViewAddImgesAdpter extends BaseAdapter {

    public static final int MAX_COUNT = 5;

    private List<Map<String, Object>> datas;
    private Context context;
    private LayoutInflater inflater;
    private OnPicListener listener;

    public GridViewAddImgesAdpter(List<Map<String, Object>> datas, Context context, OnPicListener listener) {
        this.datas = datas;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size() < MAX_COUNT ? datas.size() + 1 : datas.size();
    }

    /**
     * The picture map, or null for the add cell.
     */
    @Override
    public Object getItem(int position) {
        return isAddCell(position) ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return isAddCell(position);
    }

    private boolean isAddCell(int position) {
        return position == datas.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_add_image, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mImage = (ImageView) convertView.findViewById(R.id.item_grid_image);
            viewHolder.mDelete = (ImageView) convertView.findViewById(R.id.item_grid_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Square cells, four to a row.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.mImage.getLayoutParams();
        lp.height = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 44)) / 4;
        viewHolder.mImage.setLayoutParams(lp);

        if (isAddCell(position)) {
            Glide.with(context).clear(viewHolder.mImage);
            viewHolder.mImage.setImageResource(R.drawable.pthb_icon_add);
            viewHolder.mDelete.setVisibility(View.GONE);
            viewHolder.mDelete.setOnClickListener(null);
        } else {
            String path = String.valueOf(datas.get(position).get("path"));
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.pthb_icon_add).error(R.drawable.pthb_icon_add);
            Glide.with(context).load(path).apply(options).into(viewHolder.mImage);
            viewHolder.mDelete.setVisibility(View.VISIBLE);
            viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datas.remove(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.deletIcon(datas, position);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Records an upload's URL on the first picture of path that has none yet. Returns false when
     * there is none, as for a picture deleted before its upload answered.
     */
    public static boolean putUrl(List<Map<String, Object>> datas, String path, String url) {
        for (Map<String, Object> map : datas) {
            if (path.equals(map.get("path")) && !map.containsKey("url")) {
                map.put("url", url);
                return true;
            }
        }
        return false;
    }

    /**
     * The upload URLs of the pictures in the list, null for one whose upload has not answered.
     */
    public static List<Object> urls(List<Map<String, Object>> datas) {
        List<Object> urls = new ArrayList<>();
        for (Map<String, Object> map : datas) {
            urls.add(map.get("url"));
        }
        return urls;
    }

    class ViewHolder {
        private ImageView mImage;
        private ImageView mDelete;
    }

    public interface OnPicListener {
        /**
         * The picture at position was removed from list (list is already without it).
         */
        void deletIcon(List<Map<String, Object>> list, int position);
    }
}
