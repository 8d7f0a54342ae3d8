/*
 * Lets the user pick a year and a month in an AlertDialog using two of this package's
 * NumberPickers. Each picker's value is an index into a string array: years run from 1938 up to
 * the current year, and months from "01" to "12". Value-change callbacks and setValue store these
 * indices. Confirm turns them back into strings for the listener and leaves the dialog open. show
 * applies the custom view, full width, bottom gravity and the animation only after dialog.show(),
 * so the layout replaces the AlertDialog's own content.
 */
package com.mirenor.android.hongxin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;

import java.util.Calendar;

public class DialogUserBirthday implements NumberPicker.OnValueChangeListener, View.OnClickListener {

    private LayoutInflater inflater;
    private AlertDialog dialog;
    private View view;
    private NumberPicker mYearPicker, mMonthPicker;
    private TextView cancleBtn, sureBtn;
    private String[] mYearBeans, mMonthBeans;
    private String[] floorArray = null;
    private String[] roomArray = null;

    private int mCurrentYearValue = 0;
    private int mCurrentMonthValue = 0;

    private int clickPos = 0;

    private Context mContext;

    //接口
    private UserBirthdayDialogInterface mListener;

    public DialogUserBirthday(Context context, UserBirthdayDialogInterface mListener) {
        this.mContext = context;
        this.mListener = mListener;
        // Order matters: the pickers are found in initView, and the two data initialisers then
        // configure them, so they must come after it.
        initView();
        initDialog();
        initYearPickerData();
        initMonthPickerData();
    }

    private void initView() {
        inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.dialog_user_birthday, null);
        mYearPicker = (NumberPicker) view.findViewById(R.id.yearPicker);
        mMonthPicker = (NumberPicker) view.findViewById(R.id.monthPicker);
        mYearPicker.setOnValueChangedListener(this);
        mMonthPicker.setOnValueChangedListener(this);

        cancleBtn = (TextView) view.findViewById(R.id.dialog_cancle_btn);
        sureBtn = (TextView) view.findViewById(R.id.dialog_confirm_btn);
        cancleBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
    }

    /**
     * The AlertDialog gets no content here; the inflated view is attached in show.
     */
    private void initDialog() {
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    //初始化年
    private void initYearPickerData() {
        mCurrentYearValue = 0;
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int minYear = 1938;
        int maxYear = nowYear;
        // With the current year Y, the array holds Y - 1938 + 1 entries. Index 0 is "1938" and the
        // last index is Y.
        int differ = maxYear - minYear;
        mYearBeans = new String[differ + 1];
        for (int p = 0; p < mYearBeans.length; p++) {
            mYearBeans[p] = (p + minYear) + "";
        }
        // The picker range is 0 to length - 1, so every picker value is an array index, not the
        // year itself.
        mYearPicker.setMaxValue(mYearBeans.length - 1);
        mYearPicker.setMinValue(0);
        mYearPicker.setDisplayedValues(mYearBeans);
        mYearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 设置NumberPicker是只读的，因为默认总是可以编辑的
    }

    //初始化月
    private void initMonthPickerData() {
        mCurrentMonthValue = 0;
        mMonthBeans = new String[12];
        for (int i = 0; i < 12; i++) {
            // Pads single-digit months: index 0 becomes "01", index 8 becomes "09", and index 9
            // becomes "10".
            if (i < 9) {
                mMonthBeans[i] = "0" + (i + 1);
            } else {
                mMonthBeans[i] = (i + 1) + "";
            }
        }
        mMonthPicker.setVisibility(View.VISIBLE);
        mMonthPicker.setValue(0);
        mMonthPicker.setMinValue(0);
        mMonthPicker.setDisplayedValues(mMonthBeans);
        mMonthPicker.setMaxValue(mMonthBeans.length - 1);
        mMonthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); //设置NumberPicker是只读的，因为默认总是可以编辑的
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            // The window settings below run only on the first show of a hidden dialog; calling
            // show while it is visible does nothing.
            dialog.show();
            //获取屏幕宽度
            Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams layoutParam = dialog.getWindow().getAttributes();
            layoutParam.width = display.getWidth();    //设置对话框宽为屏幕的宽
            dialog.getWindow().setAttributes(layoutParam);

            Window mWindow = dialog.getWindow();
            mWindow.setGravity(Gravity.BOTTOM); //设置窗口显示在底部
            mWindow.setWindowAnimations(R.style.custom_dialog); //设置窗口弹出动画
            // Setting the content on the window after show puts the custom layout in place of the
            // default AlertDialog layout.
            mWindow.setContentView(view);
        }
    }

    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    //设置值
    public void setValue(int currentYearValue, int currentMonthValue, int pos) {
        // Both values are array indices, not a year or a month; for example, a year index of 0
        // means "1938". The fields are also set directly, so confirm reports these indices even if
        // the picker fires no change callback.
        mYearPicker.setValue(currentYearValue);
        mMonthPicker.setValue(currentMonthValue);
        this.mCurrentYearValue = currentYearValue;
        this.mCurrentMonthValue = currentMonthValue;
        clickPos = pos;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal, EditText text) {
        switch (picker.getId()) {
            case R.id.yearPicker:
                mCurrentYearValue = newVal;
                break;
            case R.id.monthPicker:
                mCurrentMonthValue = newVal;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancle_btn:
                cancel();
                break;
            case R.id.dialog_confirm_btn:
                // Looks up the strings by the stored indices, so the indices must stay inside the
                // arrays.
                mListener.onDateSelect(mYearBeans[mCurrentYearValue], mMonthBeans[mCurrentMonthValue]);
                break;
        }
    }

    //接口
    public interface UserBirthdayDialogInterface {
        /**
         * 选择年月后的回调
         *
         * @param year
         * @param month
         */
        void onDateSelect(String year, String month);
    }
}
