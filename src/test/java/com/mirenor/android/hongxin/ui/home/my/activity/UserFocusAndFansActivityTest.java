/*
 * Sets up two users once through the server API. ME follows two seeded users, and FAN follows ME,
 * giving ME 2 follows and 1 fan. The first test checks the follow list's labels and that each row
 * opens the right user page, another user's or the own one. The second follows the fan back from
 * the fans list, then unfollows, checking the button text and the store after each tap.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.api;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.fromMyTab;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.tap;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My follows and fans, and the page a row opens. */
@RunWith(RobolectricTestRunner.class)
public class UserFocusAndFansActivityTest {
    private static final String ME = "13900130011", FAN = "13900130012";
    private Store store;

    @Before
    public void server() {
        store = StubServer.startOnce();
        // The store outlives single tests, so setup runs only while ME is unregistered; following
        // again would add duplicate rows.
        if (store.userByMobile(ME) == null) {
            user(ME);
            user(FAN);
            // ME follows 13800000003 and 13800000001, which gives the 关注  · 2 label checked below.
            api(ME, "my/follow", "id=" + store.userByMobile("13800000003").id);
            api(ME, "my/follow", "id=" + store.userByMobile("13800000001").id);
            api(FAN, "my/follow", "id=" + store.userByMobile(ME).id);
        }
    }

    @Test
    public void followsAreListedAndOpenTheUsersPage() {
        Activity tabs = fromMyTab(ME, R.id.focus_lin);
        assertTrue(Screens.texts(tabs).containsAll(java.util.Arrays.asList("关注", "关注  · 2", "粉丝  · 1", "红包达人", "普通用户")));
        RecyclerView rows = tabs.findViewById(R.id.inc_rcv);
        tap(rows, 0); // the VIP with a business card
        // Row 0 opens another user's page, with that user's id passed as the uid string.
        Intent page = Screens.nextScreen(tabs);
        assertEquals(UserOtherDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(store.userByMobile("13800000001").id), page.getStringExtra("uid"));
        tap(rows, 1);
        page = Screens.nextScreen(tabs);
        // Row 1 opens UserMyDetailActivity instead of the other-user page.
        assertEquals(UserMyDetailActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(Screens.texts(Screens.start(page)).contains("普通用户"));
    }

    @Test
    public void aFanIsFollowedBackAndUnfollowed() {
        Activity tabs = fromMyTab(ME, R.id.fans_lin);
        assertTrue(Screens.texts(tabs).containsAll(java.util.Arrays.asList("粉丝", FAN, "关注")));
        // findViewById returns the first item_focus_rel in the view tree, which is the single
        // fan's row.
        tabs.findViewById(R.id.item_focus_rel).performClick();
        Screens.idle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(tabs).contains("已关注"));
        // The follow-back is stored in the server's follows, not only shown.
        assertTrue(followed(ME, FAN));
        tabs.findViewById(R.id.item_focus_rel).performClick();
        Screens.idle();
        assertTrue(!Screens.texts(tabs).contains("已关注"));
        assertTrue(!followed(ME, FAN));
    }

    private boolean followed(String from, String to) {
        int a = store.userByMobile(from).id, b = store.userByMobile(to).id;
        // A linear scan, true as soon as one follow from a to b is found.
        for (Store.Follow f : store.follows) if (f.from == a && f.to == b) return true;
        return false;
    }
}
