/*
 * Drives the main screen under Robolectric against the stub server, and supplies helpers that the
 * other screen tests reuse. open grants location permission, feeds a fixed GPS fix and saves a
 * login. It then launches the app and follows the start-up screens to the main one before clicking
 * a tab. user seeds a throwaway account in the server's store, and shown finds the visible tab
 * fragment. Each test calls Screens.idle after every click so that server answers arrive before it
 * asserts.
 */
package com.mirenor.android.hongxin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.mirenor.android.hongxin.ui.home.find.fragment.HomeSearchMainFragment;
import com.mirenor.android.hongxin.ui.home.interact.fragment.HomeMessageFragment;
import com.mirenor.android.hongxin.ui.home.my.fragment.HomeMyFragment;
import com.mirenor.android.hongxin.ui.home.packet.activity.PublishPacketsActivity;
import com.mirenor.android.hongxin.ui.home.packet.fragment.HomePacketOneFragment;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs, the publish button and the "changeTab" broadcast. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the shared stub server before each test; startOnce also returns its store, which
     * tests that seed data use.
     */
    @Before
    public void server() {
        StubServer.startOnce();
    }

    /** Starts the server if needed and logs in as the app does (the map tab locates the device in the seed land 110101) and switches to a tab. */
    public static Activity open(String mobile, int tabId) {
        StubServer.startOnce();
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the simulated fix are set before launch, so the map tab can locate
        // the device when it opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.3962);
        fix.setLatitude(39.9071);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Stored before launch so that the start-up flow finds a saved login.
        Screens.saveLogin(mobile, "123456");
        // follow starts each activity the launcher chain opens, up to ten, and returns the last
        // one, which is expected to be the main screen.
        Activity main = Screens.follow(Screens.launch());
        main.findViewById(tabId).performClick();
        Screens.idle();
        return main;
    }

    /** A user of one test alone, password 123456 (located only once the map tab sends its fix). */
    public static Store.User user(Store s, String mobile) {
        Store.User u = new Store.User();
        // Ids are 900000 plus the store's user count, e.g. 900005 in a store of 5 users, so each
        // call gets a new id as long as users are only added.
        u.id = 900000 + s.users.size();
        u.mobile = mobile;
        u.password = "123456";
        u.nickname = "测试" + u.id;
        u.imAccid = "t" + u.id;
        u.imToken = "t";
        s.users.put(u.id, u);
        return u;
    }

    /** The tab fragment that is showing. */
    public static Fragment shown(Activity main) {
        // Returns the first fragment that sits in the main container and is not hidden, or null if
        // there is none.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndPublishOpensTheMenu() {
        Activity main = open("13800000003", R.id.tab_find);
        assertTrue(shown(main) instanceof HomeSearchMainFragment);
        main.findViewById(R.id.tab_message).performClick();
        Screens.idle();
        assertTrue(shown(main) instanceof HomeMessageFragment);
        main.findViewById(R.id.tab_my).performClick();
        Screens.idle();
        assertTrue(shown(main) instanceof HomeMyFragment);
        main.findViewById(R.id.tab_map).performClick();
        Screens.idle();
        assertTrue(shown(main) instanceof HomePacketOneFragment);
        main.findViewById(R.id.notice_iv).performClick(); // the map's notice button broadcasts "changeTab"
        Screens.idle();
        assertTrue(shown(main) instanceof HomeMessageFragment);
        main.findViewById(R.id.tab_publish).performClick();
        Screens.idle();
        // Publish switches no tab; it starts another activity, which is checked through the next
        // started intent's class name.
        assertEquals(PublishPacketsActivity.class.getName(), Screens.nextScreen(main).getComponent().getClassName());
    }

    @Test
    public void tabsShowTheServersRefusalOfAnExpiredLogin() {
        Store s = StubServer.startOnce();
        user(s, "13900000101");
        Activity main = open("13900000101", R.id.tab_map);
        // Clears the token on the server after login, so the next calls of each tab carry a token
        // the server refuses.
        s.userByMobile("13900000101").token = null;
        for (int tab : new int[]{R.id.tab_find, R.id.tab_message, R.id.tab_my}) {
            // Reset for each tab so that an earlier tab's toast cannot satisfy the assertion for
            // this one.
            ShadowToast.reset();
            main.findViewById(tab).performClick();
            Screens.idle();
            assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        }
    }
}
