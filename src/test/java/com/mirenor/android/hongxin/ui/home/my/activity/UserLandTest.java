/*
 * Drives the app's land screens under Robolectric against the stub server. Each test logs a user
 * in, reaches a land screen through the my tab or by starting the land page directly, then clicks
 * views and dialogs. It asserts on toasts, visible texts, the next started intent and the records
 * in StubServer.state(). Tests that change EAST or WEST (lord, price, sale flag, cover, trades)
 * restore them in a finally block, so later tests that read the same area find it as before. The
 * public helpers click, tapRow and pickPicture each drain the main looper, so the next step sees
 * whatever the last one posted.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Land: my land and the land list from the my tab, the trading hall, a land's page (buy, cover, rules) and selling it. */
@RunWith(RobolectricTestRunner.class)
public class UserLandTest {
    /**
     * Area codes are strings because they travel as the "location" extra, and Integer.valueOf
     * turns them into the key of StubServer.state().lands.
     */
    private static final String EAST = "110101"; // 东城区, lord 13800000001, for sale at 888.00
    private static final String WEST = "110102"; // 西城区, no lord, for sale at 200.00

    @Test
    public void userWithoutLandOpensMyLandAndItsLandPage() {
        // A user who owns no land gets UserMyLandActivity from the land row, while the lord in the
        // next test gets UserLandListActivity, so the screen opened depends on land ownership.
        Store.User me = UserVipActivityTest.freshUser("13900150011", "0.00");
        Activity myLand = landRowFromMyTab(me.mobile);
        assertEquals(UserMyLandActivity.class, myLand.getClass());
        click(myLand.findViewById(R.id.exchange_rel));
        assertEquals(UserLandExchangeActivity.class, Screens.start(Screens.nextScreen(myLand)).getClass());
        click(myLand.findViewById(R.id.new_landgrave));
        // new_landgrave opens the page of the area the map resolved from the last known location
        // set in landRowFromMyTab, which lies in EAST, so the extra is EAST.
        Intent next = Screens.nextScreen(myLand);
        assertEquals(EAST, next.getStringExtra("location"));
        List<String> texts = Screens.texts(Screens.start(next));
        assertTrue(texts.toString(), texts.contains("东城区") && texts.contains("红包达人") && texts.contains("我要成为新领主"));
    }

    @Test
    public void lordOpensTheLandListAndARowOpensItsPage() {
        Activity list = landRowFromMyTab("13800000001");
        assertEquals(UserLandListActivity.class, list.getClass());
        assertTrue(Screens.texts(list).contains("东城区"));
        // tapRow needs row 0 laid out, which it is once the list activity has been started and
        // shows the EAST row checked above.
        tapRow((RecyclerView) list.findViewById(R.id.inc_rcv), 0);
        Activity page = Screens.start(Screens.nextScreen(list));
        assertEquals(UserMyLandDetailActivity.class, page.getClass());
        assertEquals(EAST, page.getIntent().getStringExtra("location"));
    }

    @Test
    public void balanceBuysTheLandInTwoStepsAndTheTradeShowsInTheHall() {
        // A balance of 300.00 against WEST's price of 200.00 leaves 300.00 - 200.00 = 100.00,
        // which is asserted after the purchase.
        Store.User me = UserVipActivityTest.freshUser("13900150012", "300.00");
        Store.Land west = StubServer.state().lands.get(Integer.valueOf(WEST));
        try {
            Activity page = landPage(me.mobile, WEST);
            assertTrue(Screens.texts(page).contains("我要成为新领主"));
            // The two steps are sale_tv, which opens the pay dialog, and then notice_sure, which
            // pays from the balance. The idle after each step lets the dialog appear and the
            // server reply arrive before the next click.
            click(page.findViewById(R.id.sale_tv));
            Screens.idle();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.notice_sure));
            Screens.idle();
            assertEquals("成为领主成功", ShadowToast.getTextOfLatestToast());
            assertEquals(me.id, west.lordId);
            assertEquals(new BigDecimal("100.00"), me.money);
            // Buying leaves the land not for sale, so the page shows the not-for-sale label; the
            // finally block sets the sale flag back.
            assertTrue(Screens.texts(page).contains("暂不出售"));
            click(page.findViewById(R.id.exchange_rel));
            List<String> hall = Screens.texts(Screens.start(Screens.nextScreen(page)));
            assertTrue(hall.toString(), hall.contains("西城区") && hall.contains(me.nickname));
        } finally {
            // Restores WEST to no lord, for sale at 200.00, matching the constant's note, so other
            // tests see the seed state.
            west.lordId = 0;
            west.forSale = true;
            west.price = new BigDecimal("200.00");
            // Drops the trade this purchase added, so other tests that read the trading hall do
            // not see this buyer.
            StubServer.state().trades.removeIf(t -> t.newUserId == me.id);
        }
    }

    @Test
    public void alipayAndWechatLeaveTheLandWithItsLord() {
        // With a 0.00 balance against EAST's 888.00, the first confirm goes to the default
        // non-balance payment noted below.
        Store.User me = UserVipActivityTest.freshUser("13900150013", "0.00");
        Activity page = landPage(me.mobile, EAST);
        click(page.findViewById(R.id.sale_tv));
        Screens.idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.notice_sure)); // WeChat (balance short)
        Screens.idle();
        // The pay dialog is reopened so the ali_money_rel option can be selected before
        // confirming; neither payment completes here, so the last toast reports failure.
        click(page.findViewById(R.id.sale_tv));
        Screens.idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.ali_money_rel));
        click(pay.findViewById(R.id.notice_sure));
        Screens.idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Store.Land east = StubServer.state().lands.get(Integer.valueOf(EAST));
        assertNotEquals(me.id, east.lordId);
        // Each confirmed attempt leaves one unpaid order for this fresh user, so two attempts give
        // a count of 2 and the lord stays unchanged.
        int unpaid = 0;
        for (Store.Order o : StubServer.state().orders.values()) if (o.userId == me.id && !o.paid) unpaid++;
        assertEquals(2, unpaid);
    }

    @Test
    public void refusalsOfTheServerAreShown() {
        Store.User me = UserVipActivityTest.freshUser("13900150014", "1000.00");
        // "999999" has no land in the store, so the page only shows the refusal toast; the
        // returned activity is not used.
        landPage(me.mobile, "999999");
        assertEquals("该地区暂无领地", ShadowToast.getTextOfLatestToast());
        Store.Land east = StubServer.state().lands.get(Integer.valueOf(EAST));
        Activity page = landPage(me.mobile, EAST);
        try {
            east.forSale = false; // the lord withdraws it while the page is open
            click(page.findViewById(R.id.sale_tv));
            Screens.idle();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.notice_sure));
            Screens.idle();
            assertEquals("该领地暂不出售", ShadowToast.getTextOfLatestToast());
            // The refusal leaves the lord unchanged, and the finally block puts the sale flag back
            // for other tests.
            assertNotEquals(me.id, east.lordId);
        } finally {
            east.forSale = true;
        }
    }

    @Test
    public void lordChangesTheCoverByUpload() throws IOException {
        // The lord's own page lets land_bg open the picture-source dialog, where tv_gallery starts
        // the gallery request that pickPicture answers.
        Activity page = landPage("13800000001", EAST);
        Store.Land east = StubServer.state().lands.get(Integer.valueOf(EAST));
        String before = east.image;
        try {
            click(page.findViewById(R.id.land_bg));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
            pickPicture(page);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // A successful upload replaces the cover with a URL under Store.BASE + "/uploads/",
            // which must differ from the seeded one.
            assertTrue(east.image, east.image.startsWith(Store.BASE + "/uploads/"));
            assertNotEquals(before, east.image);
        } finally {
            east.image = before;
        }
    }

    @Test
    public void rulesOpenTheLandRulesPage() {
        Activity page = landPage("13800000001", EAST);
        // On the land page, action_right opens the rules screen, a UserOffensiveActivity that
        // shows a title and receives the article link as the "link" extra.
        click(page.findViewById(R.id.action_right));
        Screens.idle();
        Activity web = Screens.start(Screens.nextScreen(page));
        assertEquals(UserOffensiveActivity.class, web.getClass());
        assertTrue(Screens.texts(web).contains("领地规则"));
        assertEquals(Store.BASE + "/article/lingzhu", web.getIntent().getStringExtra("link"));
    }

    @Test
    public void lordSellsTheLandAfterThePriceChecks() {
        // As lord of EAST, the page labels sale_tv as selling, and the click starts
        // UserSaleLandDetailActivity instead of a pay dialog.
        Activity page = landPage("13800000001", EAST);
        Store.Land east = StubServer.state().lands.get(Integer.valueOf(EAST));
        try {
            assertTrue(Screens.texts(page).contains("出售领地"));
            click(page.findViewById(R.id.sale_tv));
            Activity sale = Screens.start(Screens.nextScreen(page));
            assertEquals(UserSaleLandDetailActivity.class, sale.getClass());
            assertTrue(Screens.texts(sale).contains("¥888.00"));
            click(sale.findViewById(R.id.iv)); // the lord's avatar opens the lord's page (a VIP with a card)
            Screens.idle();
            Intent lord = Screens.nextScreen(sale);
            assertEquals(UserOtherDetailActivity.class.getName(), lord.getComponent().getClassName());
            // The lord's page receives the uid extra as a string, so the lord id is turned into a
            // string before comparing.
            assertEquals(String.valueOf(east.lordId), lord.getStringExtra("uid"));
            EditText price = sale.findViewById(R.id.money_et);
            // Each pair is an input and the toast it must produce: empty, a leading dot with no
            // integer part, and zero. The loop ends with the price field still holding "0" until
            // the valid price is set.
            String[][] checks = {{"", "请输入出售价格"}, {".5", "请输入正确格式的出售价格"}, {"0", "出售价格不能小于0"}};
            for (String[] c : checks) {
                price.setText(c[0]);
                click(sale.findViewById(R.id.submit_tv));
                assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            }
            // The server stores 999 with two decimals, so the assertion uses 999.00;
            // BigDecimal.equals compares scale too, so "999" would not match.
            price.setText("999");
            click(sale.findViewById(R.id.submit_tv));
            Screens.idle();
            assertEquals("领地设置成功", ShadowToast.getTextOfLatestToast());
            // A successful setting closes the sale screen and keeps the land for sale at the new
            // price.
            assertTrue(sale.isFinishing());
            assertEquals(new BigDecimal("999.00"), east.price);
            assertTrue(east.forSale);
        } finally {
            // Restores EAST's seed price of 888.00 and its sale flag.
            east.price = new BigDecimal("888.00");
            east.forSale = true;
        }
    }

    /** Logs in at the centre of 东城区, lets the map tab load its land, then taps the my tab's land row. */
    private static Activity landRowFromMyTab(String mobile) {
        // startOnce starts the stub server only on the first call, so every helper and test can
        // call it.
        StubServer.startOnce();
        // Location permissions and a last known GPS fix are set before launch, so the map tab can
        // load the land of the area around this point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.4030);
        here.setLatitude(39.9100);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Screens.saveLogin(mobile, "123456");
        Activity main = Screens.follow(Screens.launch());
        click(main.findViewById(R.id.tab_my));
        Screens.idle();
        // The land row opens a different screen depending on whether the user owns land; the
        // caller checks which one it got.
        click(main.findViewById(R.id.user_my_land_rel));
        Screens.idle();
        // nextScreen reads the intent the main activity started, and start creates the activity
        // from it.
        return Screens.start(Screens.nextScreen(main));
    }

    /** Logs in and opens a land's page with the extra its starters pass. */
    private static Activity landPage(String mobile, String areaId) {
        // The map tab is skipped, so no location setup is needed; the area comes only from the
        // "location" extra.
        StubServer.startOnce();
        Screens.saveLogin(mobile, "123456");
        Screens.follow(Screens.launch());
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserMyLandDetailActivity.class).putExtra("location", areaId));
    }

    /** Answers the gallery request that the activity started with a picture file, as the gallery app would. */
    public static void pickPicture(Activity activity) throws IOException {
        // The file only needs to exist and start with the four-byte PNG signature; the picture is
        // never decoded here.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Uri uri = Uri.parse("content://gallery.test/pictures/7");
        // The cursor answers the app's query for the uri: every column lookup gives index 0 and
        // every string is the file's path, so resolving the uri yields the file. close does
        // nothing because there is nothing to free.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return picture.getAbsolutePath();
            }

            @Override
            public void close() {
            }
        });
        // The activity must already have started the gallery request; getNextStartedActivity takes
        // it from the queue, and receiveResult sends RESULT_OK with the uri back to it.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        Screens.idle();
    }

    /** Clicks a view and runs what the click posted (ButterKnife takes the next click only after that). */
    public static void click(View view) {
        // performClick alone runs the listener; the idle that follows runs what it posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list as a finger would (down and up on its centre). */
    public static void tapRow(RecyclerView list, int position) {
        // findViewByPosition returns only laid-out rows, so position must be on screen or row is
        // null.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Touches land on the row's centre; for example, left 0 and width 720 give x = 0 + 720 / 2
        // = 360.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, with the up 50 ms later, so the pair reads as a tap and
        // not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }
}
