/*
 * Shows the signed-in user's wallet. It reads the stored user info, requests the wallet figures
 * with the user's token, and fills the balance, total and coin views. The withdraw tap compares
 * the balance text against 1. Below 1 it shows a minimum-amount dialog; otherwise it opens the
 * withdrawal screen with request code 2000, and a result of 200 from that screen fetches the
 * wallet again. The top-right button fetches an article link and passes it through mHandler, which
 * opens it in another screen. totalMoneyStr is written by the wallet response and read by the
 * withdraw tap.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

/**
 * Implements the dialog's OK and cancel callbacks so the minimum-withdrawal dialog can be closed
 * from this activity.
 */
@BindLayout(R.layout.activity_user_money)
public class UserMoneyActivity extends BaseActivity implements DialogCommonView.OnOkCliclListener {

 
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;

    /**
     * Parsed from the shared value "user_info". While it is null, both network methods return at
     * once and never read the token.
     */
    private UserInfoBean mUserInfo;

    

    @BindView(R.id.action_right)
    TextView mRight;
    @BindView(R.id.user_nickname)
    TextView mNickname;
    @BindView(R.id.left_money)
    TextView mLeftMoney;
    @BindView(R.id.history_money)
    TextView mTotalMoney;
    @BindView(R.id.history_coin)
    TextView mCoin;

    

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("钱包");
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("新手必看");
        mRight.setTextSize(14);
        mBack.setVisibility(View.VISIBLE);
        // The dialog is built once here, so the withdraw tap only has to show it.
        initDialog();
    }

    private void initDialog() {
        mCommonDialog = new DialogCommonView(mContext, this);
        // Sets the message that the minimum withdrawal is 1 yuan and the button text "确定".
        mCommonDialog.setDialogViewShow(false, "提现最小额度是1元，继续努力吧", "", "确定");
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    private void initUserInfoStr() {

        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        // Logs only whether parsing produced an object, not its contents.
        Log.e("用户信息", (mUserInfo != null) + "   000");
        httpGetMyWallet();
    }

    private void httpGetMyWallet() {
        // Without a user there is no token, so no progress indicator is shown and no request is
        // sent.
        if(mUserInfo == null){
            return;
        }
        // Each of the three callbacks below hides this progress indicator again, whether the
        // request succeeds, fails or cannot reach the network.
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener(){
            @Override
            public void onObjectData(JSONObject data, JSONObject rawData) {
                super.onObjectData(data, rawData);
                hideProgress();
                String nickName;
                String user_asset;
                String allMoney;
                String coin;
                // Reads the wallet fields from the response object under the keys "nickname",
                // "money", "total" and "coin".
                nickName = data.getString("nickname");
                user_asset = data.getString("money");
                allMoney = data.getString("total");
                coin = data.getString("coin");
                
                updateView(nickName,user_asset,allMoney,coin);
            }

            @Override
            public void onError(String s, String errorCode) {
                super.onError(s, errorCode);
                ToastUtil.Short(s);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getMyWallet(mUserInfo.getToken());
    }

    private void updateView(String nickName,String money, String allMoney,String coin) {
        // The label is the fixed text "当前余额" (current balance), not the nickname argument.
        mNickname.setText("当前余额");
        mLeftMoney.setText(money);
        // Only the total is shown with a "¥" prefix. The balance and coins are shown as received.
        mTotalMoney.setText("¥"+allMoney);
        // Keeps the raw balance text, without a prefix, so the withdraw tap can parse it.
        totalMoneyStr = money;
        mCoin.setText(coin);

       
    }

    @OnClick({R.id.action_back, R.id.get_money, R.id.money_detail, R.id.action_right, R.id.coin_detail})
    public void onViewClick(View view) {
        Intent openIntent = new Intent();
        switch (view.getId()) {
            case R.id.get_money:
                try {
                    // Thousands separators are removed before parsing. For example, "1,250.50"
                    // becomes 1250.5, which is at least 1, so the withdrawal screen opens. "0.80"
                    // shows the dialog instead. Text that is not a number, as before any wallet
                    // response, is caught below, and the tap does nothing.
                    if (Float.parseFloat(totalMoneyStr.replace(",","")) < 1) {
                        mCommonDialog.show();
                    } else {
                        // Request code 2000 is what onActivityResult checks before it refreshes
                        // the wallet.
                        startActivityForResult(new Intent(mContext, UserGetAllMoneyActivity.class), 2000);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_right:
                httpGetLink();
                break;
            case R.id.money_detail:
                // Both detail buttons open the same screen. The "type" extra picks "0" for wallet
                // details or "1" for coin details, and a matching title is passed with it.
                openIntent.putExtra("type", "0");
                openIntent.putExtra("title", "钱包明细");
                openIntent.setClass(mContext, UserMyWalletActivity.class);
                startActivity(openIntent);

                break;
            case R.id.coin_detail:
                openIntent.putExtra("type", "1");
                openIntent.putExtra("title", "金币明细");
                openIntent.setClass(mContext, UserMyWalletActivity.class);
                startActivity(openIntent);
                break;
            case R.id.action_back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the withdrawal screen triggers a refresh, so the shown balance
        // reflects the withdrawal.
        if (requestCode == 2000 && resultCode == 200) {
            httpGetMyWallet();
        }
    }

    

    /**
     * 获取文章外部链接
     */
    private void httpGetLink() {
        if(mUserInfo == null){
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject rawData) {
                super.onObjectData(data, rawData);
                hideProgress();
                // The link arrives under "xinshou". It is sent as message what 1 so that mHandler
                // starts the link screen.
                String xinshou = data.getString("xinshou");
                Message message = new Message();
                message.what = 1;
                message.obj = xinshou;
                mHandler.sendMessage(message);
                Log.e("获取外连接----",JSON.toJSONString(data));
            }

            @Override
            public void onError(String s, String errorCode) {
                super.onError(s, errorCode);
                ToastUtil.Short(s);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getArticleLinkUrl(mUserInfo.getToken());
    }

    @Override
    public void onSureClick() {
        // The dialog is informational, so OK only closes it.
        mCommonDialog.dismiss();
    }

    private DialogCommonView mCommonDialog;
    /**
     * Starts empty so that parsing fails until a wallet response has set it.
     */
    private String totalMoneyStr = "";

    @Override
    public void onCancel() {
    }


    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * handles messages on that thread's looper. It reacts only to what 1 and opens
     * UserOffensiveActivity with the title and the link from msg.obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Intent intent = new Intent();
                intent.putExtra("title", "新手必看");
                intent.putExtra("link", (String) msg.obj);
                intent.setClass(mContext, UserOffensiveActivity.class);
                startActivity(intent);
            }
        }
    };
}
