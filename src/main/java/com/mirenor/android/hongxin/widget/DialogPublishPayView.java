/*
 * Shows a centered, full-width payment chooser with three rows: balance, wx and ali. Each row's
 * check image carries a tag of "1" or "0". setCurrentSelect marks one image and clears the other
 * two, and getCurrentSelect turns the tags back into 0, 1 or 2. setMoney fills in the price and
 * the balance and picks the initial row from their difference. Confirm sends the chosen index and
 * the displayed price to the listener without dismissing the dialog.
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

/**
 * 选择支付方式dialog
 */

public class DialogPublishPayView implements View.OnClickListener {
    private Context mContext;
    public Dialog build;
    private LayoutInflater inflater;
    private View layout;
    private TextView mYesTv, mTitle, mMoney, mRestMoney, mRestMoneyDesc;
    private ImageView mRestCk, mWxCk, mAliCk;
    private RelativeLayout mRestRel, mWxRel, mAliRel;
    private OnPayCliclListener listener;

    /**
     * With this constructor the listener stays unset, so confirm does nothing.
     */
    public DialogPublishPayView(Context context) {
        this.mContext = context;
        initView();
        initDialog();
    }

    public DialogPublishPayView(Context context, OnPayCliclListener listener) {
        this.mContext = context;
        this.listener = listener;
        initView();
        initDialog();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_publish_packet_pay, null);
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
        build = new Dialog(mContext, R.style.custom_dialog2);

        build.setContentView(layout);

        Window window = build.getWindow();
        window.setGravity(Gravity.CENTER);
        // 获得显示器对象
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);

        build.setCanceledOnTouchOutside(true);
    }

    //设置余额数
    public void setMoney(String rest, String price) {
        mMoney.setText(price);
        mRestMoney.setText("剩余" + rest + "元");
        //判断是否够
        if (!TextUtils.isEmpty(rest)) {
            // Commas are stripped from the balance so a formatted "1,200.50" parses. The price is
            // parsed as given, so it must be a plain decimal string, or the BigDecimal constructor
            // throws NumberFormatException.
            BigDecimal block = new BigDecimal(rest.replace(",", ""));
            BigDecimal limit = new BigDecimal(price);
            // Example: rest "1,200.50" and price "100" give 1100.5, which is at least 0, so
            // balance is preselected. Rest "5" and price "8.8" give -3.8, so the balance row is
            // disabled and wx is preselected.
            float differ = block.subtract(limit).floatValue();
            Log.e("------------", block + " " + limit + " " + differ);
            if (differ >= 0) {    //余额充足
                mRestRel.setClickable(true);
                setCurrentSelect(mRestCk, mWxCk, mAliCk);
                mRestMoney.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mRestMoneyDesc.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
            } else {
                // An unclickable row no longer delivers taps to onClick, so balance stays
                // unpickable until setMoney is called again with enough balance.
                mRestRel.setClickable(false);
                setCurrentSelect(mWxCk, mRestCk, mAliCk);
                mRestMoney.setTextColor(mContext.getResources().getColor(R.color.dark_gray_third));
                mRestMoneyDesc.setTextColor(mContext.getResources().getColor(R.color.dark_gray_third));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rest_money_rel:
                // The chosen image goes first; the order of the other two does not matter, because
                // both are cleared.
                setCurrentSelect(mRestCk, mWxCk, mAliCk);
                break;
            case R.id.wx_money_rel:
                setCurrentSelect(mWxCk, mRestCk, mAliCk);
                break;
            case R.id.ali_money_rel:
                setCurrentSelect(mAliCk, mWxCk, mRestCk);
                break;
            case R.id.notice_sure:
                if (listener != null) {
                    // Reads the price back from the label that setMoney wrote, so the reported
                    // price is exactly the text the user saw.
                    String price = mMoney.getText().toString().trim();
                    listener.onPayClick(getCurrentSelect(), price + "");
                }
                break;
        }
    }

    //设置选择
    private void setCurrentSelect(ImageView imv1, ImageView imv2, ImageView imv3) {
        imv1.setImageResource(R.drawable.icon_check_box_select);
        // The tags are the only record of the selection; getCurrentSelect reads them instead of a
        // field.
        imv1.setTag("1");

        imv2.setImageResource(R.drawable.icon_check_box);
        imv2.setTag("0");

        imv3.setImageResource(R.drawable.icon_check_box);
        imv3.setTag("0");
    }

    //获取当前选中
    private int getCurrentSelect() {
        // Checks in priority order: balance maps to 0, wx to 1 and ali to 2. If no tag is "1", the
        // result falls back to 1.
        int current = -1;

        String rest = mRestCk.getTag().toString();
        String wx = mWxCk.getTag().toString();
        String ali = mAliCk.getTag().toString();
        if ("1".equalsIgnoreCase(rest)) {
            current = 0;
        } else if ("1".equalsIgnoreCase(wx)) {
            current = 1;
        } else if ("1".equalsIgnoreCase(ali)) {
            current = 2;
        } else {
            current = 1;
        }
        return current;
    }

    public interface OnPayCliclListener {
        void onPayClick(int pos, String price);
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
}
