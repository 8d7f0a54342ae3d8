// Stand-in for bither's NativeUtil (libjpeg compressor): compresses with Bitmap.compress instead.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    /**
     * Decodes the image at {@code srcPath} and writes it as a JPEG of the given quality (0-100) to
     * {@code destPath}. Nothing is written when the source does not decode or the file cannot be
     * written; the callers check for the output file.
     */
    public static void compressBitmap(String srcPath, String destPath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            Log.e("NativeUtil", "cannot decode " + srcPath);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Log.e("NativeUtil", "cannot write " + destPath, e);
        }
    }
}
