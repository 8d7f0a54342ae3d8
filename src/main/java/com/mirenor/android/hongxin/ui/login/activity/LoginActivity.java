/*
 * Runs one login form in four modes: password login, SMS-code login, password reset, and binding a
 * phone number after WeChat login. setMode decides which fields and labels are shown, and
 * onViewClick sends the login button to the request for the current mode. Each request checks its
 * input, shows progress, then calls UserManagerHttp with a listener. On success LoginListener
 * stores the returned user data and logs into NetEase IM, which opens MainActivity. WeChat login
 * goes out through the WeChat SDK and comes back as a local "wxLoginAuth2" broadcast carrying the
 * authorization code; temporaryToken carries the unbound case over to httpBindWx.
 */
package com.mirenor.android.hongxin.ui.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.MainActivity;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.chat.DemoCache;
import com.mirenor.android.hongxin.ui.register.activity.RegisterMainActivity;
import com.mirenor.android.hongxin.ui.register.activity.RegisterProActivity;
import com.mirenor.android.hongxin.widget.CountDownTimerUtils;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.CommonUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录：密码登录、验证码登录、找回密码、微信登录（未绑定时绑定手机号）
 */
@BindLayout(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    /**
     * The value of mode picks both the visible fields in setMode and the request in onViewClick;
     * MODE_RESET is reached there by the final else branch.
     */
    private static final int MODE_PWD = 0; //密码登录
    private static final int MODE_CODE = 1; //验证码登录
    private static final int MODE_RESET = 2; //找回密码
    private static final int MODE_BIND = 3; //微信绑定手机号

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.et_number)
    EditText mPhoneEt; //电话号码
    @BindView(R.id.et_pwd)
    EditText mPwdEt; //密码
    @BindView(R.id.code_lin)
    View mCodeLin; //验证码一行
    @BindView(R.id.et_code)
    EditText mCodeEt; //验证码
    @BindView(R.id.get_code)
    TextView mGetCode; //获取验证码
    @BindView(R.id.et_sure_pwd)
    EditText mEnsurePwdEt; //确认新密码
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.login_switch)
    TextView mSwitchTv;

    private int mode = MODE_PWD;
    private IWXAPI api;
    /**
     * Only the WeChat listener in httpLoginByWx writes this, and only httpBindWx reads it; bind
     * mode is entered only when it is non-empty.
     */
    private String temporaryToken; //微信未绑定时服务器给的临时令牌

    //WXEntryActivity 授权成功后发出的广播，带微信授权码
    private BroadcastReceiver mWxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The code extra goes straight to the server login; a null extra is passed on
            // unchanged.
            httpLoginByWx(intent.getStringExtra("code"));
        }
    };

    @OnClick({R.id.get_code, R.id.btn_login, R.id.login_switch, R.id.login_forget, R.id.login_register,
            R.id.login_wx, R.id.login_agreement})
    public void onViewClick(View view) {
        // The phone is read and trimmed once for every button, even those that do not use it.
        String phone = mPhoneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.get_code:
                // The code button checks the phone itself, including its format, unlike the login
                // button, which only checks for empty.
                httpGetCode(phone);
                break;
            case R.id.btn_login:
                // every mode needs the phone first
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.Short("请输入手机号码");
                } else if (mode == MODE_PWD) {
                    httpLoginByPwd(phone);
                } else if (mode == MODE_CODE) {
                    httpLoginByCode(phone);
                } else if (mode == MODE_BIND) {
                    httpBindWx(phone);
                } else {
                    httpResetPwd(phone);
                }
                break;
            case R.id.login_switch:
                // The switch only toggles between the two login modes; from reset or bind mode it
                // returns to password login, because mode is not MODE_PWD.
                setMode(mode == MODE_PWD ? MODE_CODE : MODE_PWD);
                break;
            case R.id.login_forget:
                setMode(MODE_RESET);
                break;
            case R.id.login_register:
                startActivity(new Intent(mContext, RegisterMainActivity.class));
                break;
            case R.id.login_wx:
                wxLogin();
                break;
            case R.id.login_agreement:
                startActivity(new Intent(mContext, RegisterProActivity.class));
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the form up before any click, so fields and labels match mode from the start.
        setMode(MODE_PWD);
        // wxLogin uses api, so it must be created here before the WeChat button can act.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        //广播只来自本应用的 WXEntryActivity
        LocalBroadcastManager.getInstance(this).registerReceiver(mWxReceiver, new IntentFilter("wxLoginAuth2"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it the local broadcast manager would
        // keep the receiver and this finished activity alive.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWxReceiver);
    }

    @Override
    public void getData() {

    }

    /**
     * Field table by mode: password shows only the password row; code shows only the code row;
     * reset shows the code, new-password and confirm rows; bind shows the password and code rows.
     */
    private void setMode(int mode) {
        this.mode = mode;
        mTitle.setText(mode == MODE_RESET ? "找回密码" : mode == MODE_BIND ? "绑定手机号" : "登录");
        mPwdEt.setVisibility(mode == MODE_CODE ? View.GONE : View.VISIBLE);
        mPwdEt.setHint(mode == MODE_RESET ? "请输入新密码" : "请输入密码");
        mCodeLin.setVisibility(mode == MODE_PWD ? View.GONE : View.VISIBLE);
        mEnsurePwdEt.setVisibility(mode == MODE_RESET ? View.VISIBLE : View.GONE);
        mLoginBtn.setText(mode == MODE_RESET ? "重置密码" : mode == MODE_BIND ? "绑定并登录" : "登录");
        mSwitchTv.setText(mode == MODE_CODE ? "密码登录" : "验证码登录");
    }

    private void httpGetCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.Short("请输入手机号码");
            return;
        } else if (!CommonUtil.isMobileNO(phone)) {
            ToastUtil.Short("请输入正确的手机号码");
            return;
        }
        showProgress();
        // The code type sent depends on mode: "resetpwd" for reset, "bind" for bind, and
        // "mobilelogin" for both login modes.
        new UserManagerHttp(mContext, new ProgressListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.Short("发送成功");
                hideProgress();
                // Counts down on mGetCode for 60000 ms in 1000 ms steps, i.e. 60 ticks; it starts
                // only after the server accepts the request.
                new CountDownTimerUtils(mGetCode, 60000, 1000).start();
            }
        }).getCode(phone, mode == MODE_RESET ? "resetpwd" : mode == MODE_BIND ? "bind" : "mobilelogin");
    }

    private void httpLoginByPwd(String phone) {
        String pwd = mPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.Short("请输入密码");
            return;
        }
        showProgress();
        // Type 1 with an empty code means password login; httpLoginByWx calls the same method with
        // type 2 and the WeChat code. phone and pwd go to the listener to be stored on success.
        new UserManagerHttp(mContext, new LoginListener(phone, pwd)).userLoginByPwd(phone, pwd, 1, "");
    }

    private void httpLoginByCode(String phone) {
        String code = mCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.Short("请输入验证码");
            return;
        }
        showProgress();
        // The listener gets an empty password, so after code login the stored user_pwd is empty.
        new UserManagerHttp(mContext, new LoginListener(phone, "")).userLogin(phone, code);
    }

    /**
     * Checks run in order: code, password, then match. For example, password "abc" with an empty
     * confirm field fails the match check.
     */
    private void httpResetPwd(String phone) {
        String code = mCodeEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString().trim();
        String surePwd = mEnsurePwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.Short("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.Short("请输入密码");
            return;
        } else if (!pwd.equals(surePwd)) {
            ToastUtil.Short("两次输入密码不一致");
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new ProgressListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("密码重置成功，请登录");
                // After a reset the form returns to password login, and the phone field keeps its
                // text.
                setMode(MODE_PWD);
            }
        }).userResetPwd(phone, code, pwd, surePwd, "mobile");
    }

    /**
     * 微信登录：拉起微信授权，结果由 WXEntryActivity 广播回来
     */
    private void wxLogin() {
        if (!api.isWXAppInstalled()) {
            ToastUtil.Short("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for user-info authorization; the state string is sent along
        // with the request.
        req.scope = "snsapi_userinfo";
        req.state = "hongxin_login";
        api.sendReq(req);
    }

    /**
     * 用微信授权码登录；微信未绑定手机号时转入绑定
     */
    private void httpLoginByWx(String code) {
        showProgress();
        // Empty phone and password mean a successful WeChat login stores empty account and
        // password values.
        new UserManagerHttp(mContext, new LoginListener("", "") {
            @Override
            public void onStartResponse(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                // A response without a data object leaves the token null, so onError below stays
                // in the current mode.
                temporaryToken = data == null ? null : data.getString("temporaryToken");
            }

            @Override
            public void onError(String msg, String code) {
                // super is ProgressListener.onError, which already shows the server message and
                // hides progress before the mode switch.
                super.onError(msg, code);
                if (!TextUtils.isEmpty(temporaryToken)) {
                    setMode(MODE_BIND);
                }
            }
        }).userLoginByPwd("", "", 2, code);
    }

    private void httpBindWx(String phone) {
        String code = mCodeEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.Short("请输入验证码");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.Short("请输入密码");
            return;
        }
        showProgress();
        // Sends the token saved from the WeChat attempt together with the phone, code and password
        // typed in bind mode.
        new UserManagerHttp(mContext, new LoginListener(phone, pwd)).bindWxAccount(temporaryToken, phone, code, pwd);
    }

    /**
     * 登录成功后保存用户信息，登录云信并进入主界面
     */
    private class LoginListener extends ProgressListener {
        private final String phone;
        private final String pwd;

        LoginListener(String phone, String pwd) {
            this.phone = phone;
            this.pwd = pwd;
        }

        @Override
        public void onObjectData(JSONObject jsonObject, JSONObject totalObj) {
            super.onObjectData(jsonObject, totalObj);
            // Progress is hidden before the IM login starts, so the IM step runs without a loading
            // dialog.
            hideProgress();
            String userInfo = totalObj.getString("data");
            setStringShareValue("user_info", userInfo);
            setStringShareValue("user_account", phone);
            setStringShareValue("user_pwd", pwd);
            UserInfoBean userInfoBean = JSON.parseObject(userInfo, UserInfoBean.class);
            imLogin(userInfoBean.getIm_accid(), userInfoBean.getIm_token());
        }
    }

    /**
     * 请求出错时提示并关闭加载框
     */
    private class ProgressListener extends CommonResultListener {

        @Override
        public void onError(String msg, String code) {
            // Every failed request shows the server message as a toast; the success handlers above
            // hide progress themselves.
            super.onError(msg, code);
            ToastUtil.Short(msg);
            hideProgress();
        }

        @Override
        public void onNetworkError() {
            // A network error only closes the loading dialog and adds no toast here.
            super.onNetworkError();
            hideProgress();
        }
    }

    //云信登陆
    private void imLogin(final String account, String token) {
        // The IM account and token come from the server user data; only a successful IM login
        // leads to the main screen.
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                DemoCache.setAccount(account);// 保存帐号
                startActivity(new Intent(mContext, MainActivity.class));
                // Closing the login screen keeps Back in MainActivity from returning here.
                finishActivity();
            }

            @Override
            public void onFailed(int code) {
                // The IM failure code is shown to the user, and the screen stays open for another
                // try.
                ToastHelper.showToast(LoginActivity.this, "登录失败: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(LoginActivity.this, R.string.login_exception);
            }
        });
    }
}
