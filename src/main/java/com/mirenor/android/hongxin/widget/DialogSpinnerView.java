/*
 * Shows a full-width dialog pinned to the top of the screen with two text actions. The
 * three-argument constructor takes the second action's label and the listener. Taps go to
 * onReportClick or onBlackClick, and neither tap closes the dialog. Tapping outside the dialog
 * closes it by default, and setCanTouchOutside can turn that off.
 */
package com.mirenor.android.hongxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;

public class DialogSpinnerView implements View.OnClickListener {

    private Context mContext;
    public Dialog build;
    private LayoutInflater inflater;
    private View layout;
    private TextView mReportTv,mBlackTv;
    OnReportCliclListener listener;

    private String isBlack="";

    /**
     * This form leaves the listener unset and the second label unchanged from its initial value.
     */
    public DialogSpinnerView(Context mContext){
        this.mContext = mContext;
        initView();
        initDialog();
    }
    public DialogSpinnerView(Context mContext,String isBlack,final OnReportCliclListener listener){
        this.mContext = mContext;
        this.listener = listener;

        // Stored before initView, because initView writes this string into mBlackTv as the second
        // action's label.
        this.isBlack = isBlack;

        initView();
        initDialog();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_spinner, null);
        mReportTv = (TextView) layout.findViewById(R.id.report_tv);
        mBlackTv = (TextView) layout.findViewById(R.id.black_tv);

        mBlackTv.setText(isBlack);

        mReportTv.setOnClickListener(this);
        mBlackTv.setOnClickListener(this);
    }

    private void initDialog(){
        build = new Dialog(mContext, R.style.custom_dialog2);

        build.setContentView(layout);

        Window window = build.getWindow();
        // Top gravity plus full width makes the dialog drop down from the top edge, unlike the
        // bottom sheets in this package.
        window.setGravity(Gravity.TOP);
        // 获得显示器对象
        Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);

        build.setCanceledOnTouchOutside(true);
    }

    /**
     * Safe to call any time after construction, since build is created in the constructor.
     */
    public void setCanTouchOutside(boolean b){
        build.setCanceledOnTouchOutside(b);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_tv:
                listener.onReportClick();
                break;
            case R.id.black_tv:
                listener.onBlackClick();
                break;
        }
    }

    public void show() {
        if (build != null && !build.isShowing()) {
            build.show();
        }
    }

    public void dismiss() {
        if (build != null && build.isShowing()) {
            build.dismiss();
        }
    }

    public interface OnReportCliclListener{
        void onReportClick();
        void onBlackClick();
    }
}
