/*
 * Tests the explore tab's three lists against the stub server's store. Each test seeds more rows
 * than fit on one page of ten, then opens a list through list(). list() reuses
 * MainActivityTest.open and picks the visible child fragment. The test then calls the fragment's
 * refresh and load-more listeners directly and checks item counts. Last, it taps the first row and
 * checks which screen starts and which id it is given.
 */
package com.mirenor.android.hongxin.ui.home.find.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirenor.android.hongxin.MainActivityTest;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.my.activity.UserDetailOpenActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.mirenor.android.hongxin.widget.AutoLoopSwitchBaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The explore tab: hot posts, posts of the people I follow and people nearby, with refresh and load-more. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchMainFragmentTest {

    /** Opens the explore tab (on one of its three tabs) and returns the list fragment showing. */
    private static Fragment list(String mobile, int tabId) {
        // The explore tab is opened first; tabId then selects one of its three lists inside it.
        Activity main = MainActivityTest.open(mobile, R.id.tab_find);
        Fragment explore = MainActivityTest.shown(main);
        explore.getView().findViewById(tabId).performClick();
        Screens.idle();
        // Only the child fragment in R.id.fragment that is not hidden is returned; null when there
        // is none.
        for (Fragment f : explore.getChildFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static RecyclerView rows(Fragment list) {
        return list.getView().findViewById(R.id.inc_rcv);
    }

    /** A text of the first row. */
    private static String text(RecyclerView rows, int id) {
        // getChildAt(0) is the first row laid out in the RecyclerView.
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * Calls the fragment's load-more listener itself rather than scrolling, then idles until the
     * next page arrives.
     */
    private static void loadMore(Fragment list) {
        ((OnLoadmoreListener) list).onLoadmore((SmartRefreshLayout) list.getView().findViewById(R.id.refreshLayout));
        Screens.idle();
    }

    private static int paid(Store s) {
        int n = 0;
        for (Store.Packet p : s.packets.values()) n += p.paid ? 1 : 0;
        return n;
    }

    @Test
    public void hotPostsRefreshLoadMoreAndOpenTheirPacket() {
        Store s = StubServer.startOnce();
        Store.User author = MainActivityTest.user(s, "13900000301");
        // Tops up paid packets until at least 11 exist, one more than a page; unpaid packets do
        // not count.
        while (paid(s) < 11) {
            Store.Packet p = new Store.Packet();
            p.id = 900000 + s.packets.size();
            p.ownerId = author.id;
            p.content = "热门测试" + p.id;
            p.total = p.remaining = new BigDecimal("1.00");
            p.numbers = p.left = 1;
            p.paid = true;
            s.packets.put(p.id, p);
        }
        // Seed packets are counted too, so the second page may be full: with 15 paid packets,
        // load-more shows min(15, 20) = 15 rows.
        int total = paid(s);
        Fragment hot = list("13800000003", R.id.packet_circle_rel);
        assertTrue(hot instanceof HomeOneHotFragment);
        ViewGroup banner = hot.getParentFragment().getView().findViewById(R.id.loopswitch);
        assertEquals(s.banners.size(), ((AutoLoopSwitchBaseAdapter) ((ViewPager) banner.getChildAt(0)).getAdapter()).getDataCount());
        assertEquals(10, rows(hot).getAdapter().getItemCount());
        loadMore(hot);
        assertEquals(Math.min(total, 20), rows(hot).getAdapter().getItemCount());
        ((OnRefreshListener) hot).onRefresh(null);
        Screens.idle();
        assertEquals(10, rows(hot).getAdapter().getItemCount());
        String content = text(rows(hot), R.id.item_shop_content);
        rows(hot).getChildAt(0).findViewById(R.id.item_lin).performClick();
        Intent open = Screens.nextScreen(hot.getActivity());
        assertEquals(OpenPacketDetailActivity.class.getName(), open.getComponent().getClassName());
        // The intent's redPacketId must name the store packet whose content the first row showed.
        assertEquals(content, s.packets.get(Integer.parseInt(open.getStringExtra("redPacketId"))).content);
    }

    @Test
    public void postsOfFollowedPeopleLoadPageByPageAndOpenThePost() {
        Store s = StubServer.startOnce();
        Store.User fan = MainActivityTest.user(s, "13900000302"), author = MainActivityTest.user(s, "13900000303");
        Store.Follow f = new Store.Follow();
        f.from = fan.id;
        f.to = author.id;
        s.follows.add(f);
        Store.Post last = null;
        // Eleven posts by the followed author, one more than a page; last keeps the one created
        // last, which has the highest id.
        for (int i = 0; i < 11; i++) {
            last = new Store.Post();
            last.id = 900000 + s.posts.size();
            last.userId = author.id;
            last.content = "关注测试" + i;
            s.posts.put(last.id, last);
        }
        Fragment focus = list("13900000302", R.id.focus_circle_rel);
        assertTrue(focus instanceof HomeOneFocusFragment);
        assertEquals(10, rows(focus).getAdapter().getItemCount());
        loadMore(focus);
        // The second page adds the eleventh post, giving 11.
        assertEquals(11, rows(focus).getAdapter().getItemCount());
        // The first row is expected to show the post created last.
        assertEquals(last.content, text(rows(focus), R.id.item_shop_content));
        rows(focus).getChildAt(0).findViewById(R.id.item_lin).performClick();
        Intent open = Screens.nextScreen(focus.getActivity());
        assertEquals(UserDetailOpenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(last.id), open.getStringExtra("commentId"));
    }

    @Test
    public void peopleNearbyComeNearestFirstRefreshPageByPageAndOpenTheirPage() {
        Store s = StubServer.startOnce();
        Store.User me = MainActivityTest.user(s, "13900000400");
        for (int i = 1; i <= 11; i++) {
            // User i gets "100.0," plus 20 and i thousandths, e.g. i=1 gives 20.001 and i=11 gives
            // 20.011, so user 401 is nearest. One thousandth of a degree along a meridian is about
            // 111 m, the distance asserted below.
            MainActivityTest.user(s, String.valueOf(13900000400L + i)).location = "100.0," + (20 + i / 1000.0);
        }
        Fragment near = list("13900000400", R.id.near_circle_rel);
        assertTrue(near instanceof HomeOnePeopleNearFragment);
        // Changed in the store after the tab opened; the refresh below is what measures distances
        // from this point.
        me.location = "100.0,20.0"; // the user has moved next to the eleven
        ((OnRefreshListener) near).onRefresh(null);
        Screens.idle();
        assertEquals(10, rows(near).getAdapter().getItemCount());
        Store.User nearest = s.userByMobile("13900000401");
        assertEquals(nearest.nickname, text(rows(near), R.id.item_user_id));
        assertEquals("111m", text(rows(near), R.id.item_distance));
        // Counts every user with a location, including me and seed users. The list leaves me out,
        // hence located - 1, capped at two pages of 20; e.g. 14 located users give 13 rows.
        int located = 0;
        for (Store.User u : s.users.values()) located += u.location.isEmpty() ? 0 : 1;
        loadMore(near);
        assertEquals(Math.min(20, located - 1), rows(near).getAdapter().getItemCount());
        rows(near).getChildAt(0).findViewById(R.id.item_lin).performClick();
        // Idles before reading the started intent, so the tap's handling has run.
        Screens.idle();
        Intent open = Screens.nextScreen(near.getActivity());
        assertEquals(UserMyDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(nearest.id), open.getStringExtra("uid"));
    }
}
