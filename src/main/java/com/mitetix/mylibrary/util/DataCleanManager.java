/*
 * Measures and empties the app's internal and external cache directories, recursing into
 * subfolders, and turns byte counts into text. The external cache is counted or cleared only while
 * external storage is mounted. Deleting keeps the top directory and removes only what is inside
 * it.
 */
package com.mitetix.mylibrary.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理
 */
public class DataCleanManager {

    /**
     * 应用内部缓存与外部缓存的总大小
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除应用内部缓存与外部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 文件夹大小的文字
     */
    public static String getFolderSizeStr(File file) {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 删除图片文件夹里的全部内容，文件夹本身保留
     */
    public static void deleteImageDir(File dir) {
        // Works like the cache clear: the contents go and the folder stays. A null or
        // non-directory argument does nothing.
        deleteDir(dir);
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null on an I/O error or without read access, and then nothing is
        // deleted.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete fails on a directory that still
                // has entries. Failed deletes are ignored.
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing file counts as zero, so an absent external cache directory adds
        // nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转为KB/MB/GB文字，不足1KB时为"0MB"
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and uses the first unit whose value is at least 1, rounded
        // half-up to two places. For example, 1536 bytes gives "1.50KB", 3145728 bytes gives
        // "3.00MB", and 500 bytes stops at the first check.
        double kb = size / 1024;
        if (kb < 1) {
            return "0MB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
