/*
 * Tests the interactions screen opened from the my tab for user 13800000004. Each of its two tabs
 * lists rows, and the first row opens that tab's detail screen. tapFirstRow finds the list inside
 * the fragment that is not hidden, checks that it holds 20 rows, taps the first with touch events
 * and starts the screen it opened. The second tab is reached by tapping tv_area before calling
 * tapFirstRow again.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My interactions: the invite and attend tabs and the detail screens their rows open. */
@RunWith(RobolectricTestRunner.class)
public class UserMyInteractMainActivityTest {

    @Before
    public void server() {
        StubServer.startOnce();
    }

    /** Taps the first row of the visible list of the current tab; returns the screen it opened. */
    private static Activity tapFirstRow(Activity interact) {
        // Stays null if every fragment is hidden, and the count check then fails with a
        // NullPointerException. If several fragments are visible, the last one wins.
        RecyclerView list = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) interact)
                .getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                list = f.getView().findViewById(R.id.inc_rcv);
            }
        }
        // Each tab's list must hold exactly 20 rows before its first row is tapped.
        assertEquals(20, list.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out child, which is row 0 while the list is not
        // scrolled.
        View row = list.getChildAt(0);
        // Down and up go to the row's centre 50 ms apart, so the list sees a tap.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
        return Screens.start(Screens.nextScreen(interact));
    }

    @Test
    public void bothTabsListRowsThatOpenTheirDetails() {
        Activity interact = WalletTest.fromMyTab("13800000004", R.id.user_my_interact_rel);
        assertEquals(UserMyInteractMainActivity.class, interact.getClass());
        Activity invite = tapFirstRow(interact);
        assertEquals(UserMyInviteDetailActivity.class, invite.getClass());
        // The invite detail shows 3 grid items and 5 list entries from the stub data.
        assertEquals(3, ((AdapterView<?>) invite.findViewById(R.id.beau_gv)).getAdapter().getCount());
        assertEquals(5, ((AdapterView<?>) invite.findViewById(R.id.interact_list)).getAdapter().getCount());

        // Switching tabs hides the first fragment, so the next tapFirstRow finds the second tab's
        // list.
        WalletTest.tap(interact, R.id.tv_area);
        Activity attend = tapFirstRow(interact);
        assertEquals(UserMyAttendDetailActivity.class, attend.getClass());
        assertEquals("赴约详情", WalletTest.text(attend, R.id.action_title));
        assertTrue(Screens.texts(interact).contains("hello :0"));
    }
}
