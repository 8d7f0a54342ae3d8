/*
 * Covers the partner main screen and the two-step bonus withdrawal against the stub server.
 * partner() registers a fresh user and gives it two partner areas with three bonus records dated
 * now. partnerFromMyTab then logs that user in and walks from the my tab to the partner screen.
 * Every expected amount follows from those records: red 1.50 and vip 3.00 in the first area, share
 * 0.10 in the second.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.Store;
import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserLandTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The city partner area from the my tab: bonuses by area, and withdrawing the bonus in two steps. */
@RunWith(RobolectricTestRunner.class)
public class UserPartnerTest {

    @Test
    public void partnerSeesTheBonusesOfAllAreasAndOfOneArea() {
        Activity partner = partnerFromMyTab(partner("13900150041"));
        // The total over both areas is 1.50 + 3.00 + 0.10 = 4.60.
        assertEquals("4.60", text(partner, R.id.left_money));
        assertEquals("1.50", text(partner, R.id.money_desc));
        assertEquals("3.00", text(partner, R.id.vip_desc));
        assertEquals("0.10", text(partner, R.id.share_desc));
        // The monthly estimate equals the total because all three bonuses are dated today.
        assertEquals("本月预计红利：4.60", text(partner, R.id.month_desc));
        click(partner.findViewById(R.id.ll_city));
        Screens.idle();
        Dialog cities = ShadowDialog.getLatestDialog();
        ListView rows = cities.findViewById(R.id.rcv);
        // Three rows for two partner areas; row 1 is the one whose text starts with the first
        // district's name.
        assertEquals(3, rows.getAdapter().getCount());
        View east = rows.getAdapter().getView(1, null, rows);
        assertTrue(((TextView) east.findViewById(R.id.tv_city)).getText().toString().startsWith("东城区"));
        // Once one area is picked, only its bonuses count: 1.50 + 3.00 = 4.50, and share drops to
        // 0.00 because the share bonus lies in the other area.
        rows.performItemClick(east, 1, 1);
        Screens.idle();
        assertEquals("4.50", text(partner, R.id.left_money));
        assertEquals("0.00", text(partner, R.id.share_desc));
    }

    @Test
    public void partnerWithdrawsTheBonusAfterTheChecks() {
        // Each test uses its own mobile, so each partner starts with exactly the three bonuses and
        // a known total.
        Store.User me = partner("13900150042");
        Activity partner = partnerFromMyTab(me);
        click(partner.findViewById(R.id.get_money));
        Activity first = Screens.start(Screens.nextScreen(partner));
        assertEquals(UserPartnerGetMoneyFirstActivity.class, first.getClass());
        assertEquals("0.00", text(first, R.id.money_desc));
        assertEquals("4.60", text(first, R.id.vip_desc));
        ListView month = first.findViewById(R.id.bonus_horizontal_lv);
        View day = month.getAdapter().getView(0, null, month);
        assertEquals("1.50", ((TextView) day.findViewById(R.id.red_bonus)).getText().toString());
        assertEquals("3.00", ((TextView) day.findViewById(R.id.vip_bonus)).getText().toString());

        click(first.findViewById(R.id.get_money));
        Activity second = Screens.start(Screens.nextScreen(first));
        EditText amount = second.findViewById(R.id.money);
        assertEquals("本次可提现金额4.60元", amount.getHint().toString());
        // The empty amount is refused on the screen itself, so no idle is needed before reading
        // the toast; the 100 check below needs idle because that refusal comes back from the
        // server.
        click(second.findViewById(R.id.get_money));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        click(second.findViewById(R.id.get_money));
        Screens.idle();
        assertEquals("可提现红利不足", ShadowToast.getTextOfLatestToast());
        // This fills in the whole available bonus, 4.60, which the server accepts.
        click(second.findViewById(R.id.all_get_money));
        click(second.findViewById(R.id.get_money));
        Screens.idle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        // The withdrawn bonus moves to the balance: money goes from 0.00 to 4.60, and
        // bonusWithdrawn records 4.60.
        assertEquals(new BigDecimal("4.60"), me.bonusWithdrawn);
        assertEquals(new BigDecimal("4.60"), me.money);
    }

    /** A user of the test's own made partner of both seed areas, with this month's bonuses (today). */
    private static Store.User partner(String mobile) {
        // The balance starts at 0.00, so after the withdrawal the balance equals the amount
        // withdrawn.
        Store.User me = UserVipActivityTest.freshUser(mobile, "0.00");
        Store s = StubServer.state();
        // The guard makes repeated calls for the same mobile add the areas and bonuses only once,
        // so totals are not doubled within one store.
        if (me.partnerAreas.isEmpty()) {
            me.partnerAreas.add(110101);
            me.partnerAreas.add(110102);
            bonus(s, me, 110101, "red", "1.50");
            bonus(s, me, 110101, "vip", "3.00");
            bonus(s, me, 110102, "share", "0.10");
        }
        return me;
    }

    private static void bonus(Store s, Store.User partner, int area, String kind, String amount) {
        Store.Bonus b = new Store.Bonus();
        b.partnerId = partner.id;
        b.areaId = area;
        b.kind = kind;
        b.amount = new BigDecimal(amount);
        // Dated now so the bonuses count towards this month's estimate and towards the first day
        // row of the withdraw screen.
        b.time = System.currentTimeMillis();
        s.bonuses.add(b);
    }

    /** Logs in, opens the my tab and taps the partner row (shown to partners only). */
    private static Activity partnerFromMyTab(Store.User me) {
        Screens.saveLogin(me.mobile, "123456");
        Activity main = Screens.follow(Screens.launch());
        click(main.findViewById(R.id.tab_my));
        Screens.idle();
        // The row shows to partners only, so seeing it visible proves the server reports the areas
        // added above.
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_partner_rel).getVisibility());
        click(main.findViewById(R.id.user_partner_rel));
        Activity partner = Screens.start(Screens.nextScreen(main));
        assertEquals(UserPartnerMainActivity.class, partner.getClass());
        return partner;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
