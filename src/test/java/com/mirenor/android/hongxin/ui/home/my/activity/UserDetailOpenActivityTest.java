/*
 * Tests the post detail screen against one post created in setup. A viewer, ME, and an owner,
 * OWNER, are registered through the server API, and OWNER publishes a post with one picture. Each
 * test opens UserDetailOpenActivity with the post id passed as a String. It then checks both the
 * toasts and the store: likes, a comment and a reply, the follow toggle, the chat session,
 * sharing, and the picture browser. The last test covers the owner's own post and an id with no
 * post.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.packet.activity.ImageBrowseActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.api;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.login;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post's detail: likes, comments and replies, follow, chat and pictures. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailOpenActivityTest {
    private static final String ME = "13900130041", OWNER = "13900130042";
    private Store store;

    @Before
    public void server() {
        store = StubServer.startOnce();
        // The store outlives single tests, so users and the post are created only when ME does not
        // exist yet; repeating this would register again and publish a second post.
        if (store.userByMobile(ME) == null) {
            user(ME);
            user(OWNER);
            // The images field is a JSON array holding one upload URL, which the browse test
            // expects back.
            api(OWNER, "my/release", "content=看我的新动态&images=[{\"url\":\"" + Store.BASE + "/uploads/packet-2.png\"}]");
        }
    }

    private Store.Post post() {
        // Returns the first post by OWNER; setup publishes exactly one.
        for (Store.Post p : store.posts.values()) if (p.userId == store.userByMobile(OWNER).id) return p;
        throw new IllegalStateException("no post");
    }

    /** Opens the owner's post as its starters do (the post id as a String), logged in as the given user. */
    private Activity open(String mobile, String postId) {
        login(mobile);
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserDetailOpenActivity.class).putExtra("commentId", postId));
    }

    private static void send(Dialog sheet, String text) {
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText(text);
        sheet.findViewById(R.id.send_tv).performClick();
        // idle lets the request and its reply finish before the caller checks the toast.
        Screens.idle();
    }

    @Test
    public void postTakesLikesCommentsAndReplies() {
        Store.Post post = post();
        Activity detail = open(ME, String.valueOf(post.id));
        // The owner's name shows as the mobile, since no nickname was set, and "0" is the like
        // count before any like.
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList(OWNER, "看我的新动态", "0")));
        detail.findViewById(R.id.heart_rel).performClick();
        Screens.idle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // Likes are keyed by the liking user's id.
        assertTrue(post.likes.containsKey(store.userByMobile(ME).id));
        assertTrue(Screens.texts(detail).contains("1"));

        detail.findViewById(R.id.comment_rel).performClick();
        Screens.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // A lone space counts as empty and is refused.
        send(sheet, " ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send(sheet, "写得好");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        ListView comments = sheet.findViewById(R.id.comment_list);
        // Tapping the first comment's text puts the sheet into reply mode. The hint then names the
        // commenter, here ME's mobile.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.item_comment_content).performClick();
        assertEquals("回复" + ME + ":", ((EditText) sheet.findViewById(R.id.dialog_comment_et)).getHint().toString());
        send(sheet, "谢谢");
        // This likes the first comment, which the likes count checks below.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.item_comment_zan_lin).performClick();
        Screens.idle();
        Store.Comment first = null, reply = null;
        for (Store.Comment c : store.comments.values()) {
            // Comments of type 1 on this post are split by pid: 0 is the top-level comment,
            // anything else the reply.
            if (c.type == 1 && c.aid == post.id) {
                if (c.pid == 0) first = c; else reply = c;
            }
        }
        assertEquals("写得好|谢谢", first.content + "|" + reply.content);
        // The reply's pid points at the first comment's id.
        assertEquals(first.id, reply.pid);
        assertEquals(1, first.likes.size());
    }

    @Test
    public void authorIsFollowedChattedSharedAndPicturesOpen() {
        Activity detail = open(ME, String.valueOf(post().id));
        detail.findViewById(R.id.focus_rel).performClick();
        Screens.idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // A second tap on the same button undoes the follow.
        detail.findViewById(R.id.focus_rel).performClick();
        Screens.idle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.chat_rel).performClick();
        Screens.idle();
        // The chat opens a P2P session whose account is u followed by the owner's id.
        assertEquals("u" + store.userByMobile(OWNER).id, NimUIKit.getP2PSessionAccount());
        detail.findViewById(R.id.wechat_friend_rel).performClick();
        Screens.idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast()); // no WeChat here
        GridView pictures = detail.findViewById(R.id.icon_gv);
        // The first picture opens the image browser with the post's single URL.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Intent browse = Screens.nextScreen(detail);
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(Arrays.asList(Store.BASE + "/uploads/packet-2.png"), browse.getStringArrayListExtra("imageList"));
    }

    @Test
    public void ownPostRefusesChatAndAMissingPostIsTold() {
        // The owner views their own post here.
        Activity detail = open(OWNER, String.valueOf(post().id));
        detail.findViewById(R.id.chat_rel).performClick();
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        // Id 999999 is expected to have no post.
        Activity missing = open(OWNER, "999999");
        assertEquals("动态不存在", ShadowToast.getTextOfLatestToast());
        // with no post loaded, follow and like do nothing
        missing.findViewById(R.id.focus_rel).performClick();
        Screens.idle();
        missing.findViewById(R.id.heart_rel).performClick();
        Screens.idle();
        // The toast is still the not-found one, so neither tap produced a new message.
        assertEquals("动态不存在", ShadowToast.getTextOfLatestToast());
    }
}
