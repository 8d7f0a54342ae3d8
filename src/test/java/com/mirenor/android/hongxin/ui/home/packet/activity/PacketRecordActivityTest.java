/*
 * Tests the packet records screen and the screen of packets grabbed today, for a fixed seeded
 * account. Before each test that account logs in, and another seeded account plants a packet.
 * Opening that packet on its detail screen grabs it, so it is expected to head both grabbed lists.
 * firstRowOpens checks that the top row names a given packet and that tapping its body starts the
 * detail screen with that id.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.fragment.HomePacketOneFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Packet records (grabbed and posted) and today's grabbed packets, each row opening its packet. */
@RunWith(RobolectricTestRunner.class)
public class PacketRecordActivityTest {

    private static final String ME = "13800000002";

    private Store store;
    private Store.User me;
    private Store.Packet grabbed;

    @Before
    public void grabOne() throws Exception {
        store = StubServer.startOnce();
        Screens.saveLogin(ME, "123456");
        Screens.follow(Screens.launch());
        me = store.userByMobile(ME);
        grabbed = HomePacketOneFragmentTest.plant(store, "13800000001", "116.4012,39.9118");
        OpenPacketDetailActivityTest.open(grabbed.id);
    }

    /** The first row of the list: its text, and a tap on its body opens the packet it names. */
    private static void firstRowOpens(Activity screen, RecyclerView list, Object packetId) {
        // The row at position 0 is taken from the layout manager, so it is the top row as laid
        // out, not just the first item of the adapter.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("红包编号：" + packetId, ((TextView) row.findViewById(R.id.post_packet_id)).getText().toString());
        row.findViewById(R.id.post_content_lin).performClick();
        Intent open = Screens.nextScreen(screen);
        assertEquals(OpenPacketDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(packetId), open.getStringExtra("redPacketId"));
    }

    @Test
    public void grabbedAndPostedRecordsOpenTheirPackets() {
        Activity records = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PacketRecordActivity.class));
        // The grabbed page is taken as the pager's first child and the posted page as its second.
        View grabbedPage = ((android.support.v4.view.ViewPager) records.findViewById(R.id.record_viewpager)).getChildAt(0);
        // The expected totals come from every grab this user has in the store. The sum is shown
        // with two decimals, e.g. grabs of 0.5 and 1.25 give "1.75".
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (Store.Grab g : store.grabs) {
            if (g.userId == me.id) {
                sum = sum.add(g.amount);
                n++;
            }
        }
        assertEquals(sum.setScale(2).toPlainString(), ((TextView) grabbedPage.findViewById(R.id.spread_money)).getText().toString());
        assertEquals(String.valueOf(n), ((TextView) grabbedPage.findViewById(R.id.spread_hongbao)).getText().toString());
        RecyclerView list = grabbedPage.findViewById(R.id.inc_rcv);
        firstRowOpens(records, list, grabbed.id);
        // the publisher's avatar: a VIP with a business card has the business page
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.post_head_iv).performClick();
        Screens.idle();
        Intent profile = Screens.nextScreen(records);
        assertEquals(UserOtherDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(grabbed.ownerId), profile.getStringExtra("uid"));

        // posted: the newest of my packets first
        records.findViewById(R.id.tv_single).performClick();
        Screens.idle();
        Store.Packet newest = null;
        // The last paid packet of this user in the store's iteration order is taken as the newest,
        // which the posted list is expected to show first.
        for (Store.Packet p : store.packets.values()) {
            newest = p.ownerId == me.id && p.paid ? p : newest;
        }
        View postedPage = ((android.support.v4.view.ViewPager) records.findViewById(R.id.record_viewpager)).getChildAt(1);
        assertTrue(postedPage.isShown());
        firstRowOpens(records, (RecyclerView) postedPage.findViewById(R.id.inc_rcv), newest.id);
    }

    @Test
    public void todaysPacketsListWhatIGrabbedToday() {
        Activity today = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TodayGetPacketsActivity.class));
        // The screen's title reads "今日领取". Its first row is the packet grabbed before the test.
        assertEquals("今日领取", ((TextView) today.findViewById(R.id.action_title)).getText().toString());
        firstRowOpens(today, (RecyclerView) today.findViewById(R.id.inc_rcv), grabbed.id);
    }
}
