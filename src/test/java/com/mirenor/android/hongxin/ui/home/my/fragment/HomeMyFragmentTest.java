/*
 * Checks the my tab of the main screen against the stub server's store for a seeded account. It
 * counts that user's follows and fans from the store's follow list and expects them on screen,
 * along with the nickname, bio and visitor count. It then taps each entry of a table of view ids
 * and checks which screen each tap starts. Last, it checks the chat account opened for cooperation
 * and the location passed to the land screen.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mirenor.android.hongxin.MainActivityTest;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.my.activity.CustomerServiceActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserFocusAndFansActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMoneyActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyCollectActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyInteractMainActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyLandActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserPartnerMainActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserProfitShareActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserSettingActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserVipActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-page tab: the user's data from /my/personal and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class HomeMyFragmentTest {

    @Test
    public void showsTheUsersDataAndItsRowsOpenTheirScreens() {
        Store s = StubServer.startOnce();
        Activity main = MainActivityTest.open("13800000002", R.id.tab_my);
        Store.User me = s.userByMobile("13800000002");
        // A follow whose from is this user adds to follows, and one whose to is this user adds to
        // fans, so the on-screen counts are derived the same way the store holds them.
        int follows = 0, fans = 0;
        for (Store.Follow f : s.follows) {
            follows += f.from == me.id ? 1 : 0;
            fans += f.to == me.id ? 1 : 0;
        }
        List<String> texts = Screens.texts(main);
        // The visitor line is the visitor count followed by " 人访问", so three visitors read "3
        // 人访问". The whole text list is the failure message, which shows what the screen held
        // instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(me.nickname, me.bio, String.valueOf(follows),
                String.valueOf(fans), me.visitors.size() + " 人访问")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_partner_rel).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.vip_tag).getVisibility());
        // Each entry pairs a clickable view id with the activity class its tap must start. Several
        // ids lead to the same screen, such as the three VIP entries and the follow and fan
        // counters.
        Object[][] rows = {{R.id.user_rel, UserInfoActivity.class}, {R.id.user_vip_rel2, UserVipActivity.class},
                {R.id.user_vip_rel, UserVipActivity.class}, {R.id.vip_icon, UserVipActivity.class},
                {R.id.user_profit_rel, UserProfitShareActivity.class}, {R.id.user_my_interact_rel, UserMyInteractMainActivity.class},
                {R.id.user_partner_rel, UserPartnerMainActivity.class}, {R.id.kefu_icon, CustomerServiceActivity.class},
                {R.id.person_main_page, UserOtherDetailActivity.class}, {R.id.user_money_rel, UserMoneyActivity.class},
                {R.id.user_my_collect_rel, UserMyCollectActivity.class}, {R.id.setting_icon, UserSettingActivity.class},
                {R.id.focus_lin, UserFocusAndFansActivity.class}, {R.id.fans_lin, UserFocusAndFansActivity.class}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            // Idling the main looper runs the click's posted work before the started intent is
            // read, so each check sees the intent from its own tap.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = Screens.nextScreen(main);
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // Follows and fans open the same screen and are told apart by the switchTag extra: "1"
            // for focus_lin and "2" for fans_lin.
            if (row[1] == UserFocusAndFansActivity.class) {
                assertEquals(row[0].equals(R.id.focus_lin) ? "1" : "2", next.getStringExtra("switchTag"));
            }
        }
        main.findViewById(R.id.user_cooperate_rel).performClick();
        // The cooperation row is expected to open a peer chat whose account is the store's
        // service_im_accid configuration value.
        assertEquals(s.config("service_im_accid", ""), NimUIKit.getP2PSessionAccount());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_my_land_rel).performClick();
        Screens.idle();
        Intent land = Screens.nextScreen(main);
        // The map tab located the device in the seed land 110101, whose lord is another user.
        assertEquals(UserMyLandActivity.class.getName(), land.getComponent().getClassName());
        // The extra is read through getExtras().get and String.valueOf so it compares equal
        // whether the screen put it as a number or as a string.
        assertEquals("110101", String.valueOf(land.getExtras().get("location")));
    }
}
