/*
 * Partner withdrawal screen. The user types an amount or fills in the full available amount passed
 * in by the starting Intent, then submits it with the stored user's token. getData parses the
 * "user_info" shared value as JSON and puts the "money" extra into both a field and the input
 * hint. onViewClick handles back, fill-all and submit taps. httpGetBonusMoney shows progress and
 * calls UserManagerHttp.getBonus: success shows a toast and ends the screen, while failure hides
 * the progress again.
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
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

/**
 * 合伙人提现页面
 */
@BindLayout(R.layout.activity_user_partner_get_money_second)
public class UserPartnerGetMoneyFSecondActivity extends BaseActivity implements DialogCommonView.OnOkCliclListener{
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_right)
    TextView mRight;
    @BindView(R.id.money)
    EditText mMoney;
    @BindView(R.id.all_get_money)
    TextView mGetAllMoney;
    /**
     * Holds the available amount as a string. The initial "0" stays only until getData replaces it
     * with the "money" extra.
     */
    private String   money ="0";

    /**
     * Stays null until initUserInfoStr parses it. Its token is what authorizes the withdrawal
     * request.
     */
    private UserInfoBean mUserInfo;
    private  DialogCommonView mCommonDialog ;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("提现");
        mBack.setVisibility(View.VISIBLE);
        mGetAllMoney.setText("全部提现");
        mGetAllMoney.setTextColor(mContext.getResources().getColorStateList(R.color.text_color));
        initDialog();
    }

    private  void initDialog(){
        // This activity is passed as the dialog's listener, so the dialog's OK and cancel buttons
        // arrive at onSureClick and onCancel.
        mCommonDialog = new DialogCommonView(mContext,this);
        mCommonDialog.setDialogViewShow(false,"提现最小额度是1元，继续努力吧","","确定");
    }

    @Override
    public void getData() {
        initUserInfoStr();
        if (getIntent() != null){
            // For example, an extra of "25.50" gives the hint 本次可提现金额25.50元, and a later fill-all
            // tap copies "25.50" into the input.
            money =  getIntent().getStringExtra("money");
            mMoney.setHint("本次可提现金额" + money + "元");
        }
    }

    private void initUserInfoStr() {
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        // 用户信息含登录令牌，日志只记录是否读取成功
        Log.e("用户信息", (mUserInfo == null ? "null" : "loaded") + "   000");
    }

    @OnClick({R.id.action_back, R.id.all_get_money, R.id.get_money})
    public void onViewClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.action_back) {
            finish();
        } else if (id == R.id.all_get_money) {
            // Copies the stored string exactly as received, with no formatting or checking.
            mMoney.setText(money);
        } else if (id == R.id.get_money) {
            // Only emptiness is checked after trimming. Blank input such as "   " gets a toast,
            // and any other text is sent unchanged.
            String str = mMoney.getText().toString().trim();
            if(TextUtils.isEmpty(str)){
                ToastUtil.Short("请输入提现金额");
                return;
            }
            httpGetBonusMoney(str);
        }
    }

    @Override
    public void onSureClick() {
        mCommonDialog.dismiss();
    }

    @Override
    public void onCancel() {

    }

    //提现
    private void httpGetBonusMoney(final String str) {
        // Without parsed user info there is no token, so the method returns at once with no
        // progress shown and no message.
        if(mUserInfo == null){return;}
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.Short("提现成功");
                finishActivity();
            }

            @Override
            public void onError(String error_msg, String error_num) {
                super.onError(error_msg, error_num);
                ToastUtil.Short(error_msg);
                hideProgress();
            }
            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getBonus(mUserInfo.getToken(),str);
    }
}
