/*
 * Exercises publishing and editing a business card through the screens, checking the results in
 * the store. The publish test creates a user with a 10.00 balance and one day of VIP, then opens
 * the publish screen from the city circle. It hits each validation toast in turn (no text, no
 * picture, budget above the balance) before publishing. It checks the card and the remaining
 * balance, then hands the result back to the circle. The edit test changes a seeded card and
 * restores its fields in finally, because later tests share the store. pictureInto and
 * failedThenUploaded drive the picture grid on both screens.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserLandTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a business card from the city circle (VIP only, pictures uploaded) and editing it from the own page. */
@RunWith(RobolectricTestRunner.class)
public class UserCardTest {

    @Test
    public void vipPublishesACardWithAnUploadedPicture() throws Exception {
        // freshUser comes from UserVipActivityTest and gives the user a balance of 10.00.
        Store.User me = UserVipActivityTest.freshUser("13900150031", "10.00");
        // 86400000 ms is 24 hours, so the user counts as VIP for a day and the VIP-only publish is
        // open.
        me.vipUntil = System.currentTimeMillis() + 86400000L;
        Screens.saveLogin(me.mobile, "123456");
        Activity main = Screens.follow(Screens.launch());
        click(main.findViewById(R.id.shop_circle_iv));
        Activity circle = Screens.start(Screens.nextScreen(main));
        click(circle.findViewById(R.id.action_right_img));
        Screens.idle();
        // The circle starts the publish screen for a result. peek leaves that entry queued, so it
        // can be taken again for receiveResult at the end.
        Activity publish = Screens.start(shadowOf(circle).peekNextStartedActivityForResult().intent);
        assertEquals(UserPublishCardlActivity.class, publish.getClass());

        click(publish.findViewById(R.id.bublish_btn));
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.packet_desc)).setText("小王的面馆");
        click(publish.findViewById(R.id.bublish_btn));
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
        // One picture is refused and one is uploaded; the grid keeps only the uploaded picture, as
        // the images check below expects.
        failedThenUploaded(publish, me);
        ((EditText) publish.findViewById(R.id.link_name)).setText("小王的店");
        ((EditText) publish.findViewById(R.id.link_phone)).setText("13900150031");
        ((EditText) publish.findViewById(R.id.link_address)).setText("北京市东城区");
        ((EditText) publish.findViewById(R.id.left_money)).setText("20");
        // A budget of 20 is more than the 10.00 balance.
        click(publish.findViewById(R.id.bublish_btn));
        Screens.idle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast()); // the commission budget is paid from the balance
        ((EditText) publish.findViewById(R.id.left_money)).setText("5");
        click(publish.findViewById(R.id.bublish_btn));
        Screens.idle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        // 10.00 minus the budget of 5 leaves 5.00. toPlainString keeps the two decimal places.
        assertEquals("5.00", me.money.toPlainString());
        Store.Card card = cardOf(me);
        assertEquals("小王的面馆", card.title);
        assertEquals("小王的店", card.linkName);
        assertEquals(1, card.images.size());
        // The image URL points into the server's uploads, so the picture really went up rather
        // than staying a local path.
        assertTrue(card.images.get(0).startsWith(Store.BASE + "/uploads/"));

        // The circle gets the result and lists the new card.
        shadowOf(circle).receiveResult(shadowOf(circle).getNextStartedActivityForResult().intent, shadowOf(publish).getResultCode(), null);
        Screens.idle();
        assertTrue(Screens.texts(circle).contains("小王的面馆"));
    }

    @Test
    public void ownerEditsTheCardAndMustUploadThePicturesAgain() throws Exception {
        Store.User owner = StubServer.startOnce().userByMobile("13800000001");
        Store.Card card = cardOf(owner);
        // The original fields are kept so the finally block can put the shared card back.
        String title = card.title;
        // The images are copied so the check of change below and the restore do not depend on the
        // card's own list.
        List<String> images = new ArrayList<>(card.images);
        String linkName = card.linkName;
        try {
            Screens.saveLogin(owner.mobile, "123456");
            Activity main = Screens.follow(Screens.launch());
            click(main.findViewById(R.id.tab_my));
            Screens.idle();
            click(main.findViewById(R.id.person_main_page));
            Activity page = Screens.start(Screens.nextScreen(main));
            click(page.findViewById(R.id.card_rel));
            Screens.idle();
            click(page.findViewById(R.id.modify_tv));
            Activity edit = Screens.start(Screens.nextScreen(page));
            assertEquals(UserModifyCardActivity.class, edit.getClass());
            EditText text = edit.findViewById(R.id.packet_desc);
            assertEquals(title, text.getText().toString());
            // Publishing at once fails on pictures, so the card's existing pictures do not count
            // toward the upload rule.
            click(edit.findViewById(R.id.bublish_btn));
            assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
            text.setText("红包达人的新店");
            failedThenUploaded(edit, owner);
            ((EditText) edit.findViewById(R.id.link_name)).setText("新店");
            click(edit.findViewById(R.id.bublish_btn));
            Screens.idle();
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertTrue(edit.isFinishing());
            assertEquals("红包达人的新店", card.title);
            assertEquals("新店", card.linkName);
            assertEquals(1, card.images.size());
            // The single image differs from the original list, showing a fresh upload replaced it.
            assertTrue(!images.equals(card.images));
        } finally {
            // Restoring the fields even on failure keeps this seeded card as the other tests
            // expect to find it.
            card.title = title;
            card.images = images;
            card.linkName = linkName;
        }
    }

    /** Taps the picture grid's add cell, chooses the gallery and picks a picture (uploaded by the screen). */
    private static void pictureInto(Activity screen) throws Exception {
        GridView grid = screen.findViewById(R.id.gw);
        // The last cell of the grid is tapped as the add cell; its position is the adapter count
        // minus one, and no view is needed.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        // pickPicture comes from UserLandTest and answers the gallery request the screen made.
        UserLandTest.pickPicture(screen);
    }

    /** A picture whose upload the server refuses (told), a second one uploaded, then the first deleted. */
    private static void failedThenUploaded(Activity screen, Store.User me) throws Exception {
        // With the token replaced, the server refuses the upload. The real token is put back in
        // finally even if pictureInto throws, so later calls are not rejected.
        String token = me.token;
        me.token = "expired";
        try {
            pictureInto(screen);
        } finally {
            me.token = token;
        }
        // The refused upload is reported with the login-expired toast.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        pictureInto(screen);
        GridView grid = screen.findViewById(R.id.gw);
        // The delete button is taken from a view the adapter builds for position 0, which is the
        // first picture in the grid.
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_grid_delete));
    }

    private static Store.Card cardOf(Store.User u) {
        // Returns the first card whose userId matches the user's id; a user with no card fails the
        // test.
        for (Store.Card c : StubServer.state().cards.values()) if (c.userId == u.id) return c;
        throw new AssertionError("no card of " + u.mobile);
    }
}
