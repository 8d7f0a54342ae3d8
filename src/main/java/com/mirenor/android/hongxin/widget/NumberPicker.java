/*
 * Shows a value between min and max in a column of three texts, with its neighbours above and
 * below. Every change of value, bounds or displayed values ends in updateTexts, which rewrites all
 * three texts. changeValueBy, used by taps on the side texts and by drags, wraps the value around
 * the range, and it alone calls the listener. Touches are taken from the children only once a
 * vertical move passes the touch slop, so plain taps still reach the side texts' click listeners.
 */
package com.mirenor.android.hongxin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical number wheel: the current value in the middle, the previous and next values above and
 * below it. Tapping the value above or below, or dragging up or down by one row, moves the value
 * by one; the range wraps around. Values are indices between min and max, shown through the
 * displayed values when those are set.
 */
public class NumberPicker extends LinearLayout {

    private final TextView mPrevText;
    private final EditText mInputText;
    private final TextView mNextText;
    /**
     * Distance in pixels a finger must move before a touch counts as a drag.
     */
    private final int mTouchSlop;

    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private String[] mDisplayedValues;
    private OnValueChangeListener mListener;

    /**
     * Y of the point the drag is counted from; onTouchEvent advances it by whole rows instead of
     * resetting it to the finger.
     */
    private float mLastY;
    private boolean mDragging;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mPrevText = makeSideText(context);
        mInputText = new EditText(context);
        mInputText.setGravity(Gravity.CENTER);
        mInputText.setBackground(null);
        mInputText.setTextColor(Color.BLACK);
        mInputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mInputText.setSingleLine(true);
        // The middle text only shows the value; it is changed by tapping or dragging.
        mInputText.setFocusable(false);
        mInputText.setCursorVisible(false);
        mNextText = makeSideText(context);

        addView(mPrevText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mInputText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mNextText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mPrevText.setOnClickListener(v -> changeValueBy(-1));
        mNextText.setOnClickListener(v -> changeValueBy(1));
        updateTexts();
    }

    private TextView makeSideText(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * Raises max and value when needed, so min <= value <= max holds after this setter and after
     * setMaxValue.
     */
    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mMaxValue < minValue) {
            mMaxValue = minValue;
        }
        if (mValue < minValue) {
            mValue = minValue;
        }
        updateTexts();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mMinValue > maxValue) {
            mMinValue = maxValue;
        }
        if (mValue > maxValue) {
            mValue = maxValue;
        }
        updateTexts();
    }

    /**
     * Texts shown for the values: entry i stands for value min + i.
     */
    public void setDisplayedValues(String[] displayedValues) {
        // The array is not checked here; format indexes it by value - min, so it needs at least
        // max - min + 1 entries.
        mDisplayedValues = displayedValues;
        updateTexts();
    }

    /**
     * Sets the value (kept within min..max) without calling the listener.
     */
    public void setValue(int value) {
        // Clamped, not wrapped: with min 0 and max 9, setValue(12) gives 9.
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        updateTexts();
    }

    private void changeValueBy(int step) {
        int oldValue = mValue;
        mValue = wrap(mValue + step);
        updateTexts();
        // Only real changes reach the listener; when min equals max the range is 1, wrap returns
        // the same value and nothing is reported.
        if (mListener != null && oldValue != mValue) {
            mListener.onValueChange(this, oldValue, mValue, mInputText);
        }
    }

    private int wrap(int value) {
        // Adding range before the second modulo keeps the result non-negative below min: with min
        // 1 and max 12, wrap(0) is 1 + ((-1 % 12 + 12) % 12) = 1 + 11 = 12.
        int range = mMaxValue - mMinValue + 1;
        return mMinValue + ((value - mMinValue) % range + range) % range;
    }

    private String format(int value) {
        return mDisplayedValues == null ? String.valueOf(value) : mDisplayedValues[value - mMinValue];
    }

    private void updateTexts() {
        // With a single value the side rows stay empty instead of repeating it.
        boolean several = mMaxValue > mMinValue;
        mPrevText.setText(several ? format(wrap(mValue - 1)) : "");
        mInputText.setText(format(mValue));
        mNextText.setText(several ? format(wrap(mValue + 1)) : "");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance counts; once past the slop the rest of the gesture goes
                // to onTouchEvent.
                if (Math.abs(ev.getY() - mLastY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Claiming the down event lets this view receive the moves that follow when no
                // child takes the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each drag of one row height moves the value by one: dragging up shows the next
                // values, dragging down the previous ones.
                float rowHeight = Math.max(1, mInputText.getHeight());
                float dy = ev.getY() - mLastY;
                // The loop handles fast moves that cross several rows in one event: with 60 pixel
                // rows and the finger 130 above mLastY, the value rises by 2 and the remaining 10
                // pixels count toward the next step.
                while (Math.abs(dy) >= rowHeight) {
                    changeValueBy(dy < 0 ? 1 : -1);
                    mLastY += dy < 0 ? -rowHeight : rowHeight;
                    dy = ev.getY() - mLastY;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal, EditText text);
    }
}
