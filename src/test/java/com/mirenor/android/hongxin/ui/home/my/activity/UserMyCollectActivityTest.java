/*
 * Checks that the collection screen lists posts the user liked. Setup runs only once per server:
 * if ME does not exist yet, it creates ME and votes through the red/vote API on every post owned
 * by user 13800000001. The test then opens the collection from the my tab and expects that
 * author's post texts.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.api;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.fromMyTab;
import static com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivityTest.user;
import static org.junit.Assert.assertTrue;

/** My collection: what I liked. */
@RunWith(RobolectricTestRunner.class)
public class UserMyCollectActivityTest {
    private static final String ME = "13900130061";

    @Before
    public void server() {
        Store store = StubServer.startOnce();
        // The null check keeps the seeding from running twice, since the server and its users
        // persist across tests once started.
        if (store.userByMobile(ME) == null) {
            user(ME);
            for (Store.Post p : store.posts.values()) {
                // One vote goes out per post of 13800000001, with the post id in the body.
                if (p.userId == store.userByMobile("13800000001").id) api(ME, "red/vote", "type=2&id=" + p.id);
            }
        }
    }

    @Test
    public void likedPostsAreListed() {
        Activity collect = fromMyTab(ME, R.id.user_my_collect_rel);
        assertTrue(Screens.texts(collect).containsAll(Arrays.asList("我的收藏", "红包达人", "每天发红包", "今天在天安门附近发了红包")));
    }
}
