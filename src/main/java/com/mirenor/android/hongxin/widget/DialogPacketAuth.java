/*
 * Shows a full-width dialog pinned to the bottom of the screen that holds a wheel of strings. The
 * caller supplies those strings through setData. The wheel's selection callback records the latest
 * position and text. The confirm button hands that pair to the listener given at construction. The
 * cancel button dismisses the dialog, but confirm leaves it open, so the listener decides whether
 * to close it.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.mirenor.android.hongxin.R;

import java.util.List;

/**
 * 红包筛选（认证）
 */

public class DialogPacketAuth implements View.OnClickListener , WheelPicker.OnItemSelectedListener {
    private Context mContext;
    public Dialog build;
    private LayoutInflater inflater;
    private View layout;
    private WheelPicker mAuthWheel;
    private TextView mCancleTv, mSureTv;
    private OnAuthSelectListener listener;

    /**
     * Starts at position 0 with the preset label and is replaced only when onItemSelected fires.
     * Confirming before the wheel reports a selection therefore returns this pair, not whatever
     * entry setData placed first.
     */
    private int mCurrentPos = 0;
    private String mCurrentAuth = "不限";
    public DialogPacketAuth(Context context, OnAuthSelectListener listener){
        this.mContext = context;
        this.listener = listener;
        // initView must run before initDialog, because initDialog installs the inflated layout as
        // the dialog content and would otherwise receive null.
        initView();
        initDialog();
    }

    private void initView(){
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the root view's size comes from the dialog window that later
        // hosts it, not from a container.
        layout = inflater.inflate(R.layout.dialog_packet_auth, null);

        mAuthWheel = (WheelPicker) layout.findViewById(R.id.auth_wheel);
        mCancleTv = (TextView) layout.findViewById(R.id.cancel_tv);
        mSureTv = (TextView) layout.findViewById(R.id.sure_tv);

        mCancleTv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);

        mAuthWheel.setIndicator(true);
        mAuthWheel.setIndicatorColor(mContext.getResources().getColor(R.color.list_divider));
        mAuthWheel.setIndicatorSize(2);
        mAuthWheel.setOnItemSelectedListener(this);

    }

    public void setData(List<String> data){
        mAuthWheel.setData(data);
    }

    private void initDialog(){
        build = new Dialog(mContext, R.style.custom_dialog);

        build.setContentView(layout);

        Window window = build.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 获得显示器对象
        Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Stretches the window to the display width in pixels so the bottom sheet spans the screen
        // edge to edge.
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);

        build.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // Reports the last recorded selection without dismissing.
                listener.onSelect(mCurrentPos, mCurrentAuth);
                break;
        }
    }

    public void show(){
        // The isShowing guards make repeated show or dismiss calls do nothing.
        if(build!=null && !build.isShowing()){
            build.show();
        }
    }

    public void dismiss(){
        if(build!=null && build.isShowing()){
            build.dismiss();
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {

        // Called by the wheel for each settled selection. String.valueOf turns the item into text,
        // so a null item is reported as "null".
        mCurrentPos = position;
        mCurrentAuth = String.valueOf(data);
    }

    public interface OnAuthSelectListener{
        void onSelect(int pos, String desc);
    }
}
