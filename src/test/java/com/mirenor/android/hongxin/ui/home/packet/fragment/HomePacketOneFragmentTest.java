/*
 * Tests the map tab of MainActivity under Robolectric against the shared Store: packet and user
 * markers, today's count, lucky value, land card, marker dialogs, user cards and the buttons that
 * open other screens. Each test gives the device a fix, logs in through openMap and settles the
 * looper, because packet markers are added after a delay. Markers are then found by exact
 * coordinates, and the fragment's fields, dialogs and started screens are checked. plant() puts
 * paid packets straight into the Store, so they appear on the next load.
 */
package com.mirenor.android.hongxin.ui.home.packet.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.mirenor.android.hongxin.MainActivity;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.interact.fragment.HomeMessageFragment;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyLandDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOffensiveActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserProfitShareActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.CityShopCircleActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.PacketLuckyValueActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.PacketRecordActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.PacketUsageActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.TodayGetPacketsActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.CardPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map tab: location, packets, users, today's count, lucky value, land card, dialogs and buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomePacketOneFragmentTest {

    /**
     * The account the map is opened as; its location and grabs are read back from the store.
     */
    private static final String ME = "13800000004";
    // Inside the 东城区 land of the seed, near its packets.
    private static final double LON = 116.4000, LAT = 39.9095;

    private Store store;

    @Before
    public void server() {
        store = StubServer.startOnce();
    }

    /** Gives the device a location fix (with the location permissions granted). */
    public static void fix(double lon, double lat) {
        Context app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the location is simulated, so the map's location
        // request is allowed to read it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Lets the map's delayed work (packet markers a second after the answer) run. */
    static void settle() {
        // Replies are handled first, then two seconds of main-looper time let the delayed marker
        // work run, and the last idle handles any request that work started.
        Screens.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.idle();
    }

    /** Logs in and opens the main screen, whose first tab is the map. */
    public static HomePacketOneFragment openMap(String mobile) {
        Screens.saveLogin(mobile, "123456");
        MainActivity main = (MainActivity) Screens.follow(Screens.launch());
        settle();
        // Fragment 0 of the support manager is the map tab, the first tab of the main screen.
        return (HomePacketOneFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private static Marker markerAt(AMap map, String location) {
        String[] lonLat = location.split(",");
        for (Marker m : map.getMapScreenMarkers()) {
            // Exact double comparison works because the marker was built from the same "lon,lat"
            // text parsed the same way; a rounded position would not match.
            if (m.getPosition().longitude == Double.parseDouble(lonLat[0]) && m.getPosition().latitude == Double.parseDouble(lonLat[1])) {
                return m;
            }
        }
        return null;
    }

    /** A paid packet of the owner in the server's state (as a publish paid from the wallet leaves it), open to all in its city. */
    public static Store.Packet plant(Store store, String owner, String location) {
        Store.Packet p = new Store.Packet();
        // The id starts at 100000 plus the packet count and steps up to the first unused key; with
        // 5 packets it tries 100005, then 100006 if that is taken.
        p.id = 100000 + store.packets.size();
        while (store.packets.containsKey(p.id)) {
            p.id++;
        }
        p.ownerId = store.userByMobile(owner).id;
        p.type = 1;
        p.location = location;
        p.areaInfo = "北京市 东城区";
        p.total = new java.math.BigDecimal("10.00");
        p.remaining = p.total;
        p.payAmount = p.total;
        p.numbers = 10;
        p.left = 10;
        p.content = "测试红包" + p.id;
        // Points the packet at an image path under the store's base address.
        p.images.add(Store.BASE + "/uploads/packet-1.png");
        p.paid = true;
        p.created = System.currentTimeMillis();
        store.packets.put(p.id, p);
        return p;
    }

    private static Intent next(Activity from) {
        Intent next = Screens.nextScreen(from);
        // Fails with a message instead of a NullPointerException later when no screen was started.
        assertNotNull("no screen was started", next);
        return next;
    }

    @Test
    public void mapLocatesAndShowsPacketsUsersTodayLuckAndLand() {
        Store.Packet p = plant(store, "13800000001", "116.4004,39.9091");
        fix(LON, LAT);
        HomePacketOneFragment map = openMap(ME);
        AMap aMap = map.mapView.getMap();
        Store.User me = store.userByMobile(ME);
        // Logging in sends the fix, so the server stores it as "lon,lat".
        assertEquals(LON + "," + LAT, me.location);

        assertNotNull("packet marker", markerAt(aMap, p.location));
        assertNotNull("user marker", markerAt(aMap, store.userByMobile("13800000002").location));
        // Counts this user's grabs since local midnight; the label shows 10 minus that count, so 3
        // grabs today reads 今日可抢：7+.
        int today = 0;
        for (Store.Grab g : store.grabs) {
            if (g.userId == me.id && g.time >= java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()) {
                today++;
            }
        }
        assertEquals("今日可抢：" + (10 - today) + "+", map.mCanGetTv.getText().toString());
        assertEquals(String.valueOf(me.lucky), map.mCurrentValue.getText().toString());
        assertEquals(me.lucky, map.mSeek.getProgress());
        // The land keyed 110101 is the one the fix falls in, and its code is also what the land
        // button passes on below.
        Store.Land land = store.lands.get(110101);
        assertEquals(land.district, map.mLandAddress.getText().toString());
        assertEquals(store.users.get(land.lordId).nickname, map.mLandName.getText().toString());

        // refresh: located and loaded again
        Store.Packet later = plant(store, "13800000001", "116.4006,39.9089");
        assertNull(markerAt(aMap, later.location));
        map.getView().findViewById(R.id.refresh_iv).performClick();
        settle();
        assertNotNull(markerAt(aMap, later.location));
        assertNotNull(markerAt(aMap, p.location));
    }

    @Test
    public void failedLocationOffersAReloadThatLocatesAgain() {
        // No fix arrives: the single update times out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomePacketOneFragment map = openMap(ME);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("地图加载失败", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        assertTrue(map.mapView.getMap().getMapScreenMarkers().isEmpty());

        // A packet and a fix exist before reload is tapped, so the reload succeeds and draws the
        // packet.
        Store.Packet p = plant(store, "13800000001", "116.4003,39.9092");
        fix(LON, LAT);
        dialog.findViewById(R.id.notice_sure).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertNotNull(markerAt(map.mapView.getMap(), p.location));
    }

    @Test
    public void packetMarkerOpensTheDialogWhoseOpenButtonGrabsThePacket() {
        Store.Packet p = plant(store, "13800000002", "116.4002,39.9093");
        fix(LON, LAT);
        HomePacketOneFragment map = openMap(ME);
        Store.User me = store.userByMobile(ME);
        Store.User owner = store.users.get(p.ownerId);
        Marker marker = markerAt(map.mapView.getMap(), p.location);

        // close: nothing opens
        map.mapView.getMap().performMarkerClick(marker);
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(owner.nickname, ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(p.content, ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        assertNull(Screens.nextScreen(map.getActivity()));

        // open: the count-down ends in the packet's page, which grabs it
        int left = p.left;
        map.mapView.getMap().performMarkerClick(marker);
        Screens.idle();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_open).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
        Intent open = next(map.getActivity());
        assertEquals(OpenPacketDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(p.id), open.getStringExtra("redPacketId"));
        Activity detail = Screens.start(open);
        assertEquals(left - 1, p.left);
        Store.Grab grab = null;
        // Keeps the last grab by this user on this packet, which is the one just made.
        for (Store.Grab g : store.grabs) {
            grab = g.userId == me.id && g.packetId == p.id ? g : grab;
        }
        assertEquals(grab.amount.toPlainString(), ((TextView) detail.findViewById(R.id.title_money_tv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.show_money_rel).getVisibility());
        assertTrue(Screens.texts(detail).contains(p.content));
    }

    @Test
    public void userMarkerShowsCardsThatSwipeOpenThePacketAndTheProfile() {
        fix(LON, LAT);
        Store.User vip = store.userByMobile("13800000001");
        // other tests' logins move a user to their own fix: this one stands near the map again
        vip.location = (LON + 0.002) + "," + (LAT + 0.001);
        HomePacketOneFragment map = openMap(ME);
        map.mapView.getMap().performMarkerClick(markerAt(map.mapView.getMap(), vip.location));
        Screens.idle();
        // The tapped user's card is the current page, and it shows the user's latest packet.
        assertEquals(View.VISIBLE, map.mCardRel.getVisibility());
        int first = map.mViewPager.getCurrentItem();
        assertEquals(vip.nickname, ((TextView) card(map, first).findViewById(R.id.card_name)).getText().toString());
        assertEquals(View.VISIBLE, card(map, first).findViewById(R.id.card_dynamic).getVisibility());

        // tap the card: the user's latest packet
        card(map, first).performClick();
        Intent open = next(map.getActivity());
        assertEquals(OpenPacketDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(latestPacket(vip).id), open.getStringExtra("redPacketId"));

        // tap the avatar: a VIP with a business card has the business page
        card(map, first).findViewById(R.id.card_head).performClick();
        Screens.idle();
        Intent profile = next(map.getActivity());
        assertEquals(UserOtherDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(vip.id), profile.getStringExtra("uid"));

        // swipe to the next card: it is loaded from the server (the map's user list has no packet)
        String nextName = ((TextView) card(map, first + 1).findViewById(R.id.card_name)).getText().toString();
        assertEquals(View.GONE, card(map, first + 1).findViewById(R.id.card_dynamic).getVisibility());
        swipeLeft(map.mViewPager);
        Screens.idle();
        assertEquals(first + 1, map.mViewPager.getCurrentItem());
        Store.User other = null;
        // Finds the next card's user by nickname; if more than one user matches, the last one
        // wins.
        for (Store.User u : store.users.values()) {
            if (u.nickname.equals(nextName)) {
                other = u;
            }
        }
        // After the swipe, the card's packet row shows only if that user has a paid packet in the
        // store.
        assertEquals(latestPacket(other) != null ? View.VISIBLE : View.GONE,
                card(map, first + 1).findViewById(R.id.card_dynamic).getVisibility());

        // a tap beside the cards hides them
        map.mCardRel.performClick();
        assertEquals(View.GONE, map.mCardRel.getVisibility());
    }

    /**
     * The last paid packet of the user in the map's iteration order, or null if the user has none.
     */
    private Store.Packet latestPacket(Store.User u) {
        Store.Packet latest = null;
        for (Store.Packet p : store.packets.values()) {
            if (p.ownerId == u.id && p.paid) {
                latest = p;
            }
        }
        return latest;
    }

    private static View card(HomePacketOneFragment map, int position) {
        return ((CardPagerAdapter) map.mViewPager.getAdapter()).getCardViewAt(position);
    }

    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        // Drags from 80% of the width leftward in ten moves of 7% each, ending at 10% (0.8 - 10 ×
        // 0.07), then lifts at 120 ms; the one-second idle lets the pager settle on the next page.
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * 0.8f - i * w * 0.07f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void mapButtonsOpenTheirScreensAndTheGuide() {
        fix(LON, LAT);
        HomePacketOneFragment map = openMap(ME);
        Activity main = map.getActivity();
        // The two arrays pair by index: each button must start the screen at the same position in
        // screens.
        int[] buttons = {R.id.invite_iv, R.id.shop_circle_iv, R.id.lucky_rel, R.id.record_iv, R.id.today_can_get, R.id.land_detail};
        Class<?>[] screens = {UserProfitShareActivity.class, CityShopCircleActivity.class, PacketLuckyValueActivity.class,
                PacketRecordActivity.class, TodayGetPacketsActivity.class, UserMyLandDetailActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            map.getView().findViewById(buttons[i]).performClick();
            Screens.idle();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
        // The land button passes the land code 110101 as the location extra.
        map.getView().findViewById(R.id.land_detail).performClick();
        Screens.idle();
        assertEquals("110101", next(main).getStringExtra("location"));

        // the today marker on the circle's edge
        for (Marker m : map.mapView.getMap().getMapScreenMarkers()) {
            if (Math.abs(m.getPosition().longitude - LON) < 1e-6 && m.getPosition().latitude < LAT - 0.005) {
                map.mapView.getMap().performMarkerClick(m);
            }
        }
        assertEquals(TodayGetPacketsActivity.class.getName(), next(main).getComponent().getClassName());

        // the guide link from the server
        map.getView().findViewById(R.id.user_introduce_tv).performClick();
        Screens.idle();
        Intent guide = next(main);
        assertEquals(UserOffensiveActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("使用攻略", guide.getStringExtra("title"));
        assertEquals("http://app-server.example/article/gonglue", guide.getStringExtra("link"));

        // the lucky value rules and the usage guide list
        assertTrue(Screens.texts(Screens.start(new Intent(main, PacketLuckyValueActivity.class))).contains("1、每领一个红包信息-1分"));
        assertTrue(Screens.texts(Screens.start(new Intent(main, PacketUsageActivity.class))).contains("攻略3"));

        // notices: the message tab
        map.getView().findViewById(R.id.notice_iv).performClick();
        Screens.idle();
        assertTrue(map.isHidden());
        boolean messages = false;
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            messages |= f instanceof HomeMessageFragment && f.isVisible();
        }
        assertTrue(messages);
    }
}
