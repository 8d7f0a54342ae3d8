/*
 * Tests the business circle screen reached from the map tab, and the commission detail screen of a
 * card. Each test makes a fresh user with a zero balance and logs in. It then either opens the
 * circle by tapping the map tab's icon (circleFromMapTab) or starts the detail screen directly,
 * with the card id as the BusinessId string extra. The seed card is found in the shared stub store
 * by its owner's mobile. row() scrolls the circle list to find that card's row. Data a test adds
 * to the store is removed in a finally block, so later tests see the seeded set.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserVipActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserVipActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserLandTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The city business circle from the map tab and a card's commission details (share and invite). */
@RunWith(RobolectricTestRunner.class)
public class CityShopCircleActivityTest {

    @Test
    public void circleListsTheCardsAndOpensTheirCommissionAndOwnerPages() {
        Store.User me = UserVipActivityTest.freshUser("13900150021", "0.00");
        Activity circle = circleFromMapTab(me.mobile);
        Store.Card card = seedCard();
        View row = row(circle);
        assertEquals(card.title, ((TextView) row.findViewById(R.id.circle_title_tv)).getText().toString());
        // The commission label is the fixed prefix followed by the amount with two decimals.
        assertEquals("白嫖金 ¥50.00", ((TextView) row.findViewById(R.id.circle_commission_tv)).getText().toString());
        click(row.findViewById(R.id.circle_commission_tv));
        Intent commission = Screens.nextScreen(circle);
        assertEquals(SlaveMoneyDetailActivity.class.getName(), commission.getComponent().getClassName());
        // The card id travels as a string extra, not an int, so the comparison uses
        // String.valueOf.
        assertEquals(String.valueOf(card.id), commission.getStringExtra("BusinessId"));
        click(row.findViewById(R.id.circle_item_lin));
        Intent owner = Screens.nextScreen(circle);
        assertEquals(UserOtherDetailActivity.class.getName(), owner.getComponent().getClassName());
        assertEquals(String.valueOf(card.userId), owner.getStringExtra("uid"));
        // The owner page opened from a circle row carries isCard set to true.
        assertTrue(owner.getBooleanExtra("isCard", false));
    }

    @Test
    public void loadingMoreAppendsTheNextPageOnly() {
        Store store = StubServer.startOnce();
        Store.User me = UserVipActivityTest.freshUser("13900150025", "0.00");
        // Ten cards owned by the fresh user, with ids 990000 to 990009, make the store hold more
        // cards than one page. The ids are kept so exactly these are removed afterwards.
        List<Integer> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Store.Card c = new Store.Card();
            c.id = 990000 + i;
            c.userId = me.id;
            c.title = "第" + i + "张名片";
            store.cards.put(c.id, c);
            added.add(c.id);
        }
        try {
            CityShopCircleActivity circle = (CityShopCircleActivity) circleFromMapTab(me.mobile);
            RecyclerView list = circle.findViewById(R.id.inc_rcv);
            // The first page is expected to hold ten items.
            assertEquals(10, list.getAdapter().getItemCount());
            // The load-more handler is called directly, with a null argument, instead of through a
            // swipe.
            circle.onLoadmore(null);
            Screens.idle();
            // After loading more, the adapter must hold exactly as many items as the store has
            // cards. If the first page had been appended again, the count would exceed the store's
            // size.
            assertEquals(store.cards.size(), list.getAdapter().getItemCount());
        } finally {
            // The store outlives this test through StubServer.startOnce, so the extra cards are
            // taken out even when an assertion fails.
            for (Integer id : added) store.cards.remove(id);
        }
    }

    @Test
    public void nonVipUserIsOfferedVipInsteadOfPublishing() {
        Store.User me = UserVipActivityTest.freshUser("13900150022", "0.00");
        Activity circle = circleFromMapTab(me.mobile);
        // A non-VIP account tapping the publish button gets a dialog offering VIP instead of a
        // publish screen.
        click(circle.findViewById(R.id.action_right_img));
        Screens.idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("VIP用户才能加入商业圈，现在购买？", ((TextView) offer.findViewById(R.id.dialog_content)).getText().toString());
        click(offer.findViewById(R.id.notice_sure));
        assertEquals(UserVipActivity.class.getName(), Screens.nextScreen(circle).getComponent().getClassName());
    }

    @Test
    public void sharingACardPaysTheSharerForEachNewViewer() throws Exception {
        // The zero starting balance makes the single paid view below leave the balance at exactly
        // 0.10.
        Store.User me = UserVipActivityTest.freshUser("13900150023", "0.00");
        Store.Card card = seedCard();
        Screens.saveLogin(me.mobile, "123456");
        Screens.follow(Screens.launch());
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SlaveMoneyDetailActivity.class)
                .putExtra("BusinessId", String.valueOf(card.id)));
        List<String> texts = Screens.texts(detail);
        // The detail lists a total of 50.00 and a commission of 0.10 for each valid viewer.
        assertTrue(texts.toString(), texts.contains("总计:¥50.00") && texts.contains("红包达人") && texts.contains("获得佣金=0.10x有效浏览人数"));
        click(detail.findViewById(R.id.slave_invite));
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("任何人通过您转发的链接，点击浏览后您将获得“佣金=0.10x有效浏览人数”",
                ((TextView) invite.findViewById(R.id.message)).getText().toString());
        click(invite.findViewById(R.id.wechat_friend_rel));
        Screens.idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast()); // no WeChat client here
        // The failed share still leaves the store recording this user as a sharer of the card.
        assertTrue(card.sharers.contains(me.id));
        // A friend opens the shared link in a browser: the sharer earns the per-view commission.
        HttpURLConnection page = (HttpURLConnection) new URL(Store.BASE + "/share/card/" + card.id + "/" + me.id).openConnection();
        assertEquals(200, page.getResponseCode());
        // A zero balance plus one view at 0.10 gives "0.10". toPlainString keeps the BigDecimal
        // out of exponent notation.
        assertEquals("0.10", me.money.toPlainString());
        Activity again = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SlaveMoneyDetailActivity.class)
                .putExtra("BusinessId", String.valueOf(card.id)));
        // Reopening the detail shows the one view as one valid preview.
        assertTrue(Screens.texts(again).contains("已获得1次有效预览"));
    }

    @Test
    public void aCardsCommentShowsItsReply() {
        Store.User me = UserVipActivityTest.freshUser("13900150024", "0.00");
        Screens.saveLogin(me.mobile, "123456");
        Screens.follow(Screens.launch());
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), SlaveMoneyDetailActivity.class)
                .putExtra("BusinessId", String.valueOf(seedCard().id)));
        send(comments(detail), "名片不错");
        click(firstComment(detail).findViewById(R.id.item_comment_reply));
        send(ShadowDialog.getLatestDialog(), "谢谢支持");
        View comment = firstComment(detail);
        assertEquals("名片不错", ((TextView) comment.findViewById(R.id.item_comment_content)).getText().toString());
        assertEquals("谢谢支持", ((TextView) comment.findViewById(R.id.item_reply_content)).getText().toString());
    }

    /**
     * Each call taps comment_rel and returns the newest dialog, which is a new comment sheet.
     * Later reads therefore see comments sent by earlier calls.
     */
    private static Dialog comments(Activity detail) {
        click(detail.findViewById(R.id.comment_rel));
        Screens.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The newest comment's row in a newly opened comment sheet. */
    private static View firstComment(Activity detail) {
        ListView list = comments(detail).findViewById(R.id.comment_list);
        // getView with a null convertView builds the row straight from the adapter, so the sheet's
        // list need not be laid out.
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * Every send in these tests is expected to succeed and show the "评论成功" toast.
     */
    private static void send(Dialog sheet, String text) {
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText(text);
        click(sheet.findViewById(R.id.send_tv));
        Screens.idle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in and taps the map tab's business circle icon. */
    private static Activity circleFromMapTab(String mobile) {
        Screens.saveLogin(mobile, "123456");
        Activity main = Screens.follow(Screens.launch());
        click(main.findViewById(R.id.shop_circle_iv));
        Activity circle = Screens.start(Screens.nextScreen(main));
        assertEquals(CityShopCircleActivity.class, circle.getClass());
        return circle;
    }

    /** The list row of the seed card (13800000001's), scrolled into view. */
    private static View row(Activity circle) {
        RecyclerView list = circle.findViewById(R.id.inc_rcv);
        Store.Card card = seedCard();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the oldest card, listed last
        Screens.idle();
        // Only laid-out children are searched, so the target row must be on screen after the
        // scroll above.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (card.title.equals(((TextView) row.findViewById(R.id.circle_title_tv)).getText().toString())) return row;
        }
        throw new AssertionError("no row for " + card.title);
    }

    private static Store.Card seedCard() {
        Store s = StubServer.startOnce();
        // Returns the first card in the store's iteration order owned by the seed account. The
        // circle test expects that card's row to carry its title.
        for (Store.Card c : s.cards.values()) if (c.userId == s.userByMobile("13800000001").id) return c;
        throw new AssertionError("no seed card");
    }
}
