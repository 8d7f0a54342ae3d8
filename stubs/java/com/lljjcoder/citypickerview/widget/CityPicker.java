// Stand-in for lljjcoder's CityPicker: a bottom dialog with province, city and district lists over a small built-in table.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The callers supply no area data, so the choice comes from this minimal built-in table (province,
 * city, district, postal code), one city and district per province:
 * 北京市/北京市/东城区 100010, 福建省/厦门市/湖里区 361006, 广东省/广州市/天河区 510630,
 * 浙江省/杭州市/西湖区 310013.
 * Each list opens on the Builder's name where the table has it under the names to its left, else
 * on its first entry. "确定" hands {province, city, district, postal code} to the listener and closes;
 * "取消" closes. Lists do not wrap around, so the cyclic settings change nothing.
 */
public class CityPicker {

    /**
     * The library picks from its own full list of Chinese areas; this stub offers only these four
     * rows, so any other preset name falls back to a row here.
     */
    private static final String[][] AREAS = {
            {"北京市", "北京市", "东城区", "100010"},
            {"福建省", "厦门市", "湖里区", "361006"},
            {"广东省", "广州市", "天河区", "510630"},
            {"浙江省", "杭州市", "西湖区", "310013"},
    };

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final ListView[] mColumns;
    /** The chosen name in each column: province, city, district. */
    private final String[] mSelected;
    private OnCityItemClickListener mListener;

    private CityPicker(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        mSelected = new String[]{builder.mProvince, builder.mCity, builder.mDistrict};

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(Color.parseColor(builder.mTitleBackgroundColor));
        TextView cancel = barText(context, "取消", Color.parseColor(builder.mCancelTextColor));
        TextView title = barText(context, builder.mTitle, Color.BLACK);
        TextView confirm = barText(context, "确定", Color.parseColor(builder.mConfirmTextColor));
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar);

        LinearLayout lists = new LinearLayout(context);
        int columnCount = builder.mOnlyShowProvinceAndCity ? 2 : 3;
        mColumns = new ListView[columnCount];
        int rowHeight = (int) (px(context, TypedValue.COMPLEX_UNIT_SP, builder.mTextSize)
                + 2 * px(context, TypedValue.COMPLEX_UNIT_DIP, builder.mItemPadding));
        for (int i = 0; i < columnCount; i++) {
            mColumns[i] = column(context, i);
            lists.addView(mColumns[i], new LinearLayout.LayoutParams(0,
                    rowHeight * builder.mVisibleItemsCount + 2, 1));
        }
        root.addView(lists);
        for (int i = 0; i < columnCount; i++) {
            refreshColumn(i);
        }

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(v -> mDialog.dismiss());
        confirm.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null) {
                String district = mBuilder.mOnlyShowProvinceAndCity ? "" : mSelected[2];
                mListener.onSelected(mSelected[0], mSelected[1], district,
                        AREAS[rowOf(mSelected, mColumns.length)][3]);
            }
        });
    }

    public void show() {
        mDialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /** The first table row matching the first {@code depth} chosen names, or -1. */
    private static int rowOf(String[] names, int depth) {
        for (int r = 0; r < AREAS.length; r++) {
            boolean match = true;
            for (int c = 0; c < depth; c++) {
                match &= AREAS[r][c].equals(names[c]);
            }
            if (match) {
                return r;
            }
        }
        return -1;
    }

    /** The distinct names in column {@code level} under the names chosen to its left. */
    private List<String> namesAt(int level) {
        List<String> names = new ArrayList<>();
        for (String[] row : AREAS) {
            boolean under = true;
            for (int c = 0; c < level; c++) {
                under &= row[c].equals(mSelected[c]);
            }
            if (under && !names.contains(row[level])) {
                names.add(row[level]);
            }
        }
        return names;
    }

    private void refreshColumn(int level) {
        ListView list = mColumns[level];
        List<String> names = namesAt(level);
        @SuppressWarnings("unchecked")
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) list.getAdapter();
        adapter.clear();
        adapter.addAll(names);
        int position = names.indexOf(mSelected[level]);
        if (position < 0) {
            position = 0;
            mSelected[level] = names.get(0);
        }
        list.setItemChecked(position, true);
    }

    private ListView column(Context context, final int level) {
        final ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        final int padding = (int) px(context, TypedValue.COMPLEX_UNIT_DIP, mBuilder.mItemPadding);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1,
                new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.mTextSize);
                row.setTextColor(mBuilder.mTextColor);
                row.setGravity(Gravity.CENTER);
                row.setMinHeight(0);
                row.setPadding(0, padding, 0, padding);
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            mSelected[level] = (String) parent.getItemAtPosition(position);
            for (int i = level + 1; i < mColumns.length; i++) {
                mSelected[i] = null;
                refreshColumn(i);
            }
        });
        return list;
    }

    private static TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = (int) px(context, TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static float px(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public interface OnCityItemClickListener {
        /** {province, city, district, postal code}. */
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context mContext;
        private int mTextSize = 18;
        private int mTextColor = Color.BLACK;
        private String mTitle = "";
        private String mTitleBackgroundColor = "#FFFFFF";
        private String mConfirmTextColor = "#000000";
        private String mCancelTextColor = "#000000";
        private String mProvince;
        private String mCity;
        private String mDistrict;
        private int mVisibleItemsCount = 5;
        private int mItemPadding = 5;
        private boolean mOnlyShowProvinceAndCity;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder textSize(int textSize) {
            mTextSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            mTitleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            mConfirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            mCancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            mProvince = province;
            return this;
        }

        public Builder city(String city) {
            mCity = city;
            return this;
        }

        public Builder district(String district) {
            mDistrict = district;
            return this;
        }

        /**
         * Ignores its flag, unlike the library, where it makes the province wheel loop around;
         * cityCyclic and districtCyclic below likewise ignore theirs.
         */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            mVisibleItemsCount = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            mItemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            mOnlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
