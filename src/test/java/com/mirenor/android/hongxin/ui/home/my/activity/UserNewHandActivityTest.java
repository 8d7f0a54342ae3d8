/*
 * Starts the beginner guide directly, checks its title and the URL its web view loaded, and checks
 * that the back button finishes it.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;


import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The beginner guide (no screen of the app starts it): its page in the web view, and back. */
@RunWith(RobolectricTestRunner.class)
public class UserNewHandActivityTest {

    @Test
    public void theGuideLoadsItsPageAndBackClosesIt() {
        Activity guide = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserNewHandActivity.class));
        assertTrue(Screens.texts(guide).contains("新手必看"));
        WebView web = guide.findViewById(R.id.offensive_wb);
        // The shadow WebView records the last URL passed to it without loading anything.
        assertEquals("http://www.baidu.com", shadowOf(web).getLastLoadedUrl());
        guide.findViewById(R.id.action_back).performClick();
        // lets ButterKnife take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
    }
}
