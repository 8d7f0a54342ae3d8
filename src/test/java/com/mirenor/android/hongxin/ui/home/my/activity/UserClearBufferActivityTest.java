/*
 * Writes a 3000-byte file into the gridview folder on external storage and a 5000-byte file into
 * the app cache directory. It opens the cache screen from general settings and checks the sizes
 * shown. It then clears each cache in turn, checking that the file is gone and that its size now
 * reads 0MB.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;


import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** General settings, then the cache screen: it measures the picture folder and the app cache and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class UserClearBufferActivityTest {

    /**
     * Creates the folder if needed and writes the given number of zero bytes to cached.jpg. A
     * second call in the same folder overwrites that file.
     */
    private static File file(File dir, int bytes) throws IOException {
        dir.mkdirs();
        File f = new File(dir, "cached.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theCacheScreenShowsTheSizesAndClearsEachCache() throws IOException {
        File picture = file(new File(Environment.getExternalStorageDirectory(), "gridview"), 3000);
        File other = file(RuntimeEnvironment.getApplication().getCacheDir(), 5000);

        Activity common = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserCommonUsageActivity.class));
        common.findViewById(R.id.storage_rel).performClick();
        Activity buffer = Screens.start(Screens.nextScreen(common));
        // 3000 / 1024 = 2.9297, shown as 2.93KB, so the folder is measured from this one file.
        assertEquals("2.93KB", text(buffer, R.id.pic_cache));
        // The exact figure is not asserted, only that the 5000 bytes written make it non-zero.
        assertNotEquals("0MB", text(buffer, R.id.other_cache));

        buffer.findViewById(R.id.img_storage_rel).performClick();
        // Runs the main looper's queued work, so the toast and the size refresh are done before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除图片缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(picture.exists());
        assertEquals("0MB", text(buffer, R.id.pic_cache));

        buffer.findViewById(R.id.other_storage_rel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除其他缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(other.exists());
        assertEquals("0MB", text(buffer, R.id.other_cache));
    }
}
