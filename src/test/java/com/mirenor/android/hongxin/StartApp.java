package com.mirenor.android.hongxin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The start (README): launches the app under Robolectric as Android would, lets the flow run and
 * prints the screen that shows and its visible texts. Not a test: surefire's pattern leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StubServer.startOnce();
        Activity shown = Screens.follow(Screens.launch());
        System.out.println("Screen showing: " + shown.getClass().getName());
        for (String text : Screens.texts(shown)) {
            System.out.println("  " + text);
        }
    }
}
