/*
 * Drives registration, reached by tapping login_register on the login screen, against the stub
 * server. check clicks and drains the main looper, returning the toast of a check the screen makes
 * itself, and send also waits on Screens.idle for the server. One test registers a new number with
 * the code the store recorded, then verifies the stored password and the saved token. The other
 * walks through each field check in order and ends on the server refusing a number that already
 * has an account.
 */
package com.mirenor.android.hongxin.ui.register.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterMainActivityTest {
    private Store store;
    private Activity register;

    @Before
    public void registerScreen() {
        store = StubServer.startOnce();
        // Setup follows two screens: the launch to login, then the register click to
        // RegisterMainActivity.
        Activity login = Screens.follow(Screens.launch());
        login.findViewById(R.id.login_register).performClick();
        register = Screens.follow(login);
        assertEquals(RegisterMainActivity.class, register.getClass());
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /** Clicks; the toast of a check made before any server call. */
    private String check(int id) {
        register.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and waits for the server's answer; the latest toast. */
    private String send(int id) {
        // send builds on check, so the main looper is drained before the wait for the server.
        check(id);
        Screens.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewPhoneRegistersWithTheTextedCode() {
        type(R.id.et_number, "13912340901");
        assertEquals("发送成功", send(R.id.get_code));
        assertTrue(((TextView) register.findViewById(R.id.get_code)).getText().toString().startsWith("重新发送("));
        type(R.id.et_code, store.lastCode("13912340901"));
        type(R.id.et_pwd, "abc123");
        type(R.id.et_sure_pwd, "abc123");
        // On success the screen finishes, and the store holds the new user with the typed password
        // and a token that the app saved in user_info.
        assertEquals("注册成功", send(R.id.btn_next));
        assertTrue(register.isFinishing());
        Store.User user = store.userByMobile("13912340901");
        assertEquals("abc123", user.password);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("dubracelet_dfkj", Context.MODE_PRIVATE)
                .getString("user_info", "").contains(user.token));
    }

    @Test
    public void everyFieldIsCheckedAndATakenPhoneIsRefused() {
        assertEquals("请输入手机号码", check(R.id.get_code));
        type(R.id.et_number, "123");
        assertEquals("请输入正确的手机号码", check(R.id.get_code));
        type(R.id.et_number, "");
        // Emptying et_number shows that btn_next checks the phone again before the code.
        assertEquals("请输入手机号码", check(R.id.btn_next));
        type(R.id.et_number, "13800000003");
        assertEquals("请输入验证码", check(R.id.btn_next));
        type(R.id.et_code, "000000");
        assertEquals("请输入密码", check(R.id.btn_next));
        type(R.id.et_pwd, "12345");
        // Five characters fail the minimum and thirteen fail the maximum, so passwords of 6 to 12
        // characters pass.
        assertEquals("密码长度最少6位", check(R.id.btn_next));
        type(R.id.et_pwd, "1234567890123");
        assertEquals("密码长度最大12位", check(R.id.btn_next));
        type(R.id.et_pwd, "123456");
        // With et_sure_pwd still empty, a confirmation is asked for before the two passwords are
        // compared.
        assertEquals("请重新输入密码", check(R.id.btn_next));
        type(R.id.et_sure_pwd, "123457");
        assertEquals("两次输入密码不一致", check(R.id.btn_next));
        type(R.id.et_sure_pwd, "123456");
        // Only when every field passes is the server asked, and it refuses 13800000003, which the
        // login tests log into; the screen stays open.
        assertEquals("该手机号已注册", send(R.id.btn_next));
        assertFalse(register.isFinishing());
    }
}
