// Stand-in for aigestudio's WheelPicker: a single-choice list of items instead of a wheel.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the data items one per row; the selected row is highlighted (position 0 at first). Tapping
 * a row selects it and reports the item and its position to the OnItemSelectedListener. The
 * indicator is the line between rows.
 */
public class WheelPicker extends ListView {

    private final List<Object> mData = new ArrayList<>();
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mHasIndicator;
    private int mIndicatorColor;
    private int mIndicatorSize = 1;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, mData));
        updateIndicator();
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(WheelPicker.this, mData.get(position), position);
                }
            }
        });
    }

    public void setData(List data) {
        mData.clear();
        mData.addAll(data);
        ((ArrayAdapter) getAdapter()).notifyDataSetChanged();
        if (!mData.isEmpty()) {
            setItemChecked(0, true);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        updateIndicator();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        updateIndicator();
    }

    public void setIndicatorSize(int size) {
        mIndicatorSize = size;
        updateIndicator();
    }

    private void updateIndicator() {
        setDivider(mHasIndicator ? new ColorDrawable(mIndicatorColor) : null);
        setDividerHeight(mHasIndicator ? mIndicatorSize : 0);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
