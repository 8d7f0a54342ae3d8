/*
 * Tests another user's page as seen by ME: the post list, the follow toggle, chat, report and
 * block. Setup creates ME and OWNER once and gives OWNER one post with an image. ownersPage logs
 * ME in and starts the page with OWNER's id as the "uid" extra. followChatBlockAndReport is one
 * ordered sequence where each step relies on the state left by the one before, and it ends with ME
 * blocking nobody.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.api;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.click;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.login;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An ordinary user's page: posts, follow, chat, block and report. */
@RunWith(RobolectricTestRunner.class)
public class UserMyDetailActivityTest {
    private static final String ME = "13900130021", OWNER = "13900130022";
    private Store store;

    @Before
    public void server() {
        store = StubServer.startOnce();
        if (store.userByMobile(ME) == null) {
            user(ME);
            user(OWNER);
            // images is a JSON array of objects with a url field, here one picture under
            // Store.BASE.
            api(OWNER, "my/release", "content=第一条动态&images=[{\"url\":\"" + Store.BASE + "/uploads/packet-1.png\"}]");
        }
    }

    /** Opens the owner's page as ROUTE-PROFILE does, logged in as ME. */
    private Activity ownersPage() {
        login(ME);
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserMyDetailActivity.class)
                .putExtra("uid", String.valueOf(store.userByMobile(OWNER).id)));
    }

    @Test
    public void pageShowsTheUserAndOpensAPost() {
        Activity page = ownersPage();
        assertTrue(Screens.texts(page).containsAll(java.util.Arrays.asList(OWNER, "第一条动态")));
        ListView posts = page.findViewById(R.id.listView);
        // Clicking item 0 of the list opens the post detail; the intent is checked and then
        // started to show the post text.
        posts.performItemClick(posts.getChildAt(0), 0, 0);
        Intent open = Screens.nextScreen(page);
        assertEquals(UserDetailOpenActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(Screens.texts(Screens.start(open)).contains("第一条动态"));
    }

    @Test
    public void followChatBlockAndReport() {
        Activity page = ownersPage();
        Store.User owner = store.userByMobile(OWNER), me = store.userByMobile(ME);
        // The same icon toggles the follow: the first press adds the follow record and the second
        // removes it.
        page.findViewById(R.id.action_right_img_xin).performClick();
        Screens.idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store.follows.stream().anyMatch(f -> f.from == me.id && f.to == owner.id));
        page.findViewById(R.id.action_right_img_xin).performClick();
        Screens.idle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store.follows.stream().noneMatch(f -> f.from == me.id && f.to == owner.id));
        page.findViewById(R.id.action_right_img).performClick();
        Screens.idle();
        // Chat opens a one-to-one session whose account is "u" followed by the user id; for
        // example, id 42 gives "u42".
        assertEquals("u" + owner.id, NimUIKit.getP2PSessionAccount());

        page.findViewById(R.id.action_right_img3).performClick();
        Screens.idle();
        // report_tv opens a popup window, and the reason is picked from that window's content view
        // by its text.
        ShadowDialog.getLatestDialog().findViewById(R.id.report_tv).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "虚假信息");
        Screens.idle();
        assertEquals("已举报", ShadowToast.getTextOfLatestToast());
        // The newest report is the last element of the list.
        Store.Report report = store.reports.get(store.reports.size() - 1);
        // Joins three fields into one string so a single assertion shows all of them; for example,
        // ME 5 reporting OWNER 6 with type 3 gives "5>6:3".
        assertEquals(me.id + ">" + owner.id + ":3", report.from + ">" + report.target + ":" + report.reportType);

        page.findViewById(R.id.action_right_img3).performClick();
        Screens.idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("拉黑该用户", ((TextView) menu.findViewById(R.id.black_tv)).getText().toString());
        menu.findViewById(R.id.black_tv).performClick();
        Screens.idle();
        assertEquals("设置黑名单成功", ShadowToast.getTextOfLatestToast());
        // Blocking closes the page, so a fresh page is started below to see the blocked state.
        assertTrue(page.isFinishing());

        page = ownersPage();
        page.findViewById(R.id.action_right_img).performClick();
        Screens.idle();
        // While blocked, chat is refused with a toast instead of opening a session, and the menu
        // entry switches to unblock.
        assertEquals("该用户禁止聊天", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.action_right_img3).performClick();
        Screens.idle();
        menu = ShadowDialog.getLatestDialog();
        assertEquals("取消拉黑", ((TextView) menu.findViewById(R.id.black_tv)).getText().toString());
        menu.findViewById(R.id.black_tv).performClick();
        Screens.idle();
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        // After unblocking, no block from ME remains, which leaves setup state clean for reruns.
        assertTrue(store.blocks.stream().noneMatch(b -> b.from == me.id));
    }
}
