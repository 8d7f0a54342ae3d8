/*
 * Tests the messages tab, whose rows are system messages (0), customer service (1) and comment
 * messages (2). badge reads a row's unread count, and tap clicks a row and returns the intent it
 * started. back leaves a message screen and hands its result to the main screen with
 * receiveResult, after which the tab reloads its counts. Tests seed the store, check the badge,
 * open the list and follow its first item, then check that the badge is cleared.
 */
package com.mirenor.android.hongxin.ui.home.interact.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mirenor.android.hongxin.MainActivityTest;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.interact.activity.CommentMessagesActivity;
import com.mirenor.android.hongxin.ui.home.interact.activity.SystemMessagesActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOffensiveActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab: unread counts, comment messages, system messages and customer service. */
@RunWith(RobolectricTestRunner.class)
public class HomeMessageFragmentTest {

    /** The unread badge of a row of the messages tab ("" when hidden). */
    private static String badge(Activity main, int row) {
        // The tip view is a group whose first child holds the number.
        ViewGroup tip = ((ListView) main.findViewById(R.id.message_lv)).getChildAt(row).findViewById(R.id.unread_number_tip);
        return tip.getVisibility() == View.VISIBLE ? ((TextView) tip.getChildAt(0)).getText().toString() : "";
    }

    /** Taps a row of the messages tab; returns the screen it starts. */
    private static Intent tap(Activity main, int row) {
        ((ListView) main.findViewById(R.id.message_lv)).getChildAt(row).performClick();
        Screens.idle();
        return Screens.nextScreen(main);
    }

    /** Back from a message screen answers 200 to the tab, which reloads its counts. */
    private static void back(Activity main, Intent started, Activity screen) {
        // The screen must finish with result code 200. That code is then passed to main as the
        // answer to the intent that started the screen, which makes the tab reload.
        screen.findViewById(R.id.action_back).performClick();
        assertEquals(200, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(started, 200, null);
        Screens.idle();
    }

    @Test
    public void commentMessagesAreCountedListedAndOpenTheirPacket() {
        Store s = StubServer.startOnce();
        Store.User owner = MainActivityTest.user(s, "13900000201");
        Store.Packet p = new Store.Packet();
        p.id = 900000 + s.packets.size();
        p.ownerId = owner.id;
        p.content = "评论测试红包";
        p.total = p.remaining = new BigDecimal("1.00");
        p.numbers = p.left = 1;
        p.paid = true;
        s.packets.put(p.id, p);
        Store.Comment c = new Store.Comment();
        c.id = 900000 + s.comments.size();
        c.aid = p.id;
        // The commenter is the existing user 13800000003, not the packet owner, so the owner who
        // logs in sees one unread comment, badge "1".
        c.userId = s.userByMobile("13800000003").id;
        c.content = "这个红包真不错";
        c.time = System.currentTimeMillis();
        s.comments.put(c.id, c);

        Activity main = MainActivityTest.open("13900000201", R.id.tab_message);
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("系统消息", "客服", "评论消息")));
        assertEquals("1", badge(main, 2));
        Intent toComments = tap(main, 2);
        Activity comments = Screens.start(toComments);
        assertEquals(CommentMessagesActivity.class, comments.getClass());
        assertTrue(Screens.texts(comments).containsAll(Arrays.asList("普通用户", "这个红包真不错")));
        ((RecyclerView) comments.findViewById(R.id.inc_rcv)).getChildAt(0).performClick();
        Intent packet = Screens.nextScreen(comments);
        assertEquals(OpenPacketDetailActivity.class.getName(), packet.getComponent().getClassName());
        assertEquals(String.valueOf(p.id), packet.getStringExtra("redPacketId"));
        back(main, toComments, comments);
        // After the visit and reload the badge is hidden, which reads as "".
        assertEquals("", badge(main, 2));
    }

    @Test
    public void systemMessagesAreCountedListedAndOpenTheirPage() {
        Store s = StubServer.startOnce();
        MainActivityTest.user(s, "13900000202");
        Activity main = MainActivityTest.open("13900000202", R.id.tab_message);
        // A new user has every system message unread, so the badge equals the store's count.
        assertEquals(String.valueOf(s.systemMessages.size()), badge(main, 0));
        Intent toSystem = tap(main, 0);
        Activity system = Screens.start(toSystem);
        assertEquals(SystemMessagesActivity.class, system.getClass());
        // The newest message is the last one in the store's list; its title, its content and a "1"
        // must be on screen.
        Store.SysMsg newest = s.systemMessages.get(s.systemMessages.size() - 1);
        assertTrue(Screens.texts(system).containsAll(Arrays.asList(newest.title, newest.content, "1")));
        ((RecyclerView) system.findViewById(R.id.inc_rcv)).getChildAt(0).performClick();
        Intent page = Screens.nextScreen(system);
        assertEquals(UserOffensiveActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("系统消息", page.getStringExtra("title"));
        assertEquals(newest.url, page.getStringExtra("link"));
        back(main, toSystem, system);
        assertEquals("", badge(main, 0));
    }

    @Test
    public void customerServiceOpensAChatWithTheServiceAccountOrSaysItIsMissing() {
        Store s = StubServer.startOnce();
        // The real service account is saved and blanked only while the main screen opens, then
        // restored. This screen therefore holds an empty account, while the next open gets the
        // real one.
        String service = s.config("service_im_accid", "");
        s.config.put("service_im_accid", "");
        Activity main = MainActivityTest.open("13800000004", R.id.tab_message);
        s.config.put("service_im_accid", service);
        // null means no screen starts; the toast reports the empty account.
        assertEquals(null, tap(main, 1));
        assertEquals("聊天账号为空", ShadowToast.getTextOfLatestToast());
        main = MainActivityTest.open("13800000004", R.id.tab_message);
        // With the account loaded, the tap still starts no screen, but the chat kit records the
        // service account as the session partner.
        assertEquals(null, tap(main, 1));
        assertEquals("聊天功能在此不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(service, NimUIKit.getP2PSessionAccount());
    }
}
