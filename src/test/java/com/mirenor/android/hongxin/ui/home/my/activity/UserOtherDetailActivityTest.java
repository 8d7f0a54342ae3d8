/*
 * Drives the other-user detail screen against the stub server's store. It covers a VIP seed user's
 * page started directly with a uid extra, the same page after recreation, and the logged-in user's
 * own page reached through the my tab. The @Before only makes sure the server runs and the test's
 * user exists, so each test logs in or walks from the my tab itself. The helpers click, fromMyTab,
 * login, tap and user come from UserInfoActivityTest.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mitetix.mylibrary.entity.RedPacketCircleBean;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.click;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.fromMyTab;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.login;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.tap;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A VIP's page with its posts and business-card tabs, and my own page. */
@RunWith(RobolectricTestRunner.class)
public class UserOtherDetailActivityTest {
    /**
     * A mobile used only by this class, so this user's visits and empty card do not mix with the
     * users of other test classes; user() creates it on demand.
     */
    private static final String ME = "13900130031";
    private Store store;

    @Before
    public void server() {
        // The returned store is read directly by the tests to look up seed users, cards and posts.
        store = StubServer.startOnce();
        user(ME);
    }

    @Test
    public void vipPageShowsPostsCardAndVisitors() {
        login(ME);
        Store.User vip = store.userByMobile("13800000001");
        Activity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserOtherDetailActivity.class)
                .putExtra("uid", String.valueOf(vip.id)).putExtra("isCard", true));
        assertTrue(Screens.texts(page).containsAll(Arrays.asList("红包达人", "每天发红包", "红包达人的小店", "北京市东城区")));
        page.findViewById(R.id.phone_iv).performClick();
        // The phone icon opens a confirm dialog, and only its sure button starts the dial intent,
        // whose data is a tel: URI of the VIP's mobile.
        ShadowDialog.getLatestDialog().findViewById(R.id.notice_sure).performClick();
        assertEquals("tel:13800000001", shadowOf(page).getNextStartedActivity().getDataString());

        Screens.idle();
        page.findViewById(R.id.action_right_img).performClick();
        Screens.idle();
        // The chat button opens a P2P session whose account is "u" followed by the store id, so a
        // VIP with id 5 gives "u5".
        assertEquals("u" + vip.id, NimUIKit.getP2PSessionAccount());
        page.findViewById(R.id.detail_rel).performClick();
        Screens.idle();
        // The lookup is scoped to the pager so that the listView id resolves to the posts list
        // inside it.
        ListView posts = page.findViewById(R.id.record_viewpager).findViewById(R.id.listView);
        assertTrue(Screens.texts(page).contains("今天在天安门附近发了红包"));
        posts.performItemClick(posts.getChildAt(0), 0, 0);
        Intent open = Screens.nextScreen(page);
        assertTrue(Screens.texts(Screens.start(open)).contains("今天在天安门附近发了红包"));

        // I am among the visitors now; my avatar opens my (ordinary) page
        tap((RecyclerView) page.findViewById(R.id.recyclerView), 0);
        Intent mine = Screens.nextScreen(page);
        // Visitor avatars do not reopen this screen: an ordinary user's avatar opens
        // UserMyDetailActivity, carrying that user's id as the uid extra.
        assertEquals(UserMyDetailActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(String.valueOf(store.userByMobile(ME).id), mine.getStringExtra("uid"));
    }

    @Test
    public void theUsersPostsComeBackWhenTheScreenIsRecreated() {
        login(ME);
        Store.User vip = store.userByMobile("13800000001");
        ActivityController<UserOtherDetailActivity> page = Robolectric.buildActivity(UserOtherDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserOtherDetailActivity.class).putExtra("uid", String.valueOf(vip.id))).setup();
        Screens.idle();
        // recreate tears the activity down and builds it again, and idle lets any reload finish
        // before the posts' text is checked.
        page.recreate();
        Screens.idle();
        assertTrue(Screens.texts(page.get()).contains("今天在天安门附近发了红包"));
    }

    @Test
    public void myOwnCardCanBeEditedAndItsLinkOpened() {
        Activity page = fromMyTab("13800000001", R.id.person_main_page);
        Store.Card card = null;
        // Picks this seed user's card from the store; if there are several, the last match wins.
        for (Store.Card c : store.cards.values()) if (c.userId == store.userByMobile("13800000001").id) card = c;
        page.findViewById(R.id.modify_tv).performClick();
        Intent modify = Screens.nextScreen(page);
        assertEquals(UserModifyCardActivity.class.getName(), modify.getComponent().getClassName());
        // The edit button hands the card over as a parcelable extra named cardBean, compared here
        // by its title.
        assertEquals(card.title, ((RedPacketCircleBean) modify.getParcelableExtra("cardBean")).getTitle());
        Screens.idle();
        page.findViewById(R.id.link_title).performClick();
        // Tapping the link title starts an intent whose data is the card's url.
        assertEquals(card.url, shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void myOwnPageOffersPublishingAndVip() {
        Activity page = fromMyTab(ME, R.id.person_main_page);
        // A fresh user has no card, so the no-card placeholder shows, and the user's mobile
        // appears among the page texts.
        assertTrue(Screens.texts(page).containsAll(Arrays.asList(ME, "暂无名片")));
        page.findViewById(R.id.action_right_img2).performClick();
        assertEquals(UserPublishDetailActivity.class.getName(), Screens.nextScreen(page).getComponent().getClassName());
        Screens.idle();
        page.findViewById(R.id.open_vip).performClick();
        assertEquals(UserVipActivity.class.getName(), Screens.nextScreen(page).getComponent().getClassName());
    }
}
