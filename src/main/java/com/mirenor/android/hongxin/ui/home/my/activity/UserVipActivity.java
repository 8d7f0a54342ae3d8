/*
 * Lets a signed-in user pick a VIP price plan from a grid and pay for it. On start it reads the
 * stored user record, loads the plan list with the user's token and marks the first plan selected,
 * and tapping a grid cell moves the single selection. The buy button fetches the wallet balance,
 * then opens a pay dialog whose callback, onPayClick, posts a purchase request with a pay type
 * chosen from the dialog's type. Depending on the reply, the purchase ends directly, hands an
 * order string to the Alipay PayTask through a Handler, or builds a WeChat PayReq. An Alipay
 * status of "9000", or a "0" string arriving on EventBus, shows a success toast and finishes the
 * activity.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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

//用户vip
@BindLayout(R.layout.activity_user_vip)
public class UserVipActivity extends BaseActivity implements DialogUserOpenVip.OnBuyClickListener, DialogPublishPayView.OnPayCliclListener {
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.title_view)
    RelativeLayout mTitleRel;
    @BindView(R.id.vip_gv)
    GridView mVipGv;
    @BindView(R.id.is_vip_rel)
    RelativeLayout mIsVipRel;
    @BindView(R.id.vip_open_time)
    TextView mVipTime;
    @BindView(R.id.set_vip)
    TextView mSetVipTv;
    private UserVipBuyAdapter mVipAdapter;
    private UserInfoBean mUserInfo;
    /**
     * Plans in server order; the list is replaced wholesale when prices load, and each bean's
     * select flag is what getSelectVip and getCurrentSelectPriceId read to find the chosen plan.
     */
    private List<UserVipBuyBean> mVipBeans = new ArrayList<>();
    private UserVipBuyBean mCurrentSelectBean;
    private DialogUserOpenVip mOpenVipDialog;
    /**
     * Rebuilt on every successful wallet fetch in initPayDialog; onPayClick dismisses it, so
     * onPayClick relies on initPayDialog having run first.
     */
    private DialogPublishPayView mPayDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("开通vip");
        mBack.setVisibility(View.VISIBLE);
        // Must run before any request: every http method returns early while mUserInfo is null, so
        // without a stored user record no prices load and the buy button does nothing.
        initUserInfoStr();
        mOpenVipDialog = new DialogUserOpenVip(mContext, this);

        // Creates the WeChat API handle that startWxPay sends its request through; it has to exist
        // before any WeChat payment starts.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
    }

    private void initUserInfoStr() {
        // Reads the user record saved as JSON under the "user_info" key; its token authenticates
        // every request below.
        String valueJson = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(valueJson, UserInfoBean.class);
    }

    /**
     * money is the wallet balance string from httpGetMyWallet, and the selected plan's price is
     * passed as the second figure. onViewClick checked for a selection before the wallet request,
     * so selectVip is expected to be non-null here.
     */
    private void initPayDialog(String money) {
        UserVipBuyBean selectVip = getSelectVip();
        mPayDialog = new DialogPublishPayView(mContext, this);
        mPayDialog.setMoney(money, "" + selectVip.getPrice());
        mPayDialog.show();
    }

    @Override
    public void getData() {
        // Starts the price request, then registers for events; onDestroy unregisters, so the two
        // calls must stay paired.
        initData();
        EventBus.getDefault().register(this);
    }

    private void initData() {
        httpGetVipPrices();
    }


    /**
     * Marks the first plan selected, so a non-empty list can be bought without a tap. An empty
     * list leaves nothing selected, and getSelectVip then returns null. A new adapter is built
     * each time because mVipBeans is a new list after every load.
     */
    private void updateAdapter() {
        if (!mVipBeans.isEmpty()) {
            mVipBeans.get(0).setSelect(true);
        }
        mVipAdapter = new UserVipBuyAdapter(mContext, mVipBeans);
        mVipGv.setAdapter(mVipAdapter);
    }


    /**
     * The back icon closes the screen. The buy button does nothing until a plan is selected;
     * otherwise it fetches the wallet balance, and that reply opens the pay dialog.
     */
    @OnClick({R.id.action_back, R.id.set_vip})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.set_vip:
                UserVipBuyBean selectVip = getSelectVip();
                if (selectVip == null) return;
                httpGetMyWallet();
                break;
        }
    }

    /**
     * Returns the first bean flagged as selected, or null when none is, e.g. before prices load or
     * when the server returned an empty list.
     */
    private UserVipBuyBean getSelectVip() {
        for (UserVipBuyBean bean : mVipBeans) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }


    /**
     * Selects the tapped cell and clears every other flag, so exactly one plan stays selected.
     * E.g. tapping position 2 of 4 leaves only index 2 true; the adapter is then refreshed with
     * the same list.
     */
    @OnItemClick(R.id.vip_gv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mCurrentSelectBean = mVipBeans.get(position);
        UserVipBuyBean beans = mVipBeans.get(position);
        beans.setSelect(true);
        for (int i = 0; i < mVipBeans.size(); i++) {
            if (i != position) {
                UserVipBuyBean bean = mVipBeans.get(i);
                bean.setSelect(false);
            }
        }
        mVipAdapter.refreshDate(mVipBeans);
    }

    private void updateVipView() {

    }

    /**
     * Fetches the wallet with the user's token; on success the reply's "money" field opens the pay
     * dialog. Errors toast the server message, while a network error only hides the progress
     * indicator.
     */
    private void httpGetMyWallet() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp managerHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject objectContent) {
                super.onObjectData(object, objectContent);
                hideProgress();
                String money = object.getString("money");
                initPayDialog(money);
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
        });
        managerHttp.getMyWallet(mUserInfo.getToken());
    }

    @Override
    public void vipBuy(int day) {
        ToastUtil.Short(day + "");
    }

    @Override
    public void onPayClick(int type, String desc) {
        // desc is the amount from the pay dialog, and subtracting zero leaves it unchanged, so the
        // check is simply amount > 0. E.g. "0.00" becomes 0 and is rejected with a toast, while
        // "30" passes. A non-numeric desc makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(desc);
        BigDecimal subtract = bigDecimal.subtract(new BigDecimal("0"));
        float floatValue = subtract.floatValue();
        if (floatValue <= 0) {
            ToastUtil.Short("支付总金额需要大于0元");
            return;
        }
        mPayDialog.dismiss();
        // Dialog type maps to a server pay type. Type 0 sends "1" and type 2 sends "2" through
        // httpBuyVip, which acts on the reply's type. Type 1 sends "3" through httpBuyVipByWx,
        // which expects WeChat payment fields. Any other type only dismisses the dialog.
        switch (type) {
            case 0:
                httpBuyVip(getCurrentSelectPriceId(), "1");
                break;
            case 1:
                httpBuyVipByWx(getCurrentSelectPriceId(), "3");
                break;
            case 2:
                httpBuyVip(getCurrentSelectPriceId(), "2");
                break;
        }

    }

    /**
     * Returns the id of the selected plan, or an empty string when none is selected; onPayClick
     * passes that empty id on to the purchase request unchanged.
     */
    private String getCurrentSelectPriceId() {
        for (int i = 0; i < mVipBeans.size(); i++) {
            if (mVipBeans.get(i).isSelect()) {
                return mVipBeans.get(i).getId();
            }
        }
        return "";
    }

    /**
     * Asks for both permissions together if either one is missing; the answer arrives in
     * onRequestPermissionsResult under PERMISSIONS_REQUEST_CODE.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * An empty result array, which means the request was interrupted, and any single denial both
     * show the same refusal toast. When every permission is granted nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {
                if (grantResults.length == 0) {
                    ToastUtil.Short("权限拒绝");
                } else {
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            ToastUtil.Short("权限拒绝");
                            return;
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Reads the plan list from the reply object's "data" field rather than from the array
     * argument, then rebuilds the grid. Errors toast the server message, and a network error only
     * hides the progress indicator.
     */
    private void httpGetVipPrices() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp managerHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onArrayData(JSONArray array, JSONObject object) {
                super.onArrayData(array, object);
                hideProgress();
                String data = object.getString("data");
                // Replaces the list object, so an adapter built earlier no longer sees it;
                // updateAdapter right after builds a new one.
                mVipBeans = JSON.parseArray(data, UserVipBuyBean.class);
                updateAdapter();
                Log.e("httpGetVipPrices----", JSON.toJSONString(mVipBeans));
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
        });
        managerHttp.getPrices(mUserInfo.getToken());
    }

    /**
     * Posts a purchase and branches on the "type" inside the reply's nested "data". Type "1"
     * toasts the server message and finishes on code 1. Type "2" passes "result" as an Alipay
     * order string to handler with what 1. Type "3" does nothing here.
     */
    private void httpBuyVip(String priceId, String payType) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp managerHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject objectContent) {
                super.onObjectData(object, objectContent);
                Log.e("11111ggggggggggg", JSON.toJSONString(objectContent));
                hideProgress();
                String msg = objectContent.getString("msg");
                String data = objectContent.getString("data");


                int code = objectContent.getInteger("code");
                // data arrives as a JSON string, so it is parsed a second time to reach result and
                // type.
                JSONObject parseObject = JSON.parseObject(data);
                String result = parseObject.getString("result");

                String type = parseObject.getString("type");
                if ("1".equals(type)) {
                    ToastUtil.Short(msg);
                    if (code == 1) {
                        finishActivity();
                    }
                } else if ("2".equals(type)) {
                    Message msgObj = new Message();
                    msgObj.obj = result;
                    msgObj.what = 1;
                    handler.sendMessage(msgObj);
                } else if ("3".equals(type)) {
                }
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
        });
        managerHttp.buyVip(mUserInfo.getToken(), priceId, payType);
    }

    /**
     * Uses the same buyVip endpoint as httpBuyVip but reads the reply differently: the top-level
     * object's "result" string is parsed as JSON, and its seven fields become a WeChat pay
     * request.
     */
    private void httpBuyVipByWx(String priceId, String payType) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp managerHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject objectContent) {
                super.onObjectData(object, objectContent);
                hideProgress();
                String result = object.getString("result");
                JSONObject resultJson = JSON.parseObject(result);

                String appid = resultJson.getString("appid");
                String noncestr = resultJson.getString("noncestr");
                // The server's key is "package", which becomes PayReq.packageValue in startWxPay.
                String packageId = resultJson.getString("package");
                String partnerid = resultJson.getString("partnerid");
                String prepayid = resultJson.getString("prepayid");
                String sign = resultJson.getString("sign");
                String timestamp = resultJson.getString("timestamp");

                startWxPay(appid, noncestr, packageId, partnerid, prepayid, sign, timestamp);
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
        });
        managerHttp.buyVip(mUserInfo.getToken(), priceId, payType);
    }


    /**
     * Builds the WeChat request on a new thread and sends it through api, passing sign and
     * timestamp exactly as the server sent them. Any exception is only logged, so a failed launch
     * shows nothing to the user.
     */
    private void startWxPay(final String appid, final String noncestr, final String packageValue,
                            final String partnerid, final String prepayid, final String sign, final String timestamp) {
        Log.e("参数---", appid);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerid;
                    request.prepayId = prepayid;
                    request.nonceStr = noncestr;
                    request.timeStamp = timestamp;
                    request.packageValue = packageValue;
                    request.sign = sign;
                    request.extData = "app data"; // optional
                    Log.e("正常调起支付----", "111111111111");
                    api.sendReq(request);
                } catch (Exception e) {
                    Log.e("PAY_GET", "异常：" + e.getMessage());
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 必须异步调用
    public void startAliPay(final String orderInfo) {
        // payV2 blocks until the Alipay screen returns, so it runs on a separate thread. Its
        // result map is posted to handler with what 5, so the toast and finish happen on the main
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(UserVipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", JSON.toJSONString(result));

                Message msg = new Message();
                msg.what = 5;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Handles SDK_PAY_FLAG messages by wrapping the result map in PayResult and showing a toast
     * chosen by its resultStatus.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.Short("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.Short("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Built as a field on the main thread, so its messages are handled there. what 5 carries the
     * Alipay result map, and what 1 carries the order string from httpBuyVip. what 1 has the same
     * value as SDK_PAY_FLAG, but this handler receives it, not mHandler.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5://支付宝
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultInfo = result.get("memo");

                    String status = result.get("resultStatus");
                    // Only the status "9000" counts as success, compared ignoring case. Any other
                    // status, including a missing one, toasts failure and keeps the screen open.
                    if ("9000".equalsIgnoreCase(status)) {
                        ToastUtil.Short("VIP充值成功");
                        finishActivity();
                    } else {
                        ToastUtil.Short("支付失败");
                    }
                    break;
                case 1://订单支付
                    final String format = (String) msg.obj;
                    startAliPay(format);

                    break;
            }
        }
    };

    private IWXAPI api;


    /**
     * Receives any String posted on the default EventBus while this activity is registered, on the
     * posting thread since no thread mode is set. Only "0" counts as a completed VIP payment and
     * closes the screen; other strings are ignored.
     */
    @Subscribe
    public void onEvent(String eventBean) {
        Log.e("创建成功", "bbbbbbbbbb");
        String type = eventBean;
        if ("0".equals(type)) {
            ToastUtil.Short("VIP充值成功");
            finishActivity();
        }


    }


    /**
     * Removes the EventBus registration made in getData, so no events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    // 商户PID
    public static final String PID = "";
    // 商户收款账号
    public static final String TARGET_ID = "";
    // 商户私钥
    public static final String RSA_PRIVATE = "";
    public static final String RSA2_PRIVATE = "";
    public static final String APPID = "";
}
