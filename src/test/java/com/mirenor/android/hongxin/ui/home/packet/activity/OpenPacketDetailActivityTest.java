/*
 * Tests the packet detail screen, started directly with the packet id as the redPacketId string
 * extra. Before each test the account ME logs in through a launched main screen. Each test gets a
 * fresh packet from openable(), planted by another seeded account at fixed coordinates, so it
 * starts with a packet ME has not grabbed. Tests that alter a packet or the store's configuration
 * to force a refusal restore the old value in finally, since the stub store is shared across
 * tests. click() finds a view in an activity or a view, taps it, and idles before the check.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.fragment.HomePacketOneFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A packet's page: the grab and why it fails, likes, comments, sharing, reporting, its grabbers and pictures. */
@RunWith(RobolectricTestRunner.class)
public class OpenPacketDetailActivityTest {

    /**
     * The mobile of the seeded account every test here logs in as.
     */
    private static final String ME = "13800000003";

    private Store store;
    private Store.User me;

    @Before
    public void login() throws Exception {
        store = StubServer.startOnce();
        Screens.saveLogin(ME, "123456");
        Screens.follow(Screens.launch());
        me = store.userByMobile(ME);
    }

    /**
     * The packet id may be any object and is sent as its string form. Other tests reuse this to
     * open, and so grab, a packet.
     */
    static Activity open(Object packetId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenPacketDetailActivity.class);
        intent.putExtra("redPacketId", String.valueOf(packetId));
        return Screens.start(intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Object from, int id) {
        // Dialog sheets are passed as their decor view, so lookup works both from an activity and
        // from a plain view.
        View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
        v.performClick();
        Screens.idle();
    }

    private Store.Packet openable() {
        return HomePacketOneFragmentTest.plant(store, "13800000001", "116.3990,39.9060");
    }

    @Test
    public void openingTellsWhyNoMoneyCameOut() {
        // already opened
        Store.Packet p = openable();
        open(p.id);
        // The first opening grabs the packet. The second shows the empty state giving the reason.
        Activity again = open(p.id);
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty_rel).getVisibility());
        assertEquals("已抢过该红包", text(again, R.id.empty_tv));
        // a moment to watch before leaving
        again.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("请观看片刻", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // Advancing the main looper's clock by seven seconds is enough for the back button to
        // appear and for back to finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, again.findViewById(R.id.action_back).getVisibility());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(again.isFinishing());

        // none left
        Store.Packet q = openable();
        int left = q.left;
        // With no shares left the reason is "已抢完". The old count is put back even if the check
        // fails.
        q.left = 0;
        try {
            assertEquals("已抢完", text(open(q.id), R.id.empty_tv));
        } finally {
            q.left = left;
        }

        // today's openings used up
        store.config.put("daily_limit", "0");
        try {
            assertEquals("今日次数已用完", text(open(q.id), R.id.empty_tv));
        } finally {
            store.config.put("daily_limit", "10");
        }
        // Neither refused opening took a share, so the count is unchanged from before.
        assertEquals(left, q.left);

        // refused by the server: a packet for men only
        Store.Packet men = openable();
        men.receiveAuth = 2;
        try {
            open(men.id);
            assertEquals("该红包仅限男生领取", ShadowToast.getTextOfLatestToast());
        } finally {
            men.receiveAuth = 0;
        }
    }

    @Test
    public void likeCommentReplyAndLikeAComment() {
        Store.Packet p = openable();
        Activity page = open(p.id);
        // Likes are keyed by user id, so the count before liking is the baseline for both toggles.
        int likes = p.likes.size();
        click(page, R.id.heart_rel);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(likes + 1), text(page, R.id.heart_num));
        assertTrue(p.likes.containsKey(me.id));
        click(page, R.id.heart_rel);
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(likes), text(page, R.id.heart_num));

        click(page, R.id.comment_rel);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Sending with an empty input is refused with a toast, before any text is typed.
        click(sheet.getWindow().getDecorView(), R.id.send_tv);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText("好运来");
        click(sheet.getWindow().getDecorView(), R.id.send_tv);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        ListView list = sheet.findViewById(R.id.comment_list);
        View row = row(list, "好运来");

        // reply to it
        click(row, R.id.item_comment_reply);
        EditText input = sheet.findViewById(R.id.dialog_comment_et);
        // The reply hint names the comment's author, who is ME because ME just wrote it.
        assertEquals("回复" + me.nickname + ":", input.getHint().toString());
        input.setText("谢谢");
        click(sheet.getWindow().getDecorView(), R.id.send_tv);
        row = row(list, "好运来");
        assertEquals("谢谢", ((TextView) row.findViewById(R.id.item_reply_content)).getText().toString());

        // like the comment
        click(row, R.id.item_comment_zan_lin);
        // The row is looked up again after the like, since the list rebuilds its rows when it
        // refreshes.
        assertEquals("1", ((TextView) row(list, "好运来").findViewById(R.id.item_comment_zan_num)).getText().toString());
    }

    private static View row(ListView list, String content) {
        // A ListView has no child rows until it is measured and laid out. The fixed 1000 by 4000
        // size gives it room to create the rows searched below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (content.equals(((TextView) row.findViewById(R.id.item_comment_content)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no comment " + content);
    }

    @Test
    public void shareFailsWithoutWeChatAndReportReachesTheServer() {
        Store.Packet p = openable();
        Activity page = open(p.id);
        click(page, R.id.wechat_friend_rel);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // The report count is noted before reporting, so the new report is expected at that index.
        int reports = store.reports.size();
        click(page, R.id.action_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<View> options = new java.util.ArrayList<>();
        // findViewsWithText takes an ArrayList, hence the cast of the list declared above.
        popup.getContentView().findViewsWithText((java.util.ArrayList<View>) options, "虚假信息", View.FIND_VIEWS_WITH_TEXT);
        options.get(0).performClick();
        Screens.idle();
        assertEquals("已举报", ShadowToast.getTextOfLatestToast());
        Store.Report r = store.reports.get(reports);
        assertEquals(p.ownerId, r.target);
        // The report targets the packet's owner, and the chosen option is recorded as type "3".
        assertEquals("3", r.reportType);
    }

    @Test
    public void grabbersAndPicturesOpenFromThePage() {
        Store.Packet p = openable();
        Activity page = open(p.id);
        click(page, R.id.right_iocn_rel);
        Activity grabbers = Screens.start(Screens.nextScreen(page));
        // The grabbed count is the shares minus those left. For example, five shares with three
        // left read "已领取2".
        int count = p.numbers - p.left;
        assertEquals("已领取" + count, text(grabbers, R.id.alreadlly_get));
        assertTrue(Screens.texts(grabbers).contains(me.nickname));
        ListView list = grabbers.findViewById(R.id.recyclerView);
        // The first grabber row is expected to be ME, whose profile opens with ME's id as the uid
        // extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Screens.idle();
        Intent profile = Screens.nextScreen(grabbers);
        assertEquals(UserMyDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(me.id), profile.getStringExtra("uid"));

        click(page, R.id.one_pic_iv);
        Intent intent = Screens.nextScreen(page);
        assertEquals(p.images, intent.getStringArrayListExtra("imageList"));
        Activity pictures = Screens.start(intent);
        // The picture browser starts at the first of the packet's images, e.g. "1/3" for three
        // pictures.
        assertEquals("1/" + p.images.size(), text(pictures, R.id.image_browse_index_tv));
        ViewGroup pager = pictures.findViewById(R.id.image_browse_vp);
        assertNotNull(pager.getChildAt(0));
    }
}
