/*
 * Shows an amount in a centered, full-width dialog and passes the amount's displayed text to
 * OnSureClickListener when get_money is tapped. Views are bound from the layout before the Dialog
 * wraps that same layout.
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

public class DialogOpendoorPacket implements View.OnClickListener {

    private Context mContext;

    public Dialog build;
    private View layout;
    private LayoutInflater inflater;

    private TextView mMoneyTv, mBuyTv;
    private TextView mMoneyDesc, mMoneyRefresh;
    private OnSureClickListener listener;

    /**
     * The listener must be non-null, because onClick calls it without a check.
     */
    public DialogOpendoorPacket(Context context, OnSureClickListener listener) {
        this.mContext = context;
        this.listener = listener;
        initView();
        initDialog();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_opendoor_packet, null);
        mMoneyTv = (TextView) layout.findViewById(R.id.money);
        mBuyTv = (TextView) layout.findViewById(R.id.get_money);
        mMoneyDesc = (TextView) layout.findViewById(R.id.money_desc);
        mMoneyRefresh = (TextView) layout.findViewById(R.id.money_refresh);
        mBuyTv.setOnClickListener(this);
        mMoneyRefresh.setOnClickListener(this);
    }

    private void initDialog() {
        build = new Dialog(mContext, R.style.center_dialog);// 创建自定义样式dialog
        build.setContentView(layout);
        Window window = build.getWindow(); // 得到对话框窗口
        window.setGravity(Gravity.CENTER); // 设置对话框的位置
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth(); // 定义对话框的宽
        window.setAttributes(params);
        build.setCanceledOnTouchOutside(true);
    }

    /**
     * The amount sent is the trimmed text of the money TextView as currently displayed, and the
     * dialog stays open after the callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.get_money:
            String content = mMoneyTv.getText().toString().trim();
            listener.opendoor(content);
            break;
        }

    }


    /**
     * The isShowing check means repeated calls show the dialog once.
     */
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

    /**
     * money is display text, not a parsed number.
     */
    public interface OnSureClickListener {
        public void opendoor(String money);
    }

}
