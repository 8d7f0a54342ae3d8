/*
 * Seeds the store with exactly one block, from user 13800000004 to 13800000002, then logs in as
 * the first user. It walks from the my tab through settings to the blacklist and checks the
 * blocked user's nickname and bio are shown. Confirming the dialog that a row tap opens must
 * remove the block from the store and the row from the screen.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The blacklist from settings: the blocked users the server holds, and unblocking one. */
@RunWith(RobolectricTestRunner.class)
public class UserBlackPeopleActivityTest {

    /** A finger tap on a list row (the list reports row taps from touches). */
    private static void tapRow(RecyclerView list, int index) {
        // getChildAt takes the index of an attached child view, not an adapter position. With a
        // single row both are 0.
        View row = list.getChildAt(index);
        // The touch lands at the centre of the row.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN at t and an UP 50 ms later at the same point make a short tap, which the list's
        // touch handling turns into a row click.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aBlockedUserIsListedAndUnblockedFromTheList() {
        Store store = StubServer.startOnce();
        Store.User me = store.userByMobile("13800000004"), other = store.userByMobile("13800000002");
        // The blocks list is edited while holding the store's monitor, so any server code
        // synchronizing on the store sees the remove and the add as one step.
        synchronized (store) {
            // Dropping every existing block from this user makes the block added below the only
            // row. That makes row 0 this block, and makes the final no-blocks check exact.
            store.blocks.removeIf(b -> b.from == me.id);
            Store.Block b = new Store.Block();
            b.id = 990001;
            b.from = me.id;
            b.to = other.id;
            store.blocks.add(b);
        }
        Screens.saveLogin("13800000004", "123456");
        Activity main = Screens.follow(Screens.launch());
        main.findViewById(R.id.tab_my).performClick();
        Screens.idle();
        main.findViewById(R.id.setting_icon).performClick();
        Activity settings = Screens.start(Screens.nextScreen(main));
        settings.findViewById(R.id.set_black_rel).performClick();
        Activity black = Screens.start(Screens.nextScreen(settings));
        assertTrue(Screens.texts(black).contains(other.nickname));
        assertTrue(Screens.texts(black).contains(other.bio));

        // Row 0 is the single block added above.
        tapRow((RecyclerView) black.findViewById(R.id.inc_rcv), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否恢复该用户", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.notice_sure).performClick();
        Screens.idle();
        assertEquals("该用户已恢复", ShadowToast.getTextOfLatestToast());
        // The block is gone from the store itself, not only from the screen.
        assertFalse(store.blocks.stream().anyMatch(b -> b.from == me.id));
        assertFalse(Screens.texts(black).contains(other.nickname));
    }
}
