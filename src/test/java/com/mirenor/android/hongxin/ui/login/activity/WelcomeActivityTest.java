/*
 * Checks where the launch leads depending on the login saved before it, with the stub server
 * answering the saved phone and password. Screens.saveLogin stores the pair, and the launch is
 * followed to its next screen. That screen is the main screen only when the server accepts the
 * pair and the chat login succeeds too. Otherwise it is the login screen.
 */
package com.mirenor.android.hongxin.ui.login.activity;

import android.app.Activity;

import com.mirenor.android.hongxin.MainActivity;
import com.mirenor.android.hongxin.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher screen and its saved login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void server() {
        StubServer.startOnce();
    }

    @Test
    public void withoutSavedLoginTheLoginScreenShows() {
        Activity shown = Screens.follow(Screens.launch());
        assertEquals(LoginActivity.class, shown.getClass());
        assertTrue(Screens.texts(shown).contains("忘记密码"));
    }

    @Test
    public void savedLoginIsAnsweredFromTheServerAndOpensTheMainScreen() {
        Screens.saveLogin("13800000003", "123456");
        assertEquals(MainActivity.class, Screens.follow(Screens.launch()).getClass());
    }

    @Test
    public void savedLoginWithAWrongPasswordIsRefused() {
        Screens.saveLogin("13800000003", "wrong-pass");
        assertEquals(LoginActivity.class, Screens.follow(Screens.launch()).getClass());
        // Only checks that some toast was shown, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void savedLoginWhoseChatLoginFailsOpensTheLoginScreen() {
        // Emptying imToken on the stored user makes the chat login fail; the finally restores it
        // for other tests using this number.
        Store.User me = StubServer.state().userByMobile("13800000003");
        String chatToken = me.imToken;
        me.imToken = "";
        try {
            Screens.saveLogin(me.mobile, "123456");
            assertEquals(LoginActivity.class, Screens.follow(Screens.launch()).getClass());
        } finally {
            me.imToken = chatToken;
        }
    }

    @Test
    public void savedLoginWithNoServerAnsweringOpensTheLoginScreen() {
        // With the stub server stopped, the saved login gets no answer and the launch falls back
        // to the login screen.
        StubServer.stop();
        Screens.saveLogin("13800000003", "123456");
        assertEquals(LoginActivity.class, Screens.follow(Screens.launch()).getClass());
    }
}
