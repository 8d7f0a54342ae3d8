package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.content.Context;

import com.mirenor.android.hongxin.MainActivity;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Settings: logging out. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Test
    public void logoutOpensTheLoginScreenAndTheNextStartAsksToLogIn() {
        StubServer.startOnce();
        Screens.saveLogin("13800000003", "123456");
        Activity main = Screens.follow(Screens.launch());
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.tab_my).performClick();
        Screens.idle();
        main.findViewById(R.id.setting_icon).performClick();
        Activity settings = Screens.follow(main);
        assertEquals(UserSettingActivity.class, settings.getClass());

        settings.findViewById(R.id.logout_rel).performClick();
        assertEquals(LoginActivity.class, Screens.follow(settings).getClass());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("dubracelet_dfkj", Context.MODE_PRIVATE)
                .getString("user_pwd", null));
        assertEquals(LoginActivity.class, Screens.follow(Screens.launch()).getClass());
    }
}
