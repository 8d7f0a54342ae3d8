/*
 * Wraps an update prompt. The constructor inflates the layout and wires both buttons to this
 * object, then builds a centered Dialog as wide as the screen that ignores taps outside it. Clicks
 * are routed by view id to onSureClick or onCancleClick. Nothing here dismisses the dialog on a
 * click, so the listener must call dismiss. setTitle writes into the message view, not into a
 * dialog title.
 */
package com.velbetix.update;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 更新提醒 Dialog
 */
public class UpdateReminderDialog implements View.OnClickListener {
    public Dialog build;
    private Context mContext;
    private View layout_2;
    private LayoutInflater inflater;
    private OnUpdateClickListener listener;
    private TextView mYesTv;
    private TextView mNoTv;
    private TextView mContent;

    public UpdateReminderDialog(Context mContext, OnUpdateClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        // initView must run first, because initDialog uses layout_2 as its content view.
        initView();
        initDialog();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout_2 = inflater.inflate(R.layout.dialog_download, null);
        mYesTv = (TextView) layout_2.findViewById(R.id.learn_sure);
        mNoTv = (TextView) layout_2.findViewById(R.id.learn_cancle);
        mContent = (TextView) layout_2.findViewById(R.id.learn_msg);
        mYesTv.setOnClickListener(this);
        mNoTv.setOnClickListener(this);
    }

    private void initDialog() {
        build = new Dialog(mContext, R.style.custom_dialog);
        build.setContentView(layout_2);
        Window window = build.getWindow();
        window.setGravity(Gravity.CENTER); // 居中
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框宽高
        // The width is the default display's full width. The height keeps whatever value the
        // window attributes already hold.
        params.width = display.getWidth();
        window.setAttributes(params);
        build.setCanceledOnTouchOutside(false); // 不可以点击外部取消
    }

    public void setTitle(String s) {
        mContent.setText(s);
    }

    public interface OnUpdateClickListener {
        void onSureClick();

        void onCancleClick();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any view other than the two buttons do nothing.
        if (id == R.id.learn_sure) {
            listener.onSureClick();
        } else if (id == R.id.learn_cancle) {
            listener.onCancleClick();
        }
    }

    public void show() {
        // The isShowing checks turn repeated show or dismiss calls into no-ops.
        if (build != null && !build.isShowing()) {
            build.show();
        }
    }

    public void dismiss() {
        if (build != null && build.isShowing()) {
            build.dismiss();
        }
    }
}
