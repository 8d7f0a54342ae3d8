/*
 * Shows an existing VIP member's expiry date and a renewal button, and holds the purchase flow for
 * VIP plans. Setup reads the cached user from shared preferences, then fetches fresh user info for
 * the expiry label and the plan price list for the grid. Purchases go through the shared buyVip
 * request with a pay type of "1" (balance), "2" (Alipay) or "3" (WeChat). Alipay order strings are
 * relayed through handler to a background PayTask, and WeChat signing fields go to a background
 * PayReq. The selected plan is tracked by each bean's select flag, and a payment-success event
 * arrives as the String "0" on EventBus.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.aliapi.PayResult;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserVipBuyAdapter;
import com.mirenor.android.hongxin.widget.DialogPublishPayView;
import com.mirenor.android.hongxin.widget.DialogUserOpenVip;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.UserVipBuyBean;
import com.mitetix.mylibrary.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户已经是VIP
 */
@BindLayout(R.layout.activity_user_vip)
public class UserHasVipActivity extends BaseActivity implements DialogUserOpenVip.OnBuyClickListener,DialogPublishPayView.OnPayCliclListener {

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;

    @BindView(R.id.title_view)
    RelativeLayout mTitleRel;
    @BindView(R.id.vip_gv)
    GridView mVipGv;
    private DialogUserOpenVip mOpenVipDialog;

    /**
     * Plans returned by the price request, replaced as a whole by httpGetVipPrices. updateAdapter
     * and onItemClick each leave one bean flagged, and getSelectVip and getCurrentSelectPriceId
     * return the first flagged bean.
     */
    private List<UserVipBuyBean> mVipBeans = new ArrayList<>();
    private UserVipBuyAdapter mVipAdapter;

    @BindView(R.id.is_vip_rel)
    RelativeLayout mIsVipRel;//已经是vip的布局
    @BindView(R.id.vip_open_time)
    TextView mVipTime;
    @BindView(R.id.set_vip)
    TextView mSetVipTv;//立即续费按钮


    /**
     * Cached user parsed at startup. Its token, and its uid for the profile call, authenticate
     * every request below, and each request method returns without doing anything while this is
     * null.
     */
    private UserInfoBean mUserInfo;

    @Override
    public void initView(Bundle savedInstanceState) {

        mTitle.setText("开通vip");
        mBack.setVisibility(View.VISIBLE);

        // Loads mUserInfo. The request methods stay silent until it is set.
        initUserInfoStr();

        mOpenVipDialog = new DialogUserOpenVip(mContext,this);

        // The member layout is shown and the plan grid hidden, so this screen offers the expiry
        // date and a renew button rather than plan choices.
        mIsVipRel.setVisibility(View.VISIBLE);
        mVipGv.setVisibility(View.GONE);

        mSetVipTv.setText("立即续费");

        // Creates the WeChat API handle that startWxPay later sends its PayReq through.
        api = WXAPIFactory.createWXAPI(UserHasVipActivity.this, "YOUR_WX_APP_ID");
    }

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private IWXAPI api;


    /**
     * 获取userinfo
     */
    private void initUserInfoStr(){

        String userInfoStr = getStringShareValue("user_info");

        // When this yields no user, mUserInfo stays null and httpGetUserInfo returns at once.
        mUserInfo = JSON.parseObject(userInfoStr,UserInfoBean.class);

        httpGetUserInfo();
    }


    private DialogPublishPayView mPayDialog;

    /**
     * 初始化支付对话框
     */
    private void initPayDialog(String all_money) {

        // Requires a selected plan. With none, getSelectVip returns null and the getPrice call
        // below throws.
        UserVipBuyBean vipInfo = getSelectVip();

        mPayDialog = new DialogPublishPayView(mContext, this);

        // The first argument is the wallet balance string from httpGetMyWallet; the second is the
        // plan price turned into text.
        mPayDialog.setMoney(all_money, vipInfo.getPrice() + "");

        mPayDialog.show();

    }



    @Override
    public void getData() {
        initData();

        // Paired with the unregister in onDestroy. Without it, onEvent never receives the payment
        // result.
        EventBus.getDefault().register(this);
    }



    private void initData() {
        httpGetVipPrices();
    }

    private void updateAdapter(){
        // Assumes the price list holds at least one plan, because get(0) on an empty list throws.
        // Marking the first plan gives the renew button a default selection.
        mVipBeans.get(0).setSelect(true);
        mVipAdapter = new UserVipBuyAdapter(mContext,mVipBeans);
        mVipGv.setAdapter(mVipAdapter);
    }

    @OnClick({R.id.action_back,R.id.set_vip})
    public void onViewClick(View view){

        switch (view.getId()){
            case R.id.action_back:
                finish();
                break;
            case R.id.set_vip:
                // The flag exists only after the price list has loaded and updateAdapter marked
                // the first plan, so an earlier tap does nothing.
                if (getSelectVip() == null){//没有选择vip
                    return;
                }

                //跳转页面
                startActivity(new Intent(mContext,UserVipActivity.class));
                break;
        }
    }


    /**
     * Linear scan that returns the first flagged plan, or null when the list is empty or nothing
     * is flagged.
     */
    private UserVipBuyBean getSelectVip(){
        for (UserVipBuyBean bean:mVipBeans) {
            if (bean.isSelect()){
                return bean;
            }
        }
        return null;
    }

    @OnItemClick({R.id.vip_gv})
    public void onItemClick(AdapterView< ?> parent, View view, int position, long id) {

        // Selects exactly the tapped plan: it flags that plan, clears every other flag, then
        // passes the list back to the adapter so the grid redraws. Example: tapping position 2 of
        // 4 leaves only index 2 flagged.
        mCurrentSelectBean = mVipBeans.get(position);

        mVipBeans.get(position).setSelect(true);
        for (int i = 0;i < mVipBeans.size();i++) {//其余项取消选中
            if (i != position){
                mVipBeans.get(i).setSelect(false);
            }
        }
        mVipAdapter.refreshDate(mVipBeans);
    }

    /**
     * 获取我的钱包余额
     */
    private void httpGetMyWallet(){

        if (mUserInfo == null){
            return;
        }
        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject objData, JSONObject jsonObject) {
                super.onObjectData(objData, jsonObject);

                hideProgress();

                // The balance is passed on as the raw string, so the dialog and onPayClick can
                // parse it as a decimal.
                String all_money_str = objData.getString("money");

                initPayDialog(all_money_str);
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);

                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        mHttp.getMyWallet(mUserInfo.getToken());
    }

    @Override
    public void vipBuy(int money) {

        // Only shows the amount chosen in the open-VIP dialog. No purchase starts here.
        ToastUtil.Short(money + "");
    }

    private UserVipBuyBean mCurrentSelectBean;

    @Override
    public void onPayClick(int payType, String allMoney) {

        // allMoney must parse as a decimal, because a non-numeric string makes the BigDecimal
        // constructor throw. Example: "0.00" gives 0 and is rejected, while "30" passes.
        if (new BigDecimal(allMoney).subtract(new BigDecimal("0")).floatValue() <= 0){
            ToastUtil.Short("支付总金额需要大于0元");
            return;
        }
        mPayDialog.dismiss();
        // payType maps to the server pay type: 0 becomes "1" (balance), 1 becomes "3" (WeChat,
        // with its own request so the signing fields can be read), and 2 becomes "2" (Alipay). Any
        // other value only closes the dialog.
        switch (payType){
            case 0://余额支付
                httpBuyVip(getCurrentSelectPriceId(),"1");
                break;
            case 1://微信支付
                httpBuyVipByWx(getCurrentSelectPriceId(),"3");
                break;
            case 2://支付宝支付
                httpBuyVip(getCurrentSelectPriceId(),"2");
                break;
        }
    }

    /**
     * Same scan as getSelectVip, but it returns the plan id. With no flagged plan the id is empty,
     * and that empty id is still passed to the buy request.
     */
    private String getCurrentSelectPriceId(){
        for (int i = 0; i < mVipBeans.size();i++) {
            if (mVipBeans.get(i).isSelect()) {
                return mVipBeans.get(i).getId();
            }
        }
        return "";
    }

    private void startWxPay(String appid, String noncestr, String packageValue, String partnerid, String prepayid, String sign, String timestamp){

        Log.e("参数---",appid);
        // The PayReq is built and sent on a new thread. Any exception while sending is only
        // logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerid;
                    request.prepayId= prepayid;
                    request.nonceStr= noncestr;
                    request.timeStamp= timestamp;
                    request.packageValue = packageValue;
                    request.sign= sign;
                    request.extData = "app data"; // optional
                    Log.e("正常调起支付----","111111111111");
                    api.sendReq(request);
                } catch (Exception e) {
                    Log.e("PAY_GET", "异常："+e.getMessage());
                }
            }
        }).start();
    }

    // 判断是否有权限
    private void requestPermission() {
        // Requests both permissions together whenever either one is missing.
        if (ContextCompat.checkSelfPermission(UserHasVipActivity.this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(UserHasVipActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请获取手机信息权限
            ActivityCompat.requestPermissions(UserHasVipActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 请求权限返回
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty grantResults or any single denial shows one refusal toast. A full grant does
        // nothing further.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                ToastUtil.Short("权限拒绝");
                return;
            }
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.Short("权限拒绝");
                    return;
                }
            }
        }

    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.Short("支付成功");
                    } else {
                        ToastUtil.Short("支付失败");
                    }

                }
                break;
                default:
                    break;
            }
        }
    };


    private void httpGetVipPrices(){
        if (mUserInfo == null){
            return;
        }
        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onArrayData(JSONArray objData, com.alibaba.fastjson.JSONObject jsonObject) {
                super.onArrayData(objData, jsonObject);

                hideProgress();

                // The list is read from the full response's data field rather than objData, and it
                // replaces mVipBeans. updateAdapter then builds a new adapter on this new list, so
                // the selection flags and the grid share one list.
                String dataArr = jsonObject.getString("data");
                mVipBeans = JSON.parseArray(dataArr,UserVipBuyBean.class);

                updateAdapter();

                Log.e("httpGetVipPrices----",JSON.toJSONString(mVipBeans));
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        mHttp.getPrices(mUserInfo.getToken());
    }


    /**
     * 购买VIP
     * @param id
     * @param type
     */
    private void httpBuyVip(String id,String type){
        if (mUserInfo == null){
            return;
        }
        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(com.alibaba.fastjson.JSONObject objData, com.alibaba.fastjson.JSONObject jsonObject) {
                super.onObjectData(objData, jsonObject);
                Log.e("11111ggggggggggg",JSON.toJSONString(jsonObject));

                hideProgress();

                // data arrives as a JSON string. Its result field holds the payment payload, and
                // its type field echoes the pay type that was sent.
                String msgStr = jsonObject.getString("msg");

                String dataJson = jsonObject.getString("data");

                JSONObject dataJson1 = JSON.parseObject(dataJson);

                String resultStr = dataJson1.getString("result");

                String typeStr = dataJson1.getString("type");



                // For balance payment only the server message is shown. Type "2" sends the Alipay
                // order string to handler as what 1, which calls startAliPay. WeChat orders are
                // read by httpBuyVipByWx instead.
                if ("1".equals(typeStr)){//余额支付
                    ToastUtil.Short(msgStr);
                }else if ("2".equals(typeStr)){//支付宝支付
                    android.os.Message msg = new Message();
                    msg.obj = resultStr;
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else if ("3".equals(typeStr)){//微信支付


                }
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        mHttp.buyVip(mUserInfo.getToken(),id,type);
    }

    /**
     * 购买vip WX
     */
    private void httpBuyVipByWx(String id,String type){
        if (mUserInfo == null){
            return;
        }
        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(com.alibaba.fastjson.JSONObject objData, com.alibaba.fastjson.JSONObject jsonObject) {
                super.onObjectData(objData, jsonObject);

                hideProgress();
                // result is itself a JSON string that carries the fields WeChat needs for a
                // PayReq. Each field is passed to startWxPay unchanged.
                String dataObj = objData.getString("result");

                JSONObject dataObj1 = JSON.parseObject(dataObj);
                String appid = dataObj1.getString("appid");
                String noncestr = dataObj1.getString("noncestr");
                String packageStr = dataObj1.getString("package");
                String partnerid = dataObj1.getString("partnerid");
                String prepayid = dataObj1.getString("prepayid");
                String sign = dataObj1.getString("sign");
                String timestamp = dataObj1.getString("timestamp");

                startWxPay(appid,noncestr,packageStr,partnerid,prepayid,sign,timestamp);
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        // Uses the same buyVip endpoint as httpBuyVip; only the response handling differs.
        mHttp.buyVip(mUserInfo.getToken(),id,type);
    }



    public void startAliPay(String orderInfo){

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(UserHasVipActivity.this);
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The true
                // argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", JSON.toJSONString(result));

                // The result map goes back to handler as what 5, so the toasts run on the main
                // thread.
                Message msg = new Message();
                msg.what = 5;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Main-thread relay: what 1 carries an order string and calls startAliPay, and what 5 carries
     * the Alipay result map.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String orderData = (String) msg.obj;
                    startAliPay(orderData);
                    break;
                case 5:
                    String strRet = null, strMemo = null;
                    @SuppressWarnings("unchecked")
                    Map<String,String> resul = (Map<String, String>) msg.obj;
                    strRet = resul.get("memo");

                    // strMemo holds resultStatus. "9000" counts as success; any other value,
                    // including a missing status, shows failure.
                    strMemo = resul.get("resultStatus");
                    if("9000".equalsIgnoreCase(strMemo))
                    {
                        ToastUtil.Short("VIP充值成功");
                    }else {
                        ToastUtil.Short("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void httpGetUserInfo(){
        if (mUserInfo == null){
            return;
        }
        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject objData, com.alibaba.fastjson.JSONObject jsonObject) {
                super.onObjectData(objData, jsonObject);

                hideProgress();
                // Only the expiry label is refreshed. mUserInfo keeps the cached copy and its
                // token.
                String userStr = objData.getString("user");

                UserInfoBean userInfo = JSON.parseObject(userStr,UserInfoBean.class);

                String vipTimeStr = "到期：" + userInfo.getVip_exptime();

                mVipTime.setText(vipTimeStr);

                Log.e("httpGetUserInfo----",JSON.toJSONString(userInfo));
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        mHttp.getPersonInfo(mUserInfo.getToken(),mUserInfo.getUid());
    }


    @Subscribe
    public void onEvent(String event){
        Log.e("创建成功","bbbbbbbbbb");
        if ("0".equals(event)){//支付成功
            ToastUtil.Short("VIP充值成功");
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static final String APPID = "";
    public static final String RSA2_PRIVATE = "";
    public static final String PID = "";
    public static final String TARGET_ID = "";
    public static final String RSA_PRIVATE = "";
}
