/*
 * Drives the red-packet publishing screens under Robolectric against the StubServer's Store, then
 * checks both what the UI shows (toasts, labels, dialogs, started screens) and what the Store
 * holds (packets, orders, uploads, balance). Places shadows Geocoder so that reverse and forward
 * lookups answer from a static list, which is reset before each test, and fix() feeds the shadow
 * LocationManager. The helpers build on one another: readyForm calls fill, which calls takePhoto
 * and choosePosition, and each helper idles the looper so that posted work and network replies are
 * handled before the next step. Every test shares the one store returned by startOnce, so tests
 * snapshot balances and compare differences, and they restore any token or location they change in
 * finally blocks.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.mirenor.android.hongxin.MainActivity;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketImportAdapter;
import com.mirenor.android.hongxin.widget.DialogPublishPayView;
import com.mirenor.android.hongxin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a red packet: the menu, the form and its checks, position, import, shop packet, and paying. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublishPacketTest.Places.class)
public class PublishPacketTest {

    /**
     * Every test logs in with this mobile, and store.userByMobile(ME) finds the same account on
     * the server side.
     */
    private static final String ME = "13800000001";
    // Xiamen, far from the seed's packets and users, so a packet published here shows on no other map.
    private static final double LON = 118.0894, LAT = 24.4798;
    /**
     * One fixed directory under the JVM temp dir serves as external storage for every test;
     * Files.createDirectories does not fail when it already exists, so repeated calls reuse it.
     */
    private static final Path SDCARD = Paths.get(System.getProperty("java.io.tmpdir"), "publish-packet-test-sdcard");

    /** The host's geocoder: answers from the places a test gives it. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static, so every Geocoder instance answers from the same list; server() clears and
         * reseeds it, so a test that edits it does not affect the next test.
         */
        static final List<Address> PLACES = new ArrayList<>();

        /**
         * Returning true means any check of Geocoder.isPresent() in the app goes on to use the
         * geocoder instead of skipping it.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /** The nearest place. */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Keeps the single closest entry by plain distance in degrees and ignores max; an
            // empty PLACES gives an empty list. Example: a fix at LAT,LON is distance 0 from the
            // 思明区 entry and about 0.066 from 湖里区 (0.0329 and 0.0571 apart), so 思明区 is returned.
            List<Address> nearest = new ArrayList<>();
            for (Address a : PLACES) {
                double d = Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude);
                // The comparison is strict, so on a tie the entry that comes earlier in PLACES
                // stays.
                if (nearest.isEmpty() || d < Math.hypot(nearest.get(0).getLatitude() - latitude, nearest.get(0).getLongitude() - longitude)) {
                    nearest.clear();
                    nearest.add(a);
                }
            }
            return nearest;
        }

        /**
         * The name must equal the locality and sub-locality joined with no separator, e.g.
         * "厦门市湖里区"; every match is passed on, and max is ignored.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            for (Address a : PLACES) {
                if (name.equals(a.getLocality() + a.getSubLocality())) {
                    found.add(a);
                }
            }
            // The listener is called synchronously even when nothing matched, and the city-picker
            // test relies on this empty answer to reach its error toast.
            listener.onGeocode(found);
        }
    }

    private Store store;

    @Before
    public void server() {
        // The returned store is what the assertions read, and some tests also change it directly
        // to set up a case.
        store = StubServer.startOnce();
        // Order matters: index 0 is 湖里区, which the city-picker test removes by position, and the
        // second entry sits exactly on LAT,LON, so reverse lookups of the fix land on it.
        Places.PLACES.clear();
        Places.PLACES.add(place("厦门市", "湖里区", 24.5127, 118.1465));
        Places.PLACES.add(place("厦门市", "思明区", LAT, LON));
    }

    private static Address place(String city, String district, double lat, double lon) {
        Address a = new Address(Locale.CHINA);
        a.setLocality(city);
        a.setSubLocality(district);
        a.setLatitude(lat);
        a.setLongitude(lon);
        return a;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A device fix at the given point, with the location permissions granted. */
    private static void fix(double lon, double lat) {
        // The permissions are granted before the location is simulated, so the app may read the
        // fix once it asks for one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static MainActivity login() {
        // Saving the login first lets launch carry the user past sign-in; the cast requires that
        // the screen Screens.follow ends on is MainActivity.
        Screens.saveLogin(ME, "123456");
        return (MainActivity) Screens.follow(Screens.launch());
    }

    /** A tap; the main looper runs what it posted (network answers need Screens.idle()). */
    private static void click(View v) {
        // performClick runs the listener synchronously; idling the main looper then runs anything
        // the listener posted, such as showing a dialog.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Only sets the text, so nothing is checked until the publish button is clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view showing this text under root, or null. */
    private static View withText(View root, String text) {
        // Walks the tree depth first in child order and returns the first view whose text matches
        // exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View dialogView(int id) {
        // Always the most recently created dialog; if no dialog has been shown, d is null and
        // findViewById throws.
        Dialog d = ShadowDialog.getLatestDialog();
        return d.findViewById(id);
    }

    private static PublishCustomPacketContentActivity openForm() {
        // The user logs in before the form is started directly by intent, skipping the publish
        // menu.
        login();
        return (PublishCustomPacketContentActivity) Screens.start(new Intent(app(), PublishCustomPacketContentActivity.class));
    }

    /** Taps the grid's add cell and takes a photo: the camera writes the file it was given and answers OK. */
    private static void takePhoto(PublishCustomPacketContentActivity form) throws Exception {
        // The add cell is always the grid's last item, so its position is count - 1; with no
        // photos yet it is position 0.
        GridView gw = form.findViewById(R.id.gw);
        int add = gw.getAdapter().getCount() - 1;
        gw.performItemClick(gw.getAdapter().getView(add, null, gw), add, add);
        click(dialogView(R.id.tv_camera));
        // When storage or permission is missing, the form starts no capture intent, so the helper
        // returns and the caller sees only the toast.
        Intent camera = shadowOf(form).getNextStartedActivity();
        if (camera == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            return;
        }
        // The bytes are written where the form asked, through EXTRA_OUTPUT, just as a camera app
        // would before answering OK.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = app().getContentResolver().openOutputStream(out)) {
            os.write(StubServer.state().files.get("packet-1.png"));
        }
        // The file count is taken before the result is delivered, so the loop can wait for the
        // upload: at most ten idle rounds, stopping once the count changes; a refused upload never
        // changes it, so all ten rounds run.
        int files = StubServer.state().files.size();
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        for (int i = 0; i < 10 && StubServer.state().files.size() == files; i++) {
            Screens.idle();
        }
        // One more round lets the form handle the upload reply after the server has stored the
        // file.
        Screens.idle();
    }

    /**
     * Camera permission and a mounted card, one directory for the whole run.
     */
    private static void allowCamera() throws Exception {
        // Camera permission, an existing directory and the mounted state are all needed before the
        // form starts a capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(SDCARD));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Opens the position screen from the form, picks the range and confirms; the form gets the answer. */
    private static SetRedPacketPositionActivity choosePosition(PublishCustomPacketContentActivity form, int rangeId) {
        // The result is handed back with receiveResult because the started screen does not return
        // to the form by itself here; the final idle lets the form write the chosen position into
        // its labels.
        click(form, R.id.publish_packet_pos_rel);
        Intent started = Screens.nextScreen(form);
        SetRedPacketPositionActivity pos = (SetRedPacketPositionActivity) Screens.start(started);
        click(pos, rangeId);
        click(pos, R.id.today_can_get);
        // Confirming must finish the position screen, otherwise its result code and intent are not
        // final.
        assertTrue(pos.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(pos).getResultCode(), shadowOf(pos).getResultIntent());
        Screens.idle();
        return pos;
    }

    /** A form filled up to the pay dialog: content, a photo, a one-kilometre position in Xiamen, amount and count. */
    private static PublishCustomPacketContentActivity readyForm(String money, String count) throws Exception {
        // The fix comes before the form opens, so the position screen reverse-geocodes Xiamen.
        fix(LON, LAT);
        allowCamera();
        return fill(openForm(), money, count);
    }

    /**
     * Steps follow the order in which the form checks its fields (content, picture, position,
     * amount, count), so once every field passes, the pay dialog is the latest dialog.
     */
    private static PublishCustomPacketContentActivity fill(PublishCustomPacketContentActivity form, String money, String count) throws Exception {
        type(form, R.id.packet_desc, "厦门见面红包");
        takePhoto(form);
        choosePosition(form, R.id.one_rel);
        type(form, R.id.publish_packet_money, money);
        type(form, R.id.publish_packet_num, count);
        click(form, R.id.bublish_btn);
        Screens.idle();
        return form;
    }

    /**
     * Returns the last packet in the map's iteration order, or null if there are none; callers
     * take it as the packet just created.
     */
    private Store.Packet newest() {
        Store.Packet last = null;
        for (Store.Packet p : store.packets.values()) {
            last = p;
        }
        return last;
    }

    /** The replacement server's answer to the map's packet list at a point, for this user. */
    private static String redList(Store.User u, String location) throws Exception {
        // A plain form-encoded POST from the test JVM; the location is URL-encoded because it
        // contains a comma, and the \A delimiter makes Scanner read the whole body in one token.
        HttpURLConnection c = (HttpURLConnection) new URL("http://app-server.example/api/red/redlist").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("token=" + u.token + "&location=" + URLEncoder.encode(location, "UTF-8")).getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void publishMenuFromTheMainScreenOpensEachKind() {
        // custom_rel opens the form and finishes the menu, while shop_rel opens its screen and
        // leaves the menu open underneath.
        MainActivity main = login();
        click(main, R.id.tab_publish);
        PublishPacketsActivity menu = (PublishPacketsActivity) Screens.start(Screens.nextScreen(main));
        click(menu, R.id.custom_rel);
        assertEquals(PublishCustomPacketContentActivity.class.getName(), Screens.nextScreen(menu).getComponent().getClassName());
        assertTrue(menu.isFinishing());

        // A second menu is started directly because the first one has already finished.
        menu = (PublishPacketsActivity) Screens.start(new Intent(app(), PublishPacketsActivity.class));
        click(menu, R.id.shop_rel);
        Activity shop = Screens.start(Screens.nextScreen(menu));
        assertFalse(menu.isFinishing());
        assertTrue(Screens.texts(shop).contains("商家红包"));
        click(shop, R.id.action_back);
        assertTrue(shop.isFinishing());
        click(menu, R.id.close_icon);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void customPacketPaidFromTheBalanceGoesLiveOnTheMap() throws Exception {
        // The balance and upload count are snapshot first because earlier tests may already have
        // changed the shared store.
        Store.User me = store.userByMobile(ME);
        BigDecimal before = me.money;
        int uploads = store.files.size();
        fix(LON, LAT);
        allowCamera();
        PublishCustomPacketContentActivity form = openForm();
        type(form, R.id.packet_desc, "厦门见面红包");
        takePhoto(form);
        assertEquals(uploads + 1, store.files.size());
        choosePosition(form, R.id.one_rel);
        assertEquals("一公里", ((TextView) form.findViewById(R.id.publish_packet_pos)).getText().toString());
        // audience: only men
        click(form, R.id.permission_rel);
        // Selects the third row; the assertions below tie that row to the label shown and to
        // receiveAuth 3.
        ListView wheel = (ListView) dialogView(R.id.auth_wheel);
        wheel.performItemClick(null, 2, 2);
        click(dialogView(R.id.sure_tv));
        assertEquals("只发给男生", ((TextView) form.findViewById(R.id.permission)).getText().toString());
        // Opens the extra link fields that the link name and address are typed into.
        click(form, R.id.more_set_rel);
        type(form, R.id.link_name, "小店");
        type(form, R.id.link_address, "http://app.example/shop");
        type(form, R.id.publish_packet_money, "2");
        type(form, R.id.publish_packet_num, "4");
        click(form, R.id.bublish_btn);
        Screens.idle();

        // The dialog shows the total, 2.0 for amount 2 and count 4, not the amount per packet; tag
        // "1" on the balance box means that option is preselected.
        assertEquals("2.0", ((TextView) dialogView(R.id.dialog_need_money)).getText().toString());
        assertEquals("1", dialogView(R.id.rest_money_ck).getTag());
        click(dialogView(R.id.notice_sure));
        Screens.idle();
        assertEquals("红包创建成功", toast());
        assertTrue(form.isFinishing());
        // compareTo ignores scale, so a balance that fell by exactly 2 matches whether the store
        // holds 2 or 2.00.
        assertEquals(0, before.subtract(new BigDecimal("2.00")).compareTo(me.money));
        Store.Packet p = newest();
        assertTrue(p.paid);
        assertEquals(me.id, p.ownerId);
        assertEquals("厦门见面红包", p.content);
        // one_rel on the position screen gives range 1, and the position label reads 一公里.
        assertEquals(1, p.range);
        assertEquals(3, p.receiveAuth);
        assertEquals(4, p.numbers);
        assertEquals("小店", p.linkName);
        assertEquals("http://app.example/shop", p.linkUrl);
        assertEquals("厦门市 思明区", p.areaInfo);
        assertEquals(1, p.images.size());
        // The location is "lon,lat" as Java prints the doubles, the same point as the fix, because
        // the position screen used it.
        assertEquals(LON + "," + LAT, p.location);
        // Asking for the packet list at a point changes the user's stored location (hence the
        // restore in finally), so later tests still see this user where they expect.
        String location = me.location;
        try {
            // The trailing comma keeps an id such as 10 from matching inside "id":100.
            assertTrue(JSON.parseObject(redList(me, p.location)).getJSONObject("data").getJSONArray("red_list").toJSONString()
                    .contains("\"id\":" + p.id + ","));
        } finally {
            me.location = location;
        }
    }

    @Test
    public void shopPacketFromTheMenuIsPublishedAsTypeTwoAndPaidFromTheBalance() throws Exception {
        Store.User me = store.userByMobile(ME);
        BigDecimal before = me.money;
        fix(LON, LAT);
        allowCamera();
        MainActivity main = login();
        click(main, R.id.tab_publish);
        PublishPacketsActivity menu = (PublishPacketsActivity) Screens.start(Screens.nextScreen(main));
        click(menu, R.id.shop_rel);
        PublishCustomPacketContentActivity shop = (PublishCustomPacketContentActivity) Screens.start(Screens.nextScreen(menu));
        assertEquals("商家红包", ((TextView) shop.findViewById(R.id.action_title)).getText().toString());
        // The shop screen is the same form class, so fill works on it unchanged; its packets are
        // stored with type 2.
        fill(shop, "3", "3");
        assertEquals("1", dialogView(R.id.rest_money_ck).getTag());
        click(dialogView(R.id.notice_sure));
        Screens.idle();
        assertEquals("红包创建成功", toast());
        Store.Packet p = newest();
        assertTrue(p.paid);
        assertEquals(2, p.type);
        assertEquals(me.id, p.ownerId);
        assertEquals(0, before.subtract(new BigDecimal("3.00")).compareTo(me.money));
    }

    @Test
    public void publishChecksInTheOrderTheFormMakesThem() throws Exception {
        fix(LON, LAT);
        allowCamera();
        PublishCustomPacketContentActivity form = openForm();
        click(form, R.id.bublish_btn);
        assertEquals("请输入红包内容", toast());
        type(form, R.id.packet_desc, "内容");
        click(form, R.id.bublish_btn);
        assertEquals("请至少上传一张图片", toast());
        // a deleted picture takes its upload with it
        takePhoto(form);
        // After the photo is deleted, only the add cell is left, so the count is 1.
        GridView gw = form.findViewById(R.id.gw);
        click(gw.getAdapter().getView(0, null, gw).findViewById(R.id.item_grid_delete));
        assertEquals(1, gw.getAdapter().getCount());
        click(form, R.id.bublish_btn);
        assertEquals("请至少上传一张图片", toast());
        // a refused upload is told, and deleting its picture keeps the next picture's upload
        Store.User owner = store.userByMobile(ME);
        String ownToken = owner.token;
        owner.token = "expired";
        try {
            takePhoto(form);
        } finally {
            owner.token = ownToken;
        }
        assertEquals("登录已失效，请重新登录", toast());
        // This photo uploads with the restored token; deleting cell 0, the refused picture, must
        // still leave an upload, so publishing goes on to the position check.
        takePhoto(form);
        click(gw.getAdapter().getView(0, null, gw).findViewById(R.id.item_grid_delete));
        click(form, R.id.bublish_btn);
        assertEquals("请选择红包位置", toast());
        // shi_rel is a different range from the one used elsewhere; only the amount and count
        // checks follow.
        choosePosition(form, R.id.shi_rel);
        // Each row is amount, count and the expected toast. ".5" lacks a leading digit, "1,5" uses
        // a comma, and "5" over 51 gives about 0.098 per packet, which is under the 0.1 minimum
        // per packet.
        String[][] cases = {{"", "", "请输入红包金额"}, {".5", "", "请输入正确格式的红包金额"}, {"1,5", "", "请输入正确格式的红包金额"},
                {"0.5", "", "红包金额太小"}, {"5", "", "请输入红包数量"}, {"5", "0", "红包个数不正确"}, {"5", "2.5", "红包个数不正确"}, {"5", "51", "单个红包最低0.1元"}};
        for (String[] c : cases) {
            type(form, R.id.publish_packet_money, c[0]);
            type(form, R.id.publish_packet_num, c[1]);
            click(form, R.id.bublish_btn);
            assertEquals(c[2], toast());
        }
        // the server refuses a token it no longer knows
        Store.User me = store.userByMobile(ME);
        String token = me.token;
        me.token = "expired";
        try {
            // Count 50 makes 5 / 50 = 0.1 exactly, which passes every local check, so the request
            // reaches the server and the token is refused there.
            type(form, R.id.publish_packet_num, "50");
            click(form, R.id.bublish_btn);
            Screens.idle();
            assertEquals("登录已失效，请重新登录", toast());
        } finally {
            me.token = token;
        }
    }

    @Test
    public void photoNeedsMountedStorageAndTheCameraPermission() throws Exception {
        // The directory exists but the storage state is not yet set to mounted, so the first
        // camera tap gets the no-card toast.
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(SDCARD));
        PublishCustomPacketContentActivity form = openForm();
        GridView gw = form.findViewById(R.id.gw);
        // With no photos, position 0 is the add cell.
        gw.performItemClick(gw.getAdapter().getView(0, null, gw), 0, 0);
        click(dialogView(R.id.tv_camera));
        assertEquals("未找到存储卡，无法拍照！", toast());
        // mounted but no camera permission: it is asked for and the user taps again
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        gw.performItemClick(gw.getAdapter().getView(0, null, gw), 0, 0);
        click(dialogView(R.id.tv_camera));
        assertEquals(Manifest.permission.CAMERA, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(form).getNextStartedActivity().getAction());
        assertNull(shadowOf(form).getNextStartedActivity());
        allowCamera();
        gw.performItemClick(gw.getAdapter().getView(0, null, gw), 0, 0);
        click(dialogView(R.id.tv_camera));
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the card went away while the camera was open
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("未找到存储卡，无法存储照片！", toast());
    }

    @Test
    public void importListsTheCityCircleCardsAndChecksThem() {
        PublishCustomPacketContentActivity form = openForm();
        // action_right on the form opens the import screen.
        click(form, R.id.action_right);
        PacketImportActivity imp = (PacketImportActivity) Screens.start(Screens.nextScreen(form));
        assertTrue(Screens.texts(imp).contains("导入"));
        RecyclerView rv = imp.findViewById(R.id.inc_rcv);
        PacketImportAdapter adapter = (PacketImportAdapter) rv.getAdapter();
        // The list holds one item per card in the store, and the last item belongs to the
        // logged-in user.
        assertEquals(store.cards.size(), adapter.getItemCount());
        assertEquals(String.valueOf(store.userByMobile(ME).id), adapter.getItem(adapter.getItemCount() - 1).getUser_id());
        click(rv.getChildAt(0));
        // Lets the row's delayed selection work run before the selected state and drawable are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(adapter.getItem(0).isSelected());
        ImageView ck = rv.getChildAt(0).findViewById(R.id.ck);
        assertEquals(R.drawable.icon_check_box_select, shadowOf(ck.getDrawable()).getCreatedFromResId());
        click(rv.getChildAt(0));
        assertFalse(adapter.getItem(0).isSelected());
        click(imp, R.id.action_back);
        assertTrue(imp.isFinishing());
    }

    @Test
    public void positionWithoutAFixComesFromTheCityPickerThroughTheGeocoder() {
        login();
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The form is bypassed, and the range comes in as an extra with both providers off, so
        // opening the screen reports the location failure.
        Intent i = new Intent(app(), SetRedPacketPositionActivity.class).putExtra("range", 2);
        SetRedPacketPositionActivity pos = (SetRedPacketPositionActivity) Screens.start(i);
        assertTrue(toast().startsWith("定位失败,"));
        // With 湖里区 removed, the picker's confirmed city geocodes to nothing, which the empty
        // listener answer turns into the address error toast.
        Places.PLACES.remove(0);
        click(pos, R.id.select_pos_tv);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Screens.idle();
        assertEquals("地址名出错", toast());
        Places.PLACES.add(place("厦门市", "湖里区", 24.5127, 118.1465));
        click(pos, R.id.select_pos_tv);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Screens.idle();
        assertEquals("厦门市 湖里区", ((TextView) pos.findViewById(R.id.select_pos_tv)).getText().toString());
        // another range keeps the marker on the chosen point
        click(pos, R.id.shi_rel);
        List<Marker> markers = ((TextureMapView) pos.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(118.1465, markers.get(0).getPosition().longitude, 1e-9);
        click(pos, R.id.today_can_get);
        Intent result = shadowOf(pos).getResultIntent();
        // The result carries range 3 for shi_rel and a location built from the geocoded address,
        // not from any device fix.
        assertEquals(2001, shadowOf(pos).getResultCode());
        assertEquals("全市", result.getStringExtra("publishArea"));
        assertEquals(3, result.getIntExtra("range", 0));
        assertEquals("118.1465,24.5127", result.getStringExtra("location"));
        assertEquals("厦门市 湖里区", result.getStringExtra("areaInfo"));
    }

    @Test
    public void alipayAnswersUnpaidAndThePacketStaysOffTheMap() throws Exception {
        // The balance must be unchanged after the Alipay attempt; the last order's channel "2"
        // marks it.
        Store.User me = store.userByMobile(ME);
        BigDecimal before = me.money;
        PublishCustomPacketContentActivity form = readyForm("3", "3");
        click(dialogView(R.id.ali_money_rel));
        click(dialogView(R.id.notice_sure));
        Screens.idle();
        assertEquals("支付失败", toast());
        assertTrue(form.isFinishing());
        assertFalse(newest().paid);
        assertEquals("2", store.orders.values().toArray(new Store.Order[0])[store.orders.size() - 1].channel);
        assertEquals(0, before.compareTo(me.money));
    }

    /** Answers the app as WeChat does after a payment: through the SDK's message channel to WXPayEntryActivity. */
    private static Activity wechatAnswers(int errCode) {
        // The response is serialised into a bundle and sent to WXPayEntryActivity through the
        // SDK's message channel; the application records the activity this starts, and
        // Screens.start then runs it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(app(), args);
        return Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wechatPayResultArrivesThroughWXPayEntryActivity() throws Exception {
        PublishCustomPacketContentActivity form = readyForm("3", "3");
        click(dialogView(R.id.wx_money_rel));
        click(dialogView(R.id.notice_sure));
        Screens.idle();
        // Channel "3" marks the WeChat order, and the form stays open while it waits for the
        // answer.
        assertEquals("3", store.orders.values().toArray(new Store.Order[0])[store.orders.size() - 1].channel);
        assertFalse(form.isFinishing());
        // the server waits for WeChat's own notice before the packet goes live
        assertFalse(newest().paid);
        // errCode -2 shows a result dialog and leaves the form open; errCode 0 finishes the entry
        // screen, shows the success toast and finishes the form.
        Activity cancelled = wechatAnswers(-2);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付结果：-2"));
        assertFalse(form.isFinishing());
        Activity paid = wechatAnswers(0);
        assertTrue(paid.isFinishing());
        assertEquals("红包创建成功", toast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void zeroAmountAndTooSmallABalanceAreRefused() throws Exception {
        // The amount 100000 is more than the balance covers, so the balance row is not clickable
        // and WeChat is preselected.
        PublishCustomPacketContentActivity form = readyForm("100000", "10");
        assertFalse(dialogView(R.id.rest_money_rel).isClickable());
        assertEquals("1", dialogView(R.id.wx_money_ck).getTag());
        assertEquals("0", dialogView(R.id.rest_money_ck).getTag());
        // A second dialog on the form becomes the latest dialog, so dialogView finds its confirm
        // button; setMoney with "10" and "0" yields a zero total, which is refused with a toast
        // and leaves the form open.
        DialogPublishPayView zero = new DialogPublishPayView(form, form);
        zero.show();
        zero.setMoney("10", "0");
        click(dialogView(R.id.notice_sure));
        assertEquals("支付总金额需要大于0元", toast());
        assertFalse(form.isFinishing());
    }
}
