/*
 * Checks three things on the settings screen. The settings icon on the my tab opens it and each
 * row starts its screen. The message switch writes open_sw to the same preferences file that the
 * notification settings read and write. Logging out clears the saved password and user info, so
 * the next launch lands on the login screen.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;


import com.mirenor.android.hongxin.MainActivity;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings: its rows, logging out, and the message switch that it shares with the notification settings. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    /**
     * Reads the value both switches write; the tests expect "1" after turning messages on and "0"
     * after turning them off.
     */
    private static String openSw() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dubracelet_dfkj", Context.MODE_PRIVATE).getString("open_sw", "");
    }

    /**
     * Taps, lets queued work run, and returns the intent the tap started, as Screens.nextScreen
     * reports it.
     */
    private static Intent click(Activity on, int id) {
        on.findViewById(id).performClick();
        Screens.idle();
        return Screens.nextScreen(on);
    }

    @Test
    public void theMyTabOpensSettingsWhoseRowsOpenTheirScreens() {
        StubServer.startOnce();
        Screens.saveLogin("13800000003", "123456");
        Activity main = Screens.follow(Screens.launch());
        main.findViewById(R.id.tab_my).performClick();
        Screens.idle();
        Activity settings = Screens.start(click(main, R.id.setting_icon));
        assertEquals(UserSettingActivity.class, settings.getClass());
        assertEquals(UserBlackPeopleActivity.class.getName(), click(settings, R.id.set_black_rel).getComponent().getClassName());
        assertEquals(UserCommonUsageActivity.class.getName(), click(settings, R.id.set_common_rel).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), click(settings, R.id.set_about_rel).getComponent().getClassName());
        assertEquals(UserSettingNotifyActivity.class.getName(), click(settings, R.id.set_alarm_rel).getComponent().getClassName());
    }

    @Test
    public void theMessageSwitchIsKeptAndSharedWithTheNotificationSettings() {
        // Built without a server or login, since the switch only touches local preferences.
        ActivityController<UserSettingActivity> settings = Robolectric.buildActivity(UserSettingActivity.class).setup();
        settings.get().findViewById(R.id.message_switch).performClick();
        assertEquals("1", openSw());

        Intent next = click(settings.get(), R.id.set_alarm_rel);
        // Pausing and stopping settings matches what happens when another screen covers it, so
        // that restart().resume() later makes it show the stored value again.
        settings.pause().stop();
        Activity notify = Screens.start(next);
        // shown on, so a tap turns it off
        notify.findViewById(R.id.notify_switch).performClick();
        assertEquals("0", openSw());
        notify.findViewById(R.id.action_back).performClick();
        Screens.idle();
        assertTrue(notify.isFinishing());

        // back on settings the switch shows off again, so a tap turns it on
        settings.restart().resume();
        settings.get().findViewById(R.id.message_switch).performClick();
        assertEquals("1", openSw());
    }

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
        // Screens.follow returns the screen started by logout, which must be the login screen.
        assertEquals(LoginActivity.class, Screens.follow(settings).getClass());
        // Back on the login screen leaves the app: no other screen is left
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("dubracelet_dfkj", Context.MODE_PRIVATE);
        // Both keys are set to empty strings rather than removed, so the null default still reads
        // back as "".
        assertEquals("", login.getString("user_pwd", null));
        assertEquals("", login.getString("user_info", null));
        // With no saved password, a fresh launch goes straight to login.
        assertEquals(LoginActivity.class, Screens.follow(Screens.launch()).getClass());
    }
}
