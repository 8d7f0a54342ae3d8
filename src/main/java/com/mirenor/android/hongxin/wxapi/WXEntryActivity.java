/*
 * Receives the results WeChat sends back to this app and passes them on inside the process as
 * local broadcasts. onCreate builds the WeChat API object, registers the app id and hands it the
 * launching intent, which leads to onResp. onResume then finishes the activity, so it only lives
 * long enough to relay the result.
 */
package com.mirenor.android.hongxin.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.mitetix.mylibrary.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.umeng.weixin.umengwx.b;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    /**
     * 返回消息的类型
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    // IWXAPI 是第三方app和微信通信的openapi接口
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the parent setup throws, finish is requested, but the lines below still run and still
        // hand the intent to the API.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            finish();
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }



    @Override
    public void onResp(BaseResp resp) {
        // Only authorization replies carry a code; every other response type, not just shares,
        // falls to the else branch.
        if (resp instanceof SendAuth.Resp) {    // 授权

            SendAuth.Resp resp1 = (SendAuth.Resp) resp;
            // An errCode of 0 means success; any other value shows a toast and sends no broadcast.
            if (resp.errCode == 0) {
                Intent intent = new Intent();
                intent.putExtra("errorCode", resp.errCode);
                intent.putExtra("code", resp1.code);
                intent.setAction("wxLoginAuth2");
                // Sent inside this app only, so the login code reaches no other app, and no other
                // app can send LoginActivity a code of its own.
                intent.setPackage(getPackageName());
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                ToastUtil.Short( "授权失败");
            }
            Log.e("cccccccccccc", String.valueOf(resp.errCode));
        } else { // 微信分享
            if (resp.errCode == 0) { // 微信分享成功
                sendShareBroadcast();
            }
            Log.e("bbbbbbbbbbbbbb", "bbbbbbbbbbbbbbbbb");
        }
    }

    @Override
    protected void a(Intent intent) {
        super.a(intent);
    }

    @Override
    public void a(b response) {
    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    /**
     * Finishing here closes the activity as soon as it reaches the foreground, so it never waits
     * for the user.
     */
    protected void onResume() {
        super.onResume();
        finish();
    }

    /**
     * Carries no extras, so a receiver learns only that a share succeeded.
     */
    private void sendShareBroadcast() {
        Intent intent = new Intent();
        intent.setAction("wxShare");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
