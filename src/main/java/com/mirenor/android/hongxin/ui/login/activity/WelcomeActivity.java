/*
 * Splash screen that decides where the user goes on launch. It requests basic permissions. If a
 * phone number and password are cached in shared values, it logs in to the app server with them,
 * then logs in to the NetEase IM service with the IM account and token the server returns. The two
 * logins are chained through mHandler: message 1 starts the IM login, and message 2 opens
 * MainActivity. accId and im_token carry the server result into the IM step, so they must be set
 * before message 1 is sent. Every failure, and a missing cached credential, opens LoginActivity
 * and finishes this screen.
 */
package com.mirenor.android.hongxin.ui.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.MainActivity;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.chat.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.CommonUtil;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.MyRecycleImageView;

/**
 * 应用闪屏界面
 */
@BindLayout(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    private static final String TAG = "WelcomeActivity";

    private static boolean firstEnter = true; // 是否首次进入

    @BindView(R.id.welcome_icon)
    MyRecycleImageView mWelcomeIv;

    private boolean customSplash = false;

    /**
     * The result callbacks below name this constant in their annotations, so MPermission routes
     * the answer for this request back to them by this code.
     */
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;
    /**
     * IM account id taken from the server's user info in the login success callback and read by
     * imLogin; it stays empty until that callback runs.
     */
    private String accId = "";
    /**
     * IM token from the same user info; it pairs with accId to build the LoginInfo passed to
     * NimUIKit.login.
     */
    private String im_token = "";


    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        CommonUtil.setAndRecycleBackground(this.mWelcomeIv, R.drawable.welcome);

        DemoCache.setMainTaskLaunching(true);

        // savedInstanceState is non-null only when the system recreates the activity, not on a
        // fresh launch.
        if (savedInstanceState != null) {
            setIntent(new Intent()); // 从堆栈恢复，不再重复解析之前的intent
        }

    }

    private void showSplashView() {
        getWindow().setBackgroundDrawableResource(R.drawable.splash_bg);
        customSplash = true;
    }

    @Override
    public void getData() {
        // 请求应用需要的权限
        requestBasicPermission();
        // The permission callbacks only log, so this login runs and proceeds the same way whether
        // or not the permissions are granted.
        httpLoginByPwd();
    }

    /**
     * 根据用户本地缓存验证用户登录信息
     */
    private void httpLoginByPwd() {
        String pwd = getStringShareValue("user_pwd");
        String phone = getStringShareValue("user_account");
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty phone or password
        // skips the server and goes straight to LoginActivity.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            showProgress();
            new UserManagerHttp(mContext, new CommonResultListener() {
                @Override
                public void onObjectData(JSONObject jsonObject, JSONObject totalObj) {
                    super.onObjectData(jsonObject, totalObj);
                    hideProgress();

                    //设置用户信息
                    String userInfo = totalObj.getString("data");
                    setStringShareValue("user_info", userInfo);
                    setStringShareValue("user_account", phone);
                    setStringShareValue("user_pwd", pwd);
                    // Parsed only to pull out the IM account id and token needed for the second
                    // login.
                    UserInfoBean userInfoBean = JSON.parseObject(userInfo, UserInfoBean.class);
                    accId = userInfoBean.getIm_accid();
                    im_token = userInfoBean.getIm_token();

                    //进行云信登陆
                    mHandler.sendEmptyMessage(1);
                    Log.e("密码登陆结果----", JSON.toJSONString(jsonObject));
                }

                @Override
                public void onError(String msg, String code) {
                    super.onError(msg, code);
                    ToastUtil.Short(msg);
                    hideProgress();
                    // The server rejected the cached credentials, so the user is sent to the
                    // manual login screen and the splash is closed.
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finishActivity();
                }

                @Override
                public void onNetworkError() {
                    super.onNetworkError();
                    hideProgress();
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finishActivity();
                }
            }).userLoginByPwd(phone, pwd, 1, "");
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
            finishActivity();
        }
    }

    /**
     * ***************************************** 基本权限管理 *****************************************
     */
    private void requestBasicPermission() {
        MPermission.with(WelcomeActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwards the system result to MPermission, which calls whichever annotated method
        // matches requestCode and the outcome.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        Log.e("授权结果----", "授权成功");
    }

    /**
     * Both a plain denial and a "never ask again" denial land in this one method.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        Log.e("授权结果----", "授权失败");
    }

    // 进入主界面

    private Handler mHandler = new Handler() {
        // Message 1 starts the IM login. Message 2 is sent only from the IM success callback; it
        // opens MainActivity and closes this screen. Any other code is ignored.
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    imLogin();
                    break;
                case 2:
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finishActivity();
                    break;
                default:
                    break;
            }
        }
    };

    //云信登陆
    private void imLogin() {
        // Copies the fields into final locals so the callback saves exactly the account that was
        // used for this login.
        final String account = accId;
        final String token = im_token;
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");
                DemoCache.setAccount(account);// 保存帐号
                Log.e("网易云登陆成功------", "1111111111111111");
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onFailed(int code) {
                // Codes 302 and 404 show the fixed login_failed string. Any other code is shown
                // raw; for example, 408 gives "登录失败: 408".
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(WelcomeActivity.this, R.string.login_failed);
                } else {
                    ToastHelper.showToast(WelcomeActivity.this, "登录失败: " + code);
                }
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                finishActivity();
            }

            @Override
            public void onException(Throwable exception) {
                // An exception during IM login follows the same route as a failure: a toast, then
                // LoginActivity.
                ToastHelper.showToast(WelcomeActivity.this, R.string.login_exception);
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                finishActivity();
            }
        });
    }

    /**
     * Returns the MD5 of the password when the manifest app key equals either of the two listed
     * keys, and the password unchanged otherwise, including when readAppKey returns null.
     */
    private String tokenFromPassword(String password) {
        String appKey = readAppKey(this);
        boolean isDemo = "YOUR_NIM_APP_KEY_A".equals(appKey)
                || "YOUR_NIM_APP_KEY_B".equals(appKey);

        return isDemo ? MD5.getStringMD5(password) : password;
    }

    /**
     * Reads the com.netease.nim.appKey entry from the manifest metadata. It returns null when the
     * package lookup fails or the key is absent. Absent metadata also gives null, because the
     * resulting NullPointerException is caught.
     */
    private static String readAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
