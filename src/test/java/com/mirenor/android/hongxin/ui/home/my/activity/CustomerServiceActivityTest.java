/*
 * Tests the customer service screen reached from the my tab, and how it and the blacklist screen
 * react to a token the server no longer knows. The first test logs in and opens the screen. It
 * checks that the phone, WeChat and QQ contacts from the server config are listed, then copies
 * one. The second rewrites the token in the saved user info and starts each screen directly,
 * expecting the expired-login toast.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer service from the my tab: the contacts the server holds, copied on tap; and a refused login on it and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void theContactsAreShownAndOneIsCopied() {
        Store store = StubServer.startOnce();
        Screens.saveLogin("13800000003", "123456");
        Activity main = Screens.follow(Screens.launch());
        main.findViewById(R.id.tab_my).performClick();
        Screens.idle();
        main.findViewById(R.id.kefu_icon).performClick();
        Activity service = Screens.start(Screens.nextScreen(main));
        assertTrue(Screens.texts(service).containsAll(Arrays.asList("官方客服电话:", store.config("service_phone", null),
                "客服微信:", store.config("service_wechat", null), "客服QQ:", store.config("service_qq", null))));

        RecyclerView rows = service.findViewById(R.id.customer_rcv);
        // Row 1 holds the WeChat contact, the value the clipboard must then hold.
        rows.getChildAt(1).findViewById(R.id.tv_copy).performClick();
        // Only the main looper is run, because the copy and its toast wait on no server answer.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(store.config("service_wechat", null), clipboard.getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginTheServerNoLongerKnowsIsRefusedOnCustomerServiceAndTheBlacklist() {
        StubServer.startOnce();
        Screens.saveLogin("13800000003", "123456");
        Screens.follow(Screens.launch());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dubracelet_dfkj", Context.MODE_PRIVATE);
        // user_info is the JSON the app saved at login; only its token is replaced, and the other
        // fields stay as they were.
        JSONObject info = JSON.parseObject(prefs.getString("user_info", ""));
        info.put("token", "expired-token");
        prefs.edit().putString("user_info", info.toJSONString()).commit();

        for (Class<?> screen : new Class<?>[]{CustomerServiceActivity.class, UserBlackPeopleActivity.class}) {
            ShadowToast.reset();
            Screens.start(new Intent(RuntimeEnvironment.getApplication(), screen));
            // The screen name is the assertion message, so a failure says which screen showed no
            // toast.
            assertEquals(screen.getSimpleName(), "登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        }
    }
}
