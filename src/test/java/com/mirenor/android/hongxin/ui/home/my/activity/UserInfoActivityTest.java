package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.yalantis.ucrop.UCropActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile: the fields it edits, the avatar, the invite QR code. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private static final String ME = "13900130001";
    private Store store;

    @Before
    public void server() {
        store = StubServer.startOnce();
        user(ME);
        user("13900130002");
    }

    /** A user of this test class's own, registered through the server's SMS and register calls (once per JVM). */
    static Store.User user(String mobile) {
        Store s = StubServer.startOnce();
        if (s.userByMobile(mobile) == null) {
            post("sms/send", "mobile=" + mobile + "&event=register");
            post("user/mobileregister", "mobile=" + mobile + "&captcha=" + s.lastCode(mobile) + "&password=123456&againpassword=123456");
        }
        return s.userByMobile(mobile);
    }

    /** A call of the server's API as the given user (to set up data), as another client of the server would make it. */
    static void api(String mobile, String api, String form) {
        post(api, "token=" + StubServer.startOnce().userByMobile(mobile).token + "&" + form);
    }

    static void post(String api, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://app-server.example/api/" + api).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in as the given user from the app's start; returns the main screen. */
    static Activity login(String mobile) {
        Screens.saveLogin(mobile, "123456");
        return Screens.follow(Screens.launch());
    }

    /** Logs in as the given user and opens a row of the "my" tab; returns the screen it starts. */
    static Activity fromMyTab(String mobile, int row) {
        Activity main = login(mobile);
        main.findViewById(R.id.tab_my).performClick();
        Screens.idle();
        main.findViewById(row).performClick();
        return Screens.start(Screens.nextScreen(main));
    }

    /** Taps the row at the given position of a list, as a finger would. */
    static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    /** Clicks the first visible view under root whose text is the given one. */
    static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The next intent started for a result whose action or class is the given one (others are passed over), or null. */
    static Intent forResult(Activity from, String actionOrClass) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            Intent i = next.intent;
            if (actionOrClass.equals(i.getAction()) || i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** Does the camera's part for the capture the screen started: writes a picture where it asked, and answers OK. */
    static void takePhoto(Activity screen) throws Exception {
        Intent camera = forResult(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        try (OutputStream out = screen.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Does the gallery's part for the pick the screen started: a new picture in the host's media store, chosen. */
    static void pickPhoto(Activity screen) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = screen.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(forResult(screen, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void editDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_et_content)).setText(text);
        d.findViewById(R.id.notice_sure).performClick();
        Screens.idle();
    }

    @Test
    public void editsReachTheServer() {
        Activity info = fromMyTab(ME, R.id.user_rel);
        assertTrue(Screens.texts(info).contains(ME));
        info.findViewById(R.id.name_rel).performClick();
        editDialog("新名字");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.sign_rel).performClick();
        editDialog("我的签名");
        info.findViewById(R.id.sex_rel).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "女");
        Screens.idle();
        info.findViewById(R.id.bir_rel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        Screens.idle();
        info.findViewById(R.id.address_rel).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.idle();
        ((TextView) info.findViewById(R.id.dialog_comment_et)).setText("13900130002");
        info.findViewById(R.id.phone_sure).performClick();
        Screens.idle();
        Store.User me = store.userByMobile(ME);
        assertEquals("新名字|我的签名|2|1938.01|厦门市", me.nickname + "|" + me.bio + "|" + me.gender + "|" + me.birthday + "|" + me.city);
        assertEquals(store.userByMobile("13900130002").id, me.referrerId);
        assertTrue(Screens.texts(info).containsAll(Arrays.asList("新名字", "我的签名", "女", "1938-01", "厦门市")));
    }

    /** The crop stand-in does its work for the crop the screen started and hands its result back, as Android would. */
    private static void crop(Activity screen) {
        Intent crop = forResult(screen, UCropActivity.class.getName());
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Screens.idle();
    }

    private String uploadedAvatar() {
        String avatar = store.userByMobile(ME).avatar;
        assertTrue(avatar, store.files.containsKey(avatar.substring(avatar.lastIndexOf('/') + 1)));
        return avatar;
    }

    @Test
    public void avatarIsPickedOrTakenCroppedAndUploaded() throws Exception {
        Activity info = fromMyTab(ME, R.id.user_rel);
        info.findViewById(R.id.head_rel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        assertEquals("未找到存储卡，无法拍照！", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // from the gallery, on a device that has no gridview folder yet
        assertFalse(new File(Environment.getExternalStorageDirectory(), "gridview").exists());
        info.findViewById(R.id.head_rel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        pickPhoto(info);
        crop(info);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String picked = uploadedAvatar();

        info.findViewById(R.id.head_rel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // no camera permission yet: it is only asked for
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(forResult(info, MediaStore.ACTION_IMAGE_CAPTURE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        info.findViewById(R.id.head_rel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        takePhoto(info);
        crop(info);
        assertNotEquals(picked, uploadedAvatar());

        // an upload that fails is told and lets the screen go on
        StubServer.stop();
        info.findViewById(R.id.head_rel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        pickPhoto(info);
        crop(info);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("上传失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedReferrersAreToldAndNotSaved() {
        Activity info = fromMyTab("13900130002", R.id.user_rel);
        info.findViewById(R.id.phone_sure).performClick();
        assertEquals("请输入推荐人手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) info.findViewById(R.id.dialog_comment_et)).setText("13911112222");
        info.findViewById(R.id.phone_sure).performClick();
        Screens.idle();
        assertEquals("推荐人不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.userByMobile("13900130002").referrerId);
    }

    @Test
    public void inviteCodeIsShownAndSaved() {
        Activity info = fromMyTab(ME, R.id.user_rel);
        info.findViewById(R.id.code_rel).performClick();
        Intent next = Screens.nextScreen(info);
        assertEquals(Store.BASE + "/qrcode/" + store.userByMobile(ME).id + ".png", next.getStringExtra("qrcode"));
        Activity code = Screens.start(next);
        assertTrue(((ImageView) code.findViewById(R.id.invite_code)).getDrawable() instanceof BitmapDrawable);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs(); // the device's camera folder
        code.findViewById(R.id.save_tv).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, camera.listFiles().length);
        // started with no code (as from the invite dialog), it asks the server for my profile's code
        code = Screens.start(new Intent(info, UserMyInviteCodeActivity.class));
        assertTrue(((ImageView) code.findViewById(R.id.invite_code)).getDrawable() instanceof BitmapDrawable);
    }
}
