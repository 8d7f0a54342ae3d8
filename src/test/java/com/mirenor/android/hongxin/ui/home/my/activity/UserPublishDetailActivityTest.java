/*
 * Publishes posts with pictures and then checks the stub store. Before each test, the test user is
 * created if needed, external storage is reported as mounted, and the camera permission is
 * granted, so the picture sources can run. One test goes from my own page with a camera photo and
 * checks the stored post, its uploaded file and the reloaded page. The other checks the screen's
 * own checks and how it treats an upload that the server refuses.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.fromMyTab;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.login;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.pickPhoto;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.takePhoto;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post with pictures from my own page. */
@RunWith(RobolectricTestRunner.class)
public class UserPublishDetailActivityTest {
    private static final String ME = "13900130051";
    private Store store;

    @Before
    public void server() {
        store = StubServer.startOnce();
        user(ME);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void postWithAPictureIsPublishedAndShownOnMyPage() throws Exception {
        Activity page = fromMyTab(ME, R.id.person_main_page);
        page.findViewById(R.id.action_right_img2).performClick();
        Activity publish = Screens.start(Screens.nextScreen(page));
        ((EditText) publish.findViewById(R.id.packet_desc)).setText("周末去爬山");
        GridView grid = publish.findViewById(R.id.gw);
        // While no picture is chosen, the first grid cell is the add cell, and tapping it opens
        // the camera-or-gallery dialog.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // takePhoto answers the screen's camera request; idle lets the picture's upload finish
        // before publishing.
        takePhoto(publish);
        Screens.idle();
        publish.findViewById(R.id.bublish_btn).performClick();
        Screens.idle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        Store.Post post = null;
        // If this user has several posts, the last match wins.
        for (Store.Post p : store.posts.values()) if (p.userId == store.userByMobile(ME).id) post = p;
        assertEquals("周末去爬山", post.content);
        String url = post.images.get(0);
        // The last path segment of the image url must name a file the store received, so
        // "…/abc.jpg" checks key "abc.jpg"; this proves the post points at an uploaded picture.
        assertTrue(url, store.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        assertTrue(Screens.texts(page).contains("周末去爬山")); // the page reloads its posts on the broadcast
    }

    @Test
    public void textAndAnUploadedPictureAreRequired() throws Exception {
        login(ME);
        Activity publish = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserPublishDetailActivity.class));
        publish.findViewById(R.id.bublish_btn).performClick();
        // The checks run in a fixed order: text first, then at least one uploaded picture.
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        ((EditText) publish.findViewById(R.id.packet_desc)).setText("没有图片");
        publish.findViewById(R.id.bublish_btn).performClick();
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        GridView grid = publish.findViewById(R.id.gw);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        pickPhoto(publish);
        Screens.idle();
        assertEquals(2, grid.getCount()); // the picture and the add cell
        // Deleting the only picture brings back the picture check, even though the text is filled
        // in.
        grid.getChildAt(0).findViewById(R.id.item_grid_delete).performClick();
        publish.findViewById(R.id.bublish_btn).performClick();
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());

        // a refused upload is told, and deleting its picture keeps the next picture's upload
        Store.User me = store.userByMobile(ME);
        String token = me.token;
        // A stored token that no longer matches makes the server refuse the upload as an expired
        // login; finally puts it back so later requests and tests still authenticate.
        me.token = "expired";
        try {
            pick(publish, grid);
        } finally {
            me.token = token;
        }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        pick(publish, grid);
        // Deletes the first picture, the refused one; the post must still carry the second
        // picture's upload, so exactly one image is stored.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grid_delete).performClick();
        publish.findViewById(R.id.bublish_btn).performClick();
        Screens.idle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Store.Post post = null;
        for (Store.Post p : store.posts.values()) if (p.userId == me.id && p.content.equals("没有图片")) post = p;
        assertEquals(1, post.images.size());
    }

    private static void pick(Activity publish, GridView grid) throws Exception {
        // Taps the last cell, the add cell, by position alone; the view argument can be null
        // because the grid's item listener is given the position.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        pickPhoto(publish);
        Screens.idle();
    }
}
