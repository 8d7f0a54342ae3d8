/*
 * Opens the guide row on the my tab of a logged-in seed user and starts the screen that row asks
 * for. It checks the screen's title and that its web view loaded exactly the link passed in the
 * starting intent. It also checks that the server answers that link and that the back button
 * finishes the screen.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mirenor.android.hongxin.MainActivityTest;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen, as its starters use it: a title and a link (here the my tab's guide row). */
@RunWith(RobolectricTestRunner.class)
public class UserOffensiveActivityTest {

    @Test
    public void showsTheTitleAndLoadsTheLinkTheServerGave() throws Exception {
        Activity main = MainActivityTest.open("13800000004", R.id.tab_my);
        main.findViewById(R.id.user_offensive_rel).performClick();
        Screens.idle();
        // The intent is kept before it is started, so the link extra chosen by the my tab can be
        // compared with what the web view loaded.
        Intent start = Screens.nextScreen(main);
        Activity page = Screens.start(start);
        assertEquals(UserOffensiveActivity.class, page.getClass());
        assertEquals("攻略", ((TextView) page.findViewById(R.id.action_title)).getText().toString());
        String link = start.getStringExtra("link");
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.offensive_wb)).getLastLoadedUrl());
        // The link is really requested over HTTP, so the test also fails when the link points
        // somewhere the server does not answer with 200.
        assertEquals(200, ((HttpURLConnection) new URL(link).openConnection()).getResponseCode());
        page.findViewById(R.id.action_back).performClick();
        assertTrue(page.isFinishing());
        Screens.idle();
    }
}
