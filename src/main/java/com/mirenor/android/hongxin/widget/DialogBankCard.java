/*
 * Shows a bottom dialog that lists bank cards from a list of BankBean, with a close icon and, when
 * isAdd is set, a footer row for adding a card. The constructor runs initView, initDialog and
 * initAdapter in that order. The layout must be inflated before the dialog takes it as content,
 * and the list view must exist before the footer and adapter are attached. Row taps report their
 * position through onBankItem, and the footer tap reports addBankCard.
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
import android.widget.AdapterView;
import android.widget.ImageView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserSelectBankAdapter;
import com.lzy.widget.ExpandListView;
import com.mitetix.mylibrary.entity.BankBean;

import java.util.List;

public class DialogBankCard implements View.OnClickListener,AdapterView.OnItemClickListener{
    /**
     * Public dialog whose show and dismiss check its state first, so repeated calls do nothing.
     */
    public Dialog build;
    private View layout;
    private Context mContext;
    private LayoutInflater inflater;
    private ImageView mCancelTv;
    private ExpandListView mLv;
    private UserSelectBankAdapter mAdapter;
    private OnCardSelectListener listener;


    /**
     *  点击添加银行卡的条目
     */
    private boolean isAdd = false;

    public DialogBankCard(Context context,OnCardSelectListener listener,List<BankBean> bankBeans,boolean isAdd) {
        this.mContext = context;
        this.listener = listener;
        this.isAdd=isAdd;
        initView();
        initDialog();
        initAdapter(bankBeans);
    }

    private void initView() {
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_select_bank, null);
        mCancelTv = (ImageView) layout.findViewById(R.id.cancel_tv);
        mLv = (ExpandListView) layout.findViewById(R.id.listView);
        mCancelTv.setOnClickListener(this);
        mLv.setOnItemClickListener(this);
    }

    /**
     * @Title: initAdapter
     * @Description: 初始化银行卡adapter
     * @param bankBeans
     */
    private void initAdapter(List<BankBean> bankBeans) {

        // The footer is added before setAdapter, which older ListView versions require for a
        // footer to appear.
        if(isAdd){
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_user_select_bank_bottom,null);
            mLv.addFooterView(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check is made here, unlike in onItemClick, so a listener is required
                    // whenever isAdd is true.
                    listener.addBankCard();
                }
            });
        }
        mAdapter = new UserSelectBankAdapter(mContext,bankBeans);

        mLv.setAdapter(mAdapter);
    }

    /**
     * Replaces the shown cards through the adapter's refreshDate without rebuilding the dialog.
     */
    private void updateAdapter(List<BankBean> bankBeans) {
        mAdapter.refreshDate(bankBeans);
    }

    private void initDialog() {
        build = new Dialog(mContext, R.style.custom_dialog);
        build.setContentView(layout);
        Window window = build.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager)mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the dialog to the full display width so it spans the bottom edge.
        params.width = display.getWidth();
        window.setAttributes(params);
        // Touching outside closes the dialog, as the close icon does.
        build.setCanceledOnTouchOutside(true);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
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


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(listener != null){
            listener.onBankItem(position);
        }
    }

    public interface OnCardSelectListener{
        void onBankItem(int position);
        void addBankCard();
    }
}
