/*
 * Drives the invite screens under Robolectric against the shared StubServer store, and checks each
 * screen against what the store holds. The first test works out the expected invite count from the
 * store before touching the UI, then reaches the invite screen from the my tab. It opens the rules
 * page, cycles the invite activity through pause to resume, and follows the share sheet to the
 * invite-code screen. The second test checks that a WeChat share is recorded only when the local
 * broadcast arrives. The third opens the partners list and from it the profit list.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Inviting friends (share, invite code, rules) and the partner and profit lists. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private Store store;

    @Before
    public void server() {
        // Fetched again before each test, so every test asserts against the store the running
        // server is using.
        store = StubServer.startOnce();
    }

    @Test
    public void inviteScreenShowsMyInvitesItsRulesAndMyInviteCode() {
        Store.User me = store.userByMobile("13800000001");
        // Counts the invites whose inviter is the logged-in user. If two match, the header must
        // read 成功邀请2人 and the list must hold 2 rows.
        int count = 0;
        for (Store.Invite in : store.invites) {
            count += in.inviterId == me.id ? 1 : 0;
        }
        Screens.saveLogin("13800000001", "123456");
        Activity main = Screens.follow(Screens.launch());
        WalletTest.tap(main, R.id.tab_my);
        WalletTest.tap(main, R.id.user_profit_rel);
        // The activity is built by hand from the intent the my tab started, so the controller can
        // drive its lifecycle later on.
        ActivityController<UserProfitShareActivity> shown =
                Robolectric.buildActivity(UserProfitShareActivity.class, Screens.nextScreen(main)).setup();
        Screens.idle();
        Activity invite = shown.get();
        RecyclerView rows = invite.findViewById(R.id.inc_rcv);
        assertEquals("成功邀请" + count + "人", WalletTest.text(invite, R.id.invite_user_num));
        assertEquals(count, rows.getAdapter().getItemCount());
        assertTrue(Screens.texts(invite).contains("普通用户"));

        Activity rules = WalletTest.open(invite, R.id.action_right);
        assertEquals("邀请攻略", WalletTest.text(rules, R.id.action_title));
        assertEquals(Store.BASE + "/article/yaoqing", rules.getIntent().getStringExtra("link"));
        // back from the rules page the list is loaded again, without repeating its rows
        shown.pause().stop().start().resume();
        Screens.idle();
        // The count is unchanged after the resume, which shows the reload replaced the rows.
        assertEquals(count, rows.getAdapter().getItemCount());

        WalletTest.tap(invite, R.id.invite_user);
        // The share sheet's wb_friend_rel entry leads to the invite-code screen, as the class
        // check below requires.
        ShadowDialog.getLatestDialog().findViewById(R.id.wb_friend_rel).performClick();
        Screens.idle();
        Activity code = Screens.start(Screens.nextScreen(invite));
        assertEquals(UserMyInviteCodeActivity.class, code.getClass());
        // A non-null drawable shows the code image was set on the screen.
        assertNotNull(((ImageView) code.findViewById(R.id.invite_code)).getDrawable());
    }

    @Test
    public void sharingToWeChatFailsWithoutItsClientAndASuccessfulShareIsRecorded() {
        // A baseline, so the test checks the change in shares rather than an absolute number that
        // earlier tests could have moved.
        int shares = store.shares.size();
        Activity invite = WalletTest.fromMyTab("13800000002", R.id.user_profit_rel);
        WalletTest.tap(invite, R.id.invite_user);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.wechat_friend_rel).performClick();
        Screens.idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The failed share adds nothing to the store.
        assertEquals(shares, store.shares.size());

        // another app's broadcast of the same name reports nothing
        invite.sendBroadcast(new Intent("wxShare"));
        Screens.idle();
        // A global broadcast does not count as a share; only the local one below does.
        assertEquals(shares, store.shares.size());
        // what WXEntryActivity sends when WeChat reports a successful share
        LocalBroadcastManager.getInstance(invite).sendBroadcast(new Intent("wxShare"));
        Screens.idle();
        assertEquals("分享成功，幸运值+10", ShadowToast.getTextOfLatestToast());
        // Exactly one share is recorded for the successful broadcast.
        assertEquals(shares + 1, store.shares.size());
    }

    @Test
    public void partnersScreenOpensMyProfit() {
        // Started directly with an explicit intent rather than through the my tab.
        Activity friends = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserFriendsActivity.class));
        assertEquals("我的伙伴", WalletTest.text(friends, R.id.action_title));
        // The partners list and the profit list are both expected to hold 20 rows.
        assertEquals(20, ((ListView) friends.findViewById(R.id.user_friends_list)).getAdapter().getCount());
        Activity profit = WalletTest.open(friends, R.id.action_right);
        assertEquals("我的收益", WalletTest.text(profit, R.id.action_title));
        assertEquals(20, ((ListView) profit.findViewById(R.id.user_friends_list)).getAdapter().getCount());
    }
}
