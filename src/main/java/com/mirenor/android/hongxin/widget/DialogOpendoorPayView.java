/*
 * Lets the user pick a payment method from three rows in a full-width dialog anchored at the
 * bottom; the rows behave as a single-choice group. Confirm reports the chosen index together with
 * the displayed amount. The selection lives in the check ImageViews' tags: setCurrentSelect writes
 * "1" or "0" and getCurrentSelect reads them back. setMoney fills the labels and, when a balance
 * is given, enables and preselects the balance row only if the balance covers the amount.
 */
package com.mirenor.android.hongxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;

import java.math.BigDecimal;

public class DialogOpendoorPayView implements View.OnClickListener {

    private Context mContext;

    public Dialog build;
    private View layout;
    private LayoutInflater inflater;

    private TextView mYesTv, mTitle;
    private OnPayCliclListener listener;
    private RelativeLayout mRestRel, mWxRel, mAliRel;
    private ImageView mRestCk, mWxCk, mAliCk;
    private TextView mRestMoneyDesc, mRestMoney;
    /**
     * Holds the amount with a ¥ prefix, and onClick sends that text with the prefix included, for
     * example "¥30".
     */
    private TextView mMoney;

    public DialogOpendoorPayView(Context context) {
        this.mContext = context;
        initView();
        initDialog();
    }

    public DialogOpendoorPayView(Context context, OnPayCliclListener listener) {
        this.mContext = context;
        this.listener = listener;
        initView();
        initDialog();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_opendoor_pay, null);
        mYesTv = (TextView) layout.findViewById(R.id.notice_sure);
        mTitle = (TextView) layout.findViewById(R.id.dialog_title);
        mRestRel = (RelativeLayout) layout.findViewById(R.id.rest_money_rel);
        mWxRel = (RelativeLayout) layout.findViewById(R.id.wx_money_rel);
        mAliRel = (RelativeLayout) layout.findViewById(R.id.ali_money_rel);
        mRestCk = (ImageView) layout.findViewById(R.id.rest_money_ck);
        mRestMoneyDesc = (TextView) layout.findViewById(R.id.rest_money_desc);
        mRestMoney = (TextView) layout.findViewById(R.id.reset_money);
        mWxCk = (ImageView) layout.findViewById(R.id.wx_money_ck);
        mAliCk = (ImageView) layout.findViewById(R.id.ali_money_ck);
        mMoney = (TextView) layout.findViewById(R.id.dialog_need_money);
        mYesTv.setOnClickListener(this);
        mRestRel.setOnClickListener(this);
        mWxRel.setOnClickListener(this);
        mAliRel.setOnClickListener(this);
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
     * Both strings must parse as BigDecimal or a NumberFormatException is thrown. An empty or null
     * restMoney skips the comparison and leaves the selection unchanged. Only the sign of the
     * difference matters: 50.00 minus 30 gives 20.0, so balance is selected, while 20 minus 30
     * gives -10.0, so wx is selected.
     */
    public void setMoney(String restMoney, String money) {
        mMoney.setText("¥" + money);
        mRestMoney.setText("剩余" + restMoney + "元");
        if (!TextUtils.isEmpty(restMoney)) {
            BigDecimal currentMoney = new BigDecimal(restMoney);
            BigDecimal needPayMoney = new BigDecimal(money);
            float dealMoney = currentMoney.subtract(needPayMoney).floatValue();
            Log.e("------------", currentMoney + " " + needPayMoney + " " + dealMoney);
            if (dealMoney >= 0) {
                mRestRel.setClickable(true);
                setCurrentSelect(mRestCk, mWxCk, mAliCk);
                mRestMoney.setTextColor(mContext.getResources().getColor(R.color.text_color));
                mRestMoneyDesc.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
            } else {
                // While not clickable, the balance row ignores taps, so balance cannot be chosen
                // until a later setMoney call enables the row again.
                mRestRel.setClickable(false);
                setCurrentSelect(mWxCk, mRestCk, mAliCk);
                mRestMoney.setTextColor(mContext.getResources().getColor(R.color.dark_gray_third));
                mRestMoneyDesc.setTextColor(mContext.getResources()
                        .getColor(R.color.dark_gray_third));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.notice_sure:
            if (listener != null) {
                String money = mMoney.getText().toString().trim();
                listener.onPayClick(getCurrentSelect(), "" + money);
            }
            break;
        case R.id.rest_money_rel:
            setCurrentSelect(mRestCk, mWxCk, mAliCk);
            break;
        case R.id.ali_money_rel:
            setCurrentSelect(mAliCk, mWxCk, mRestCk);
            break;
        case R.id.wx_money_rel:
            setCurrentSelect(mWxCk, mRestCk, mAliCk);
            break;
        }

    }

    /**
     * The first view becomes selected and the other two are cleared; every call passes all three
     * check views, so exactly one ends up tagged "1".
     */
    private void setCurrentSelect(ImageView currentSelectView, ImageView o2, ImageView o3) {
        currentSelectView.setImageResource(R.drawable.icon_check_box_select);
        currentSelectView.setTag("1");
        o2.setImageResource(R.drawable.icon_check_box);
        o2.setTag("0");
        o3.setImageResource(R.drawable.icon_check_box);
        o3.setTag("0");
    }

    /**
     * Checks tags in order and returns 0 for balance, 1 for wx and 2 for ali. An untagged view
     * reads as "null" through String.valueOf, so when nothing is selected the method returns 1.
     */
    private int getCurrentSelect() {
        String restTag = String.valueOf(mRestCk.getTag());
        String wxTag = String.valueOf(mWxCk.getTag());
        String aliTag = String.valueOf(mAliCk.getTag());
        if ("1".equalsIgnoreCase(restTag)) {
            return 0;
        }
        if ("1".equalsIgnoreCase(wxTag)) {
            return 1;
        }
        if ("1".equalsIgnoreCase(aliTag)) {
            return 2;
        }
        return 1;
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
     * type is the index from getCurrentSelect.
     */
    public interface OnPayCliclListener {
        public void onPayClick(int type, String money);
    }

}
