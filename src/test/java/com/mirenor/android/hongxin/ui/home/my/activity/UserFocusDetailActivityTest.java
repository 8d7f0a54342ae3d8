/*
 * Registers and logs in a new user, then opens the shop page directly, which lists 20 rows. The
 * open-door button shows an amount dialog; entering 2.5 and confirming leads to the pay-choice
 * dialog. That dialog shows the user's balance of 0.00 and the amount needed, and leaves the
 * balance option unclickable.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.login;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop page that the commission card's avatar opens, and its open-door dialogs. */
@RunWith(RobolectricTestRunner.class)
public class UserFocusDetailActivityTest {

    @Test
    public void openDoorAmountLeadsToThePayChoiceWithMyBalance() {
        StubServer.startOnce();
        // A newly registered user, whose balance the pay dialog below shows as 0.00.
        user("13900130071");
        login("13900130071");
        Activity shop = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserFocusDetailActivity.class));
        assertEquals(20, ((ListView) shop.findViewById(R.id.listView)).getAdapter().getCount());
        shop.findViewById(R.id.action_right_img2).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((TextView) amount.findViewById(R.id.money)).setText("2.5");
        amount.findViewById(R.id.get_money).performClick();
        Screens.idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("剩余0.00元", ((TextView) pay.findViewById(R.id.reset_money)).getText().toString());
        assertEquals("¥2.5", ((TextView) pay.findViewById(R.id.dialog_need_money)).getText().toString());
        // With 0.00 left and 2.5 needed, the balance row cannot be chosen.
        assertTrue(!pay.findViewById(R.id.rest_money_rel).isClickable());
    }
}
