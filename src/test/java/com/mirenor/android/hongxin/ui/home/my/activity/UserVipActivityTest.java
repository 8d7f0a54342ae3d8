/*
 * Buys VIP through the my tab against the stub server and checks the store user's VIP state,
 * balance and orders after each path. freshUser registers a user through the server's HTTP API
 * once and sets its balance, so tests start from known money without touching seed users.
 * vipFromMyTab logs in and opens whichever VIP screen the my tab chooses for that user. Payment
 * from the balance is settled by the server, while the other two payment ways leave unpaid orders
 * behind.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.app.Dialog;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Buying VIP from the my tab: from the balance (paid by the server), by Alipay or WeChat (stay unpaid). */
@RunWith(RobolectricTestRunner.class)
public class UserVipActivityTest {

    @Test
    public void balancePurchaseMakesTheUserVip() {
        Store.User me = freshUser("13900150001", "50.00");
        Activity vip = vipFromMyTab(me.mobile, UserVipActivity.class);
        assertTrue(Screens.texts(vip).contains("月度VIP"));
        vip.findViewById(R.id.set_vip).performClick();
        Screens.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.notice_sure).performClick();
        Screens.idle();
        // Paying from the balance succeeds and closes the screen.
        assertEquals("VIP开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(vip.isFinishing());
        assertTrue(me.isVip());
        // 50.00 less the monthly plan leaves 20.00, so the plan costs 30.00 here.
        assertEquals(new BigDecimal("20.00"), me.money);
    }

    @Test
    public void alipayAndWechatLeaveTheUserUnpaid() {
        Store.User me = freshUser("13900150002", "0.00");
        Activity vip = vipFromMyTab(me.mobile, UserVipActivity.class);
        vip.findViewById(R.id.set_vip).performClick();
        Screens.idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Balance short of the price: the balance row is disabled and WeChat is chosen.
        assertFalse(pay.findViewById(R.id.rest_money_rel).isClickable());
        // A tag of "1" marks the payment way that is checked.
        assertEquals("1", pay.findViewById(R.id.wx_money_ck).getTag());
        pay.findViewById(R.id.notice_sure).performClick();
        Screens.idle();
        // A second attempt with the other way; each confirm creates its own order, which is why
        // two unpaid orders are counted below.
        vip.findViewById(R.id.set_vip).performClick();
        Screens.idle();
        pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.ali_money_rel).performClick();
        pay.findViewById(R.id.notice_sure).performClick();
        Screens.idle();
        // Neither attempt completes a payment, so the user sees a failure toast, stays on the
        // screen and does not become VIP.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        assertFalse(me.isVip());
        int unpaid = 0;
        for (Store.Order o : StubServer.state().orders.values()) if (o.userId == me.id && !o.paid) unpaid++;
        assertEquals(2, unpaid);
    }

    @Test
    public void balanceRefusedByTheServerLeavesTheUserWithoutVip() {
        Store.User me = freshUser("13900150003", "30.00");
        Activity vip = vipFromMyTab(me.mobile, UserVipActivity.class);
        vip.findViewById(R.id.set_vip).performClick();
        Screens.idle();
        me.money = new BigDecimal("10.00"); // spent elsewhere while the dialog is open
        // With 30.00 the balance row was usable when the dialog opened, so the refusal can only
        // come from the server: 10.00 is short of the 30.00 price.
        ShadowDialog.getLatestDialog().findViewById(R.id.notice_sure).performClick();
        Screens.idle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        assertFalse(me.isVip());
    }

    @Test
    public void vipUserSeesTheExpiryAndRenewOpensThePlans() {
        // A seed user who is already VIP, so the my tab opens UserHasVipActivity instead of the
        // plans.
        Store.User vipUser = StubServer.startOnce().userByMobile("13800000001");
        Activity has = vipFromMyTab(vipUser.mobile, UserHasVipActivity.class);
        // The expected date is formatted in the default time zone from the store's vipUntil.
        assertTrue(Screens.texts(has).contains("到期：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(vipUser.vipUntil)));
        has.findViewById(R.id.set_vip).performClick();
        Activity plans = Screens.start(Screens.nextScreen(has));
        assertEquals(UserVipActivity.class, plans.getClass());
        assertTrue(Screens.texts(plans).contains("年度VIP"));
    }

    /** Logs in, opens the my tab and taps its VIP row; returns the VIP screen that opens. */
    private static Activity vipFromMyTab(String mobile, Class<?> expected) {
        Screens.saveLogin(mobile, "123456");
        Activity main = Screens.follow(Screens.launch());
        main.findViewById(R.id.tab_my).performClick();
        Screens.idle();
        main.findViewById(R.id.user_vip_rel2).performClick();
        Activity vip = Screens.start(Screens.nextScreen(main));
        assertEquals(expected, vip.getClass());
        return vip;
    }

    /** A user of the test's own (registered through the server's API, so seed users stay as they are) with this balance. */
    public static Store.User freshUser(String mobile, String money) {
        Store s = StubServer.startOnce();
        // Registers only when the mobile is unknown, so repeated calls keep one account and only
        // reset its balance.
        if (s.userByMobile(mobile) == null) {
            // Sending the code makes the store keep it, and lastCode reads it back so the
            // registration can pass the captcha.
            post("/api/sms/send", "mobile=" + mobile + "&event=register");
            post("/api/user/mobileregister", "mobile=" + mobile + "&captcha=" + s.lastCode(mobile)
                    + "&password=123456&againpassword=123456");
        }
        Store.User u = s.userByMobile(mobile);
        // The balance is overwritten on each call, whatever earlier tests left.
        u.money = new BigDecimal(money);
        return u;
    }

    private static void post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://app-server.example" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response makes the request complete; an I/O failure is rethrown
            // unchecked so the calling test fails at once.
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
