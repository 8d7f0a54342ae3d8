/*
 * Collects the holder name, card number and bank for a new bank card, then sends them with the
 * saved user's token. Tapping the bank field requests the bank list, stores it in mBanks and opens
 * a DialogBankCard over it; picking a row calls onBankItem, which copies that bank's name into the
 * field and closes the dialog. The submit button checks that all three fields are non-empty after
 * trimming before calling addBankCard. A successful response shows a toast and calls
 * finishActivity. Both requests need mUserInfo, which getData loads from shared preferences.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.DialogBankCard;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.BankBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：
 * 添加银行卡
 */

@BindLayout(R.layout.activity_select_bank)
public class UserAddBankActivity extends BaseActivity implements DialogCommonView.OnOkCliclListener, DialogBankCard.OnCardSelectListener {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_right)
    TextView mRight;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.card_name_et)
    EditText mCardNameEt;
    @BindView(R.id.card_number_et)
    EditText mCardNumber;
    @BindView(R.id.card_bank_et)
    TextView mCardBank;

    /**
     * If this is null, both the bank-list request and the submit request return without doing
     * anything.
     */
    private UserInfoBean mUserInfo;

    /// 银行卡列表
    private DialogBankCard mBankDialog;
    /**
     * Each list response replaces this list. onBankItem indexes into it with the dialog's
     * position, so the dialog must be built from this same list.
     */
    private List<BankBean> mBanks = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("添加银行卡");
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    /**
     * 初始化用户信息。
     */
    private void initUserInfoStr(){
        // Reads the same "user_info" preference key as the customer service screen.
        String mUserStr = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(mUserStr, UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络处理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取银行列表
     */
    private void httpGetMyWallet(){
        // Without a user there is no token, so tapping the bank field has no effect.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject object2) {
                super.onObjectData(object, object2);
                hideProgress();
                // The "list" field is read as JSON text and parsed into BankBean objects.
                String list = object.getString("list");
                mBanks = JSON.parseArray(list, BankBean.class);
                // The dialog opens only after the data arrives, and each tap on the bank field
                // makes a new request and a new dialog.
                showBankDialog();
            }
            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getBankList(mUserInfo.getToken());
    }

    /**
     * 添加银行卡
     */
    private void httpAddCard(){
        if (mUserInfo == null) {
            return;
        }
        // Trimming makes input that is only spaces count as empty in the checks below.
        String card_name = mCardNameEt.getText().toString().trim();
        String card_number = mCardNumber.getText().toString().trim();
        String card_bank = mCardBank.getText().toString().trim();

        // The fields are checked in the order name, number, bank, and the first empty one stops
        // the method with its own toast. For example, with a name filled in and the number blank,
        // only the card number message appears and no request is sent.
        if (TextUtils.isEmpty(card_name)) {
            ToastUtil.Short("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(card_number)) {
            ToastUtil.Short("请输入卡号");
            return;
        }
        if (TextUtils.isEmpty(card_bank)) {
            ToastUtil.Short("请选择开户行");
            return;
        }

        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("添加成功");
                // The success toast is shown before finishActivity is called.
                finishActivity();
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).addBankCard(mUserInfo.getToken(), card_name, card_number, card_bank);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 弹框
    ///////////////////////////////////////////////////////////////////////////

    private void showBankDialog() {
        // This activity is passed as the selection listener, so the chosen row arrives in
        // onBankItem. The dialog is kept in mBankDialog so that handler can dismiss it.
        mBankDialog = new DialogBankCard(mContext, this, mBanks, false);
        mBankDialog.show();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 事件监听
    ///////////////////////////////////////////////////////////////////////////

    @OnClick({R.id.action_back, R.id.card_bank_et, R.id.bublish_btn})
    public void onViewClick(View view){
        Intent intent = new Intent();
        // The switch chooses between closing the screen, loading banks and submitting, based on
        // the clicked view's id.
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.card_bank_et:
                httpGetMyWallet();
                break;
            case R.id.bublish_btn:
                httpAddCard();
                break;
        }
    }

    @Override
    public void onBankItem(int position) {
        // The position must be a valid index into mBanks, the list the dialog was built from.
        mCardBank.setText(mBanks.get(position).getBankname());
        mBankDialog.dismiss();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自定义点击事件
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCancel() {

    }

    @Override
    public void onSureClick() {

    }

    @Override
    public void addBankCard() {

    }
}
