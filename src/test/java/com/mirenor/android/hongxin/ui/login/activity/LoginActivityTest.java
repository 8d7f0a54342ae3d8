/*
 * Drives the login screen under Robolectric against the stub server, covering password login,
 * SMS-code login, password reset and the agreement screen. Each test starts from the screen the
 * launch leads to and fills fields through type. It then clicks through one of three helpers that
 * differ in how long they wait. click only drains the main looper, checkAfter reads the toast of a
 * check the screen makes itself, and send also waits on Screens.idle for the server's answer. A
 * test that changes a user in the store puts the user back in a finally block, so later tests
 * still find the password 123456.
 */
package com.mirenor.android.hongxin.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mirenor.android.hongxin.MainActivity;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.register.activity.RegisterProActivity;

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

/** The login screen: password and SMS-code login, password reset, the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Stub server state, read for a user's token, the last code texted to a number and what a
     * password reset changed.
     */
    private Store store;
    private Activity login;

    @Before
    public void loginScreen() {
        store = StubServer.startOnce();
        login = Screens.follow(Screens.launch());
        // If the launch lands anywhere but the login screen, every test here fails at setup rather
        // than midway.
        assertEquals(LoginActivity.class, login.getClass());
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Clicks a view whose work stays on the screen. */
    private void click(int id) {
        // performClick runs the listener at once; idling the main looper then runs whatever it
        // posted, such as a toast or a view change.
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and waits for the server's answer; returns the latest toast. */
    private String send(int id) {
        click(id);
        // The looper drain comes first, then Screens.idle for the reply; since the latest toast is
        // read, a stale one from an earlier step comes back if the reply shows none.
        Screens.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Toast of a check made before any server call. */
    private String checkAfter(int id) {
        // There is no Screens.idle here, so this suits only checks that come back before any
        // server call.
        click(id);
        return ShadowToast.getTextOfLatestToast();
    }

    private static SharedPreferences prefs() {
        // Opens the preferences file by name in private mode; the tests read user_info,
        // user_account and user_pwd from it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("dubracelet_dfkj", Context.MODE_PRIVATE);
    }

    @Test
    public void passwordLoginStoresTheAnswerAndOpensTheMainScreen() {
        type(R.id.et_number, "13800000003");
        type(R.id.et_pwd, "123456");
        send(R.id.btn_login);
        // nextScreen yields the intent the login screen started, so its component's class name is
        // compared rather than a running activity.
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(login).getComponent().getClassName());
        // The saved user info must contain the token the store holds for this number, and the
        // typed account and password are kept as typed.
        assertTrue(prefs().getString("user_info", "").contains(store.userByMobile("13800000003").token));
        assertEquals("13800000003", prefs().getString("user_account", ""));
        assertEquals("123456", prefs().getString("user_pwd", ""));
        assertEquals("https", store.schemes.get("/user/loginV2")); // the password goes over TLS
    }

    @Test
    public void passwordLoginChecksItsFieldsAndShowsTheServerRefusal() {
        // With both fields empty the phone check fires first, so the toasts show the order: phone,
        // then password, then the server.
        assertEquals("请输入手机号码", checkAfter(R.id.btn_login));
        type(R.id.et_number, "13800000003");
        assertEquals("请输入密码", checkAfter(R.id.btn_login));
        type(R.id.et_pwd, "wrong-pass");
        // The wrong password reaches the server, its refusal is toasted, and no next screen is
        // started.
        assertEquals("账号或密码错误", send(R.id.btn_login));
        assertNull(Screens.nextScreen(login));
    }

    @Test
    public void smsCodeLoginCountsDownAndOpensTheMainScreen() {
        // login_switch turns the same screen to code login; et_number and btn_login then serve
        // that mode.
        click(R.id.login_switch);
        type(R.id.et_number, "13800000003");
        assertEquals("发送成功", send(R.id.get_code));
        // Only the countdown prefix is compared, because the seconds left keep changing.
        assertTrue(((TextView) login.findViewById(R.id.get_code)).getText().toString().startsWith("重新发送("));
        // lastCode reads the code the stub server texted to this number, so a valid one is typed.
        type(R.id.et_code, store.lastCode("13800000003"));
        send(R.id.btn_login);
        assertEquals(MainActivity.class.getName(), Screens.nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void smsCodeLoginChecksItsFieldsAndShowsTheServerRefusals() {
        click(R.id.login_switch);
        assertEquals("请输入手机号码", checkAfter(R.id.get_code));
        type(R.id.et_number, "12345");
        // A five-digit number passes the presence check but fails the format check, still before
        // any server call.
        assertEquals("请输入正确的手机号码", checkAfter(R.id.get_code));
        type(R.id.et_number, "13800000003");
        assertEquals("请输入验证码", checkAfter(R.id.btn_login));
        type(R.id.et_code, "000000x");
        // 000000x reaches the server and is refused as a wrong code.
        assertEquals("验证码不正确", send(R.id.btn_login));
        type(R.id.et_number, "13912340900");
        // et_code still holds 000000x, and the server refuses the unregistered number.
        assertEquals("该手机号未注册", send(R.id.btn_login));
        assertNull(Screens.nextScreen(login));
    }

    @Test
    public void resetPasswordSetsTheNewOneOnTheServer() {
        // The user is fetched before the try so the finally can restore the password the other
        // tests log in with.
        Store.User user = store.userByMobile("13800000004");
        try {
            // login_forget switches the same screen into reset mode, which uses et_sure_pwd as
            // well.
            click(R.id.login_forget);
            type(R.id.et_number, "13800000004");
            send(R.id.get_code);
            type(R.id.et_code, store.lastCode("13800000004"));
            type(R.id.et_pwd, "654321");
            type(R.id.et_sure_pwd, "654321");
            assertEquals("密码重置成功，请登录", send(R.id.btn_login));
            assertEquals("654321", user.password);
            // After a successful reset the title goes back to the login mode.
            assertEquals("登录", ((TextView) login.findViewById(R.id.action_title)).getText().toString());
        } finally {
            user.password = "123456";
        }
    }

    @Test
    public void resetPasswordChecksItsFieldsAndShowsTheServerRefusal() {
        click(R.id.login_forget);
        type(R.id.et_number, "13800000004");
        // The phone is typed first, so the first check reached is the code.
        assertEquals("请输入验证码", checkAfter(R.id.btn_login));
        type(R.id.et_code, "000000x");
        assertEquals("请输入密码", checkAfter(R.id.btn_login));
        type(R.id.et_pwd, "654321");
        type(R.id.et_sure_pwd, "654322");
        assertEquals("两次输入密码不一致", checkAfter(R.id.btn_login));
        type(R.id.et_sure_pwd, "654321");
        // Only when both passwords match is the wrong code sent; the server refuses it, and the
        // stored password stays 123456.
        assertEquals("验证码不正确", send(R.id.btn_login));
        assertEquals("123456", store.userByMobile("13800000004").password);
    }

    @Test
    public void theAgreementOpensFromTheLoginScreenAndCloses() {
        click(R.id.login_agreement);
        Activity agreement = Screens.follow(login);
        // login_agreement starts RegisterProActivity, which shows the agreement text, and its back
        // button finishes it.
        assertEquals(RegisterProActivity.class, agreement.getClass());
        assertTrue(Screens.texts(agreement).contains("用户协议"));
        agreement.findViewById(R.id.action_back).performClick();
        // idle so that ButterKnife takes clicks again in later tests
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreement.isFinishing());
    }
}
