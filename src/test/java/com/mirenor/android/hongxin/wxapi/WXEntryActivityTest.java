/*
 * Covers WeChat login from the login screen. With no WeChat app present the button only says so.
 * authorize injects the auth answer instead: it builds a SendAuth response, sends it through the
 * SDK's MMessageActV2 as if from WeChat's package, and starts the activity that send produced. A
 * code with no bound user makes the login screen ask for a phone to bind, and binding with a
 * texted code logs in and records the code as the user's wechatId. The same code later logs
 * straight in, while a refused answer, a foreign broadcast and a wrong binding code all leave the
 * user logged out.
 */
package com.mirenor.android.hongxin.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mirenor.android.hongxin.MainActivity;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.login.activity.LoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login: no WeChat here, and the auth code WeChat hands to WXEntryActivity binds and logs in. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private Store store;
    private Activity login;

    @Before
    public void loginScreen() {
        store = StubServer.startOnce();
        login = Screens.follow(Screens.launch());
        assertEquals(LoginActivity.class, login.getClass());
    }

    /** Starts WXEntryActivity with an auth answer, the way WeChat's SDK sends it. */
    private static Activity authorize(String code, int errCode) {
        // The response goes into a bundle with the SDK's message token, and the args target this
        // app's package.
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "hongxin_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // sent from WeChat's package, as WeChat does
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        // send returns true once it has started an activity; Robolectric records that intent, and
        // Screens.start launches it.
        return Screens.start(shadowOf(app).getNextStartedActivity());
    }

    private String click(int id) {
        // Waits for server answers as well as the main looper, then returns the latest toast.
        login.findViewById(id).performClick();
        Screens.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dubracelet_dfkj", Context.MODE_PRIVATE);
    }

    @Test
    public void withoutWeChatItSaysSoAndAnAuthCodeBindsTheAccountAndLogsIn() {
        assertEquals("您还未安装微信客户端", click(R.id.login_wx));
        // nanoTime makes each code new, so no user in the store is bound to it yet.
        String code = "wx-" + System.nanoTime();
        // WXEntryActivity finishes after passing the answer on; the idle then lets the login
        // screen ask the server about the code.
        assertTrue(authorize(code, 0).isFinishing());
        Screens.idle();
        assertEquals("该微信尚未绑定手机号，请先绑定", ShadowToast.getTextOfLatestToast());
        // The screen switches its title to the binding mode and reuses its phone, code and
        // password fields.
        assertEquals("绑定手机号", ((TextView) login.findViewById(R.id.action_title)).getText().toString());
        type(R.id.et_number, "13912340902");
        click(R.id.get_code);
        type(R.id.et_code, store.lastCode("13912340902"));
        type(R.id.et_pwd, "123456");
        click(R.id.btn_login);
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(login).getComponent().getClassName());
        // The store records the auth code as the bound user's wechatId.
        assertEquals(code, store.userByMobile("13912340902").wechatId);

        // the bound WeChat account now logs straight in (and saves no phone for auto-login)
        Screens.saveLogin("", "");
        login = Screens.follow(Screens.launch());
        assertEquals(LoginActivity.class, login.getClass());
        authorize(code, 0);
        Screens.idle();
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(login).getComponent().getClassName());
        assertTrue(prefs().getString("user_info", "").contains(store.userByMobile("13912340902").token));
        // The WeChat login saves the token but stores an empty account, not a missing one.
        assertEquals("", prefs().getString("user_account", null));
    }

    @Test
    public void aRefusedAuthorizationAndAWrongBindingCodeAreReported() {
        // A nonzero errCode with an empty code gives a failure toast, and the screen stays in
        // login mode.
        authorize("", -4);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", ((TextView) login.findViewById(R.id.action_title)).getText().toString());
        // another app's broadcast with a code of its own logs nobody in
        login.sendBroadcast(new Intent("wxLoginAuth2").putExtra("errorCode", 0).putExtra("code", "wx-" + System.nanoTime()));
        Screens.idle();
        // The title staying in login mode shows the broadcast started no binding.
        assertEquals("登录", ((TextView) login.findViewById(R.id.action_title)).getText().toString());

        // A fresh code puts the screen into binding mode; the code check comes back before any
        // server call, and then the server refuses the wrong code.
        authorize("wx-" + System.nanoTime(), 0);
        Screens.idle();
        type(R.id.et_number, "13800000003");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_code, "000000x");
        type(R.id.et_pwd, "123456");
        assertEquals("验证码不正确", click(R.id.btn_login));
        assertNull(Screens.nextScreen(login));
    }
}
