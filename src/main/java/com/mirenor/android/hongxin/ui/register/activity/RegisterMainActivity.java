/*
 * First registration screen, where the user enters a phone number, an SMS code, a password and its
 * confirmation. Each click reads the phone field first, then either requests a code or, after
 * local checks, submits all four values to the server through UserManagerHttp. When the code
 * request succeeds, a 60-second countdown starts on the get-code text. When registration succeeds,
 * the returned user info is stored as a shared value and the screen closes. Errors show the
 * server's message, and every callback hides the progress indicator shown before its request.
 */
package com.mirenor.android.hongxin.ui.register.activity;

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
import com.mirenor.android.hongxin.widget.CountDownTimerUtils;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.util.CommonUtil;
import com.mitetix.mylibrary.util.ToastUtil;

@BindLayout(R.layout.activity_register)
public class RegisterMainActivity extends BaseActivity {


    @BindView(R.id.et_number)
    EditText mPhoneEt; //电话号码
    @BindView(R.id.et_code)
    EditText mCodeEt; //验证码
    @BindView(R.id.et_pwd)
    EditText mPwdEt; //密码输入
    @BindView(R.id.et_sure_pwd)
    EditText mEnsurePwdEt; //确认密码
    @BindView(R.id.get_code)
    TextView mGetCode; //获取验证码
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;

    @OnClick({R.id.get_code, R.id.btn_next, R.id.action_back})
    public void onViewClick(View view) {
        // Read once for every click, including back, where it is unused.
        String phone = mPhoneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.get_code:
                httpGetCode(phone);
                break;
            case R.id.btn_next: //下一步操作
                httpRegisterFirst(phone);
                break;
            case R.id.action_back: //返回
                finishActivity();
                break;
        }
    }

    /**
     * An empty number, or one that CommonUtil.isMobileNO rejects, stops here with a toast before
     * any request is sent.
     */
    private void httpGetCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.Short("请输入手机号码");
            return;
        } else if (!CommonUtil.isMobileNO(phone)) {
            ToastUtil.Short("请输入正确的手机号码");
            return;
        }

        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.Short("发送成功");
                hideProgress();
                // Hands mGetCode to the countdown with 60000 ms in total and a 1000 ms interval,
                // which gives 60 one-second steps.
                CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(mGetCode, 60000, 1000);
                mCountDownTimerUtils.start();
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
        }).getCode(phone, "register");
    }


    /**
     * Checks run in order, and the first failure shows its toast and returns: phone not empty (its
     * format is not checked here), code not empty, password 6 to 12 characters after trimming,
     * confirmation not empty, confirmation equal to password. For example, "abc12" (5 characters)
     * stops at the minimum-length message.
     */
    private void httpRegisterFirst(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.Short("请输入手机号码");
            return;
        }
        String code = mCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.Short("请输入验证码");
            return;
        }
        String pwd = mPwdEt.getText().toString().trim();
        String surePwd = mEnsurePwdEt.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.Short("请输入密码");
            return;
        } else if (pwd.length() < 6) {
            ToastUtil.Short("密码长度最少6位");
            return;
        } else if (pwd.length() > 12) {
            ToastUtil.Short("密码长度最大12位");
            return;
        } else if (TextUtils.isEmpty(surePwd)) {
            ToastUtil.Short("请重新输入密码");
            return;
        } else if (!pwd.equals(surePwd)) {
            ToastUtil.Short("两次输入密码不一致");
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject jsonObject, JSONObject totalObj) {
                super.onObjectData(jsonObject, totalObj);
                hideProgress();
                // User info is read from the "userinfo" key of jsonObject, unlike the welcome
                // screen's login, which reads "data" from totalObj.
                String userInfo = jsonObject.getString("userinfo");
                setStringShareValue("user_info", userInfo);
                Log.e("注册结果----", JSON.toJSONString(userInfo));
                ToastUtil.Short("注册成功");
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
        }).userRegisterFirst(phone, code, pwd, surePwd);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The shared action bar shows the title and makes the back button visible; the back button
        // is handled in onViewClick.
        mTitle.setText("注册");
        mBack.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing loads at start; every request here is started by a click.
     */
    @Override
    public void getData() {

    }


}
