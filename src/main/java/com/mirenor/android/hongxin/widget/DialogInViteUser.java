/*
 * Presents share rows and a cancel text in a full-width dialog anchored at the bottom, and reports
 * the chosen row to OnShareClickListener as an index. initView binds the rows to this object,
 * initDialog wraps the same layout in the Dialog, and onClick maps view ids to indexes.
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

public class DialogInViteUser implements View.OnClickListener {

    private Context mContext;

    public Dialog build;
    private View layout;
    private LayoutInflater inflater;
    private TextView mCancelTv;
    private RelativeLayout mWChatFriendRel, mWChatFriendCircleRel, mQQFriendRel, mQQFriendCircleRel,
            mWbRel;
    private OnShareClickListener listener;

    /**
     * The listener must be non-null, because onClick calls it without a check.
     */
    public DialogInViteUser(Context context, OnShareClickListener listener) {
        this.mContext = context;
        this.listener = listener;
        initView();
        initDialog();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_invite_user, null);
        mWChatFriendRel = (RelativeLayout) layout.findViewById(R.id.wechat_friend_rel);
        mWChatFriendCircleRel = (RelativeLayout) layout.findViewById(R.id.wechat_friend_circle_rel);
        mQQFriendRel = (RelativeLayout) layout.findViewById(R.id.qq_friend_rel);
        mQQFriendCircleRel = (RelativeLayout) layout.findViewById(R.id.qq_friend_circle_rel);
        mCancelTv = (TextView) layout.findViewById(R.id.cancel_tv);
        mWbRel = (RelativeLayout) layout.findViewById(R.id.wb_friend_rel);
        mWChatFriendRel.setOnClickListener(this);
        mWChatFriendCircleRel.setOnClickListener(this);
        mQQFriendRel.setOnClickListener(this);
        mQQFriendCircleRel.setOnClickListener(this);
        mWbRel.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
    }

    private void initDialog() {
        build = new Dialog(mContext, R.style.custom_dialog);// 创建自定义样式dialog
        build.setContentView(layout);
        Window window = build.getWindow(); // 得到对话框窗口
        window.setGravity(Gravity.BOTTOM); // 设置对话框的位置
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth(); // 定义对话框的宽
        window.setAttributes(params);
        build.setCanceledOnTouchOutside(true);
    }

    /**
     * Share taps report an index and leave the dialog open: wechat_friend_rel gives 0,
     * wechat_friend_circle_rel gives 1 and wb_friend_rel gives 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Only the cancel text closes the dialog itself.
        case R.id.cancel_tv:
            dismiss();
            break;
        case R.id.wechat_friend_circle_rel:
            listener.shareTo(1);
            break;
        case R.id.wechat_friend_rel:
            listener.shareTo(0);
            break;
        case R.id.wb_friend_rel:
            listener.shareTo(2);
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
     * which is the index chosen in onClick, not a view id.
     */
    public interface OnShareClickListener {
        public void shareTo(int which);
    }

}
