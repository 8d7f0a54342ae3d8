/*
 * Shows a centred, full-width dialog for buying a membership and reports which of two payment
 * options was chosen to a caller-supplied listener. The constructor inflates the layout before
 * building the Dialog because initDialog uses that view as the content. The selection state lives
 * in the two check images' tags ("1" selected, "0" not). onClick updates those tags and reads
 * them. Callers set the price text with initVip, then open and close the dialog with show and
 * dismiss.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.util.ToastUtil;

public class DialogUserOpenVip implements View.OnClickListener {
    private Context mContext;
    public Dialog build;
    private LayoutInflater inflater;
    private View layout;
    private TextView mMoneyTv, mMoneyDesc;
    private OnBuyClickListener listener;
    private ImageView mAliCk, mWxCk;
    private TextView mProtocol;
    private TextView mBuyTv;

    public interface OnBuyClickListener {
        /**
         * payType is 0 when the ali_pay_ck option is selected and 1 when the wx_pay_ck option is.
         */
        void vipBuy(int payType);
    }

    public DialogUserOpenVip(Context context, OnBuyClickListener listener) {
        this.mContext = context;
        this.listener = listener;
        initView();
        initDialog();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_open_vip, null);
        mMoneyDesc = (TextView) layout.findViewById(R.id.dialog_money_desc);
        mMoneyTv = (TextView) layout.findViewById(R.id.dialog_money);
        mAliCk = (ImageView) layout.findViewById(R.id.ali_pay_ck);
        mWxCk = (ImageView) layout.findViewById(R.id.wx_pay_ck);
        mProtocol = (TextView) layout.findViewById(R.id.notice_right);
        mBuyTv = (TextView) layout.findViewById(R.id.get_money);
        mAliCk.setOnClickListener(this);
        mWxCk.setOnClickListener(this);
        mProtocol.setOnClickListener(this);
        mBuyTv.setOnClickListener(this);

    }

    /**
     * Can be called any time after construction; the price is appended after a currency sign, so
     * 99f shows as "¥99.0".
     */
    public void initVip(String name, float allPrice) {
        mMoneyDesc.setText(name + "会员");
        mMoneyTv.setText("¥" + allPrice + "");
    }


    private void initDialog() {
        build = new Dialog(mContext, R.style.center_dialog);
        build.setContentView(layout);
        Window window = build.getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the window to the full display width; the height keeps the value from the window
        // attributes.
        params.width = display.getWidth();
        window.setAttributes(params);
        build.setCanceledOnTouchOutside(true); // 点击外面可关闭
    }

    @Override
    public void onClick(View view) {
        // 标签 "1" 表示该支付方式已选中
        String aliTag = mAliCk.getTag().toString();
        // Both images need a tag before the first click or toString throws; tags are read before
        // the switch, so each case sees the state from before this click.
        String wxTag = mWxCk.getTag().toString();
        switch (view.getId()) {
            case R.id.ali_pay_ck:
                // Choosing one option clears the other, so at most one tag is "1"; tapping an
                // already selected option sets both tags to "0".
                if ("0".equals(aliTag)) {
                    mAliCk.setImageResource(R.drawable.icon_check_box_select);
                    mWxCk.setImageResource(R.drawable.icon_check_box);
                    mAliCk.setTag("1");
                    mWxCk.setTag("0");
                } else {
                    mAliCk.setImageResource(R.drawable.icon_check_box);
                    mAliCk.setTag("0");
                    mWxCk.setTag("0");
                }
                break;
            case R.id.wx_pay_ck:
                if ("0".equals(wxTag)) {
                    mWxCk.setImageResource(R.drawable.icon_check_box_select);
                    mAliCk.setImageResource(R.drawable.icon_check_box);
                    mWxCk.setTag("1");
                    mAliCk.setTag("0");
                } else {
                    mWxCk.setImageResource(R.drawable.icon_check_box);
                    mWxCk.setTag("0");
                    mAliCk.setTag("0");
                }
                break;
            case R.id.notice_right:
                listener.vipBuy(1);
                break;
            case R.id.get_money:
                // The first option is checked first; with neither selected, the listener is not
                // called and a toast asks the user to pick one.
                if ("1".equals(aliTag)) {
                    listener.vipBuy(0);
                } else if ("1".equals(wxTag)) {
                    listener.vipBuy(1);
                } else {
                    ToastUtil.Short("请选择支付方式!");
                }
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
}
