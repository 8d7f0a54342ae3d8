/*
 * Wraps one inflated confirm layout in a centered, full-width platform Dialog and reports its two
 * buttons to whichever callback the constructor received. Each constructor stores its callback
 * first. initView then inflates and binds the views, and initDialog puts that same layout into the
 * Dialog, so the views must exist before the Dialog is built. The setter methods reconfigure the
 * shared views before or between show calls. onClick reports both buttons but closes the dialog
 * only on cancel.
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
import android.widget.EditText;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;

public class DialogCommonView implements View.OnClickListener {

    private Context mContext;

    /**
     * Public, so callers can reach the platform Dialog directly; show and dismiss check its state
     * before acting.
     */
    public Dialog build;
    private View layout;
    private LayoutInflater inflater;

    private TextView mYesTv, mTitle;
    private TextView mNoTv;
    private TextView mContent;
    private EditText mEtContent;
    private View mDividerView;
    /**
     * At most one of these two callbacks is set, depending on the constructor used. With the
     * one-argument constructor both stay null: cancel then only dismisses, and confirm does
     * nothing.
     */
    private OnOkCliclListener listener;
    private OnEditClickListener mEditListener;

    public DialogCommonView(Context context) {
        this.mContext = context;
        initView();
        initDialog();
    }

    public DialogCommonView(Context context, OnOkCliclListener listener) {
        this.mContext = context;
        this.listener = listener;
        initView();
        initDialog();
    }

    public DialogCommonView(Context context, OnEditClickListener listener) {
        this.mContext = context;
        this.mEditListener = listener;
        initView();
        initDialog();
    }

    /**
     * Both buttons share this object as their click listener, and onClick tells them apart by view
     * id.
     */
    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_common, null);
        mYesTv = (TextView) layout.findViewById(R.id.notice_sure);
        mNoTv = (TextView) layout.findViewById(R.id.notice_cancle);
        mDividerView = layout.findViewById(R.id.bottom_divider);
        mTitle = (TextView) layout.findViewById(R.id.dialog_title);
        mContent = (TextView) layout.findViewById(R.id.dialog_content);
        mEtContent = (EditText) layout.findViewById(R.id.dialog_et_content);
        mYesTv.setOnClickListener(this);
        mNoTv.setOnClickListener(this);
    }

    /**
     * The width is the default display's full width in pixels and the height is left as the window
     * attributes hold it. Outside taps cancel the dialog by default; setCanTouchOutside changes
     * that.
     */
    private void initDialog() {
        build = new Dialog(mContext, R.style.custom_dialog2);// 创建自定义样式dialog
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

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * Plain message mode. When isno is false, the cancel button and its divider are hidden
     * together, leaving a single confirm button.
     */
    public void setDialogViewShow(boolean isno, String content, String no, String yes) {
        mNoTv.setVisibility(isno ? View.VISIBLE : View.GONE);
        mDividerView.setVisibility(isno ? View.VISIBLE : View.GONE);
        mContent.setText(content);
        mNoTv.setText(no);
        mYesTv.setText(yes);
    }

    /**
     * Edit mode. isTopShowEditText swaps the message text for the input field, so exactly one of
     * the two is visible.
     */
    public void setEditDialogViewShow(boolean isno, boolean isTopShowEditText, String hint, String no,
            String yes, String title) {
        mNoTv.setVisibility(isno ? View.VISIBLE : View.GONE);
        mDividerView.setVisibility(isno ? View.VISIBLE : View.GONE);
        mContent.setVisibility(isTopShowEditText ? View.GONE : View.VISIBLE);
        mEtContent.setVisibility(isTopShowEditText ? View.VISIBLE : View.GONE);
        mEtContent.setHint(hint);
        mNoTv.setText(no);
        mYesTv.setText(yes);
        mTitle.setText(title);
    }

    /**
     * Empties the input and leaves its hint in place.
     */
    public void clearText() {
        mEtContent.setText("");
    }

    /**
     * Unlike the six-argument form, this keeps the message visible above the optional input. It
     * sets the message to size 14 and the title to 15 in scaled pixels, and zeroes the input's top
     * margin.
     */
    public void setEditDialogViewShow(boolean isno, boolean isTopShowEditText, String hint, String no,
            String yes, String title, String content) {
        mNoTv.setVisibility(isno ? View.VISIBLE : View.GONE);
        mDividerView.setVisibility(isno ? View.VISIBLE : View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(content);
        mContent.setTextSize(14);
        mEtContent.setVisibility(isTopShowEditText ? View.VISIBLE : View.GONE);
        mEtContent.setHint(hint);
        // The cast requires the input's parent in dialog_common to be a PercentLinearLayout; any
        // other parent type throws ClassCastException.
        PercentLinearLayout.LayoutParams params = (PercentLinearLayout.LayoutParams) mEtContent
                .getLayoutParams();
        params.topMargin = 0;
        mEtContent.setLayoutParams(params);
        mNoTv.setText(no);
        mYesTv.setText(yes);
        mTitle.setText(title);
        mTitle.setTextSize(15);
    }

    public void setCanTouchOutside(boolean can) {
        build.setCanceledOnTouchOutside(can);
    }

    /**
     * Replaces the input's text; EditText shows the hint only while the text is empty.
     */
    public void setCurrentContent(String content) {
        mEtContent.setText(content);
    }

    /**
     * Cancel informs the listener and then dismisses. Confirm informs either listener, passing the
     * trimmed input in edit mode, so "  Tom " arrives as "Tom". The dialog stays open after
     * confirm until the caller dismisses it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.notice_cancle:
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
            break;
        case R.id.notice_sure:
            if (listener != null) {
                listener.onSureClick();
            }
            if (mEditListener != null) {
                mEditListener.onNameEdit(mEtContent.getText().toString().trim());
            }
            break;
        }
    }

    /**
     * The isShowing check means two calls in a row show the dialog once.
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

    public interface OnOkCliclListener {
        public void onSureClick();

        public void onCancel();
    }

    public interface OnEditClickListener {
        public void onNameEdit(String name);
    }

}
