/*
 * Tests the about screen's version label and its update check, which compares the app's version
 * with the store version held in the stub server's config. about opens settings and follows its
 * about row; checkUpdate taps the update row and idles. A newer store version must show a dialog
 * whose confirm button opens the store page. The same version must show a toast, and a stopped
 * server must show nothing.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;


import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About: the version, and the update check against the app store's page that the replacement server holds. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * Config key holding the store version for this package; tests put 1.0.0 back after changing
     * it.
     */
    private static final String STORE_KEY = "store_version.com.mirenor.android.hongxin";

    @Before
    public void server() {
        StubServer.startOnce();
    }

    /** Settings, then its about row. */
    private static Activity about() {
        Activity settings = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class));
        settings.findViewById(R.id.set_about_rel).performClick();
        Screens.idle();
        return Screens.start(Screens.nextScreen(settings));
    }

    private static void checkUpdate(Activity about) {
        about.findViewById(R.id.update_rel).performClick();
        Screens.idle();
    }

    @Test
    public void aNewerStoreVersionShowsTheUpdateDialogWhichOpensTheStorePage() {
        // 1.0.1 is newer than the installed 1.0.0; the finally block resets it so that other tests
        // see the same version.
        StubServer.state().config.put(STORE_KEY, "1.0.1");
        try {
            Activity about = about();
            assertEquals("点点就购 V1.0.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
            checkUpdate(about);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("发现新版本，是否更新？", ((TextView) dialog.findViewById(R.id.learn_msg)).getText().toString());
            dialog.findViewById(R.id.learn_sure).performClick();
            assertFalse(dialog.isShowing());
            Intent store = shadowOf(about).getNextStartedActivity();
            // The expected URL is the checker's store prefix plus the package name.
            assertEquals("https://play.google.com/store/apps/details?id=com.mirenor.android.hongxin", store.getDataString());
        } finally {
            StubServer.state().config.put(STORE_KEY, "1.0.0");
        }
    }

    @Test
    public void theSameVersionToastsThatThereIsNoUpdateAndNoAnswerShowsNothing() {
        Activity about = about();
        checkUpdate(about);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // With the server down, the check gets no answer: no toast appears and no dialog is left
        // open.
        StubServer.stop();
        checkUpdate(about);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
