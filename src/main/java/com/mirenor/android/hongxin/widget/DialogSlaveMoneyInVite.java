/*
 * Shows a full-width share sheet pinned to the bottom of the screen. Its message states the
 * commission passed in. Tapping one of the two share rows calls the listener's shareTo with 0 or 1
 * and leaves the dialog open. The cancel text dismisses the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;

/**
 * 奴隶市场邀请分享到
 */

public class DialogSlaveMoneyInVite implements View.OnClickListener {
    private Context mContext;
    public Dialog build;
    private LayoutInflater inflater;
    private View layout;
    private RelativeLayout mWChatFriendRel, mWChatFriendCircleRel;
    private TextView mCancelTv;
    private OnShareClickListener listener;
    private String money = "";//佣金

    public DialogSlaveMoneyInVite(Context context, OnShareClickListener listener, String money) {
        this.mContext = context;
        this.listener = listener;
        // Must be assigned before initView, because the message text is built from it once there;
        // later changes never reach the view.
        this.money = money;
        initView();
        initDialog();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layout = inflater.inflate(R.layout.dialog_slave_money_invite, null);
        mWChatFriendRel = (RelativeLayout) layout.findViewById(R.id.wechat_friend_rel);
        mWChatFriendCircleRel = (RelativeLayout) layout.findViewById(R.id.wechat_friend_circle_rel);

        //提示
        TextView msg = (TextView) layout.findViewById(R.id.message);
        // Example: money "0.5" yields a message containing "佣金=0.5x有效浏览人数".
        msg.setText("任何人通过您转发的链接，点击浏览后您将获得“佣金=" + money + "x有效浏览人数”");

        mCancelTv = (TextView) layout.findViewById(R.id.cancel_tv);

        mWChatFriendRel.setOnClickListener(this);
        mWChatFriendCircleRel.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
    }

    private void initDialog() {
        build = new Dialog(mContext, R.style.custom_dialog);

        build.setContentView(layout);

        Window window = build.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 获得显示器对象
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);

        build.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_friend_rel:        //微信好友
                // The codes 0 and 1 are the whole contract with the listener, which decides what
                // each share target means.
                listener.shareTo(0);
                break;
            case R.id.wechat_friend_circle_rel: //朋友圈
                listener.shareTo(1);
                break;
            case R.id.cancel_tv:
                dismiss();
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

    public interface OnShareClickListener {
        void shareTo(int type);
    }
}
