/*
 * Screen for withdrawing the wallet balance to a bank card. getData reads the stored user info,
 * fetches the wallet balance and shows it. Tapping the card row loads the user's cards into a
 * picker dialog, and picking one sets mBean and isSelectBank. Submitting checks the card choice
 * and the amount, then posts the amount with the card id, sets result 200 and finishes. The token
 * in mUserInfo is required for every request, and totalMoneyStr holds the balance for the
 * withdraw-all button.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

@BindLayout(R.layout.activity_user_get_all_money)
public class UserGetAllMoneyActivity extends BaseActivity implements DialogCommonView.OnOkCliclListener, DialogBankCard.OnCardSelectListener {

    @BindView(R.id.action_title)
    TextView mTitle;

    @BindView(R.id.action_back)
    ImageView mBack;

    @BindView(R.id.action_right)
    TextView mRight;

    @BindView(R.id.money)
    EditText mMoneyEt;

    @BindView(R.id.packet_money)
    TextView mMoneyDesc;

    @BindView(R.id.bank_card)
    TextView mBankCard;

    @BindView(R.id.bank_name)
    TextView mBankName;

    @BindView(R.id.all_get_money)
    TextView mGetAllMoney;

    /**
     * Parsed from the "user_info" shared value in initUserInfoStr; while it is null, all three
     * request methods return without sending anything.
     */
    private UserInfoBean mUserInfo;

    /**
     * Raw balance string from the server, possibly with thousands separators; it stays empty until
     * the wallet response arrives, so withdraw-all fills a blank amount before then.
     */
    private String totalMoneyStr = "";

    private DialogCommonView mCommonDialog;

    /**
     * Gate checked first on submit; set by onBankItem or setBankView, and never cleared here.
     */
    private boolean isSelectBank = false;

    private DialogBankCard mBankDialog;

    private List<BankBean> mBanks = new ArrayList<>();

    /**
     * Starts as an empty BankBean and is replaced only by a dialog pick in onBankItem; its id is
     * what the withdrawal request sends.
     */
    private BankBean mBean = new BankBean();

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("提现");
        mBack.setVisibility(View.VISIBLE);
        mGetAllMoney.setText("全部提现");
        mGetAllMoney.setTextColor(mContext.getResources().getColorStateList(R.color.text_color));

        initDialog();
    }

    private void initDialog() {
        // The activity itself is the dialog's listener, so onSureClick and onCancel below receive
        // its button events.
        mCommonDialog = new DialogCommonView(mContext, this);
        // Configured once here; onSureClick is what closes it.
        mCommonDialog.setDialogViewShow(false, "提现最小额度是1元，继续努力吧", "", "确定");
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    private void initUserInfoStr() {
        String userInfoStr = getStringShareValue("user_info");
        // If parsing yields null, the wallet request below and later card and withdrawal requests
        // are skipped by their null checks.
        mUserInfo = JSON.parseObject(userInfoStr, UserInfoBean.class);

        httpGetMyWallet();
    }

    private void httpGetMyWallet() {

        if (mUserInfo == null) {
            return;
        }

        // Each callback path (data, error, network error) hides the progress again, so a new
        // callback must do the same.
        showProgress();

        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject jsonData, JSONObject allJson) {
                super.onObjectData(jsonData, allJson);
                hideProgress();
                jsonData.getString("nickname");
                String money = jsonData.getString("money");
                jsonData.getString("total");
                // Only the money field reaches the view; the other looked-up fields are not kept.
                updateView(money);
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
        }).getMyWallet(mUserInfo.getToken());
    }

    private void updateView(String money) {
        // Commas are removed only for display, e.g. "1,234.50" shows as 1234.50, while
        // totalMoneyStr keeps the original text.
        mMoneyDesc.setText("钱包余额：" + money.replace(",", ""));
        this.totalMoneyStr = money;
    }

    @OnClick({R.id.action_back, R.id.all_get_money, R.id.bank_card_rel, R.id.get_money})
    public void onViewClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;

            case R.id.all_get_money:
                // Copies the balance without commas into the input, e.g. "1,234.50" becomes
                // 1234.50, ready to submit unchanged.
                mMoneyEt.setText(totalMoneyStr.replace(",", ""));
                break;

            case R.id.bank_card_rel:
                httpGetBankCard();
                break;

            case R.id.get_money:
                // The card check runs before the amount check, so with neither set only the
                // choose-card message appears.
                if (!isSelectBank) {
                    ToastUtil.Short("请选择提现银行卡");
                    return;
                }
                String inputMoney = mMoneyEt.getText().toString().trim();

                if (TextUtils.isEmpty(inputMoney)) {
                    ToastUtil.Short("请输入提现金额");
                } else {
                    // Rejects an amount that starts with a dot, e.g. ".5"; any other non-empty
                    // text is passed on for the server to judge.
                    if (".".equals(inputMoney.substring(0, 1))) {
                        ToastUtil.Short("提现金额格式不正确");
                        return;
                    }
                    // Sends the id of mBean, which onBankItem sets from the chosen list entry.
                    httpGetMoneyToBank(inputMoney, mBean.getId());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 answered with result code 200 is handled; the card arrives under
        // the extra key "beanBean".
        if (requestCode == 2000 && resultCode == 200) {
            BankBean bean = (BankBean) data.getExtras().get("beanBean");
            setBankView(bean);
        }
    }

    private void setBankView(BankBean bankBean) {
        // Marks a card as chosen and shows its bank name; mBean is left as it was.
        isSelectBank = true;
        mBankCard.setText("到账银行卡 " + bankBean.getBankname());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSureClick() {
        // The OK button only closes the dialog; there is no follow-up action.
        mCommonDialog.dismiss();
    }


    private void httpGetBankCard() {

        if (mUserInfo == null) {
            return;
        }

        showProgress();

        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject jsonData, JSONObject allJson) {
                super.onObjectData(jsonData, allJson);
                hideProgress();
                String list = jsonData.getString("list");
                // Replaces the whole card list on every tap of the card row, so the dialog always
                // shows the latest server list.
                mBanks = JSON.parseArray(list, BankBean.class);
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
        }).getUserBanks(mUserInfo.getToken());
    }

    private void httpGetMoneyToBank(String money, String bankId) {

        if (mUserInfo == null) {
            return;
        }

        showProgress();

        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("提交成功");
                // Result code 200 tells the calling screen a withdrawal was submitted before this
                // one closes.
                setResult(200);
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
        }).getUserMoneyToBank(mUserInfo.getToken(), money, bankId);
    }

    private void showBankDialog() {
        // A new dialog is built on each load with the fresh list; its selection comes back through
        // onBankItem or addBankCard.
        mBankDialog = new DialogBankCard(mContext, this, mBanks,true);
        mBankDialog.show();
    }

    @Override
    public void onBankItem(int position) {
        isSelectBank = true;
        // Position indexes the same mBanks list handed to the dialog, so the two must not diverge
        // between show and pick.
        mBean = mBanks.get(position);
        mBankCard.setText("到账银行卡 " + mBanks.get(position).getBankname() + " " + mBanks.get(position).getAccount_number());
        mBankName.setText("真实姓名：" + mBean.getRealname());
        mBankDialog.dismiss();
    }

    @Override
    public void addBankCard() {
        // The new card is not added to mBanks here; it appears once the card row is tapped again
        // and the list is refetched.
        startActivity(new Intent(mContext, UserAddBankActivity.class));
        mBankDialog.dismiss();
    }
}
