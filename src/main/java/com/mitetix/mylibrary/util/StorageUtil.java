package com.mitetix.mylibrary.util;

import android.os.Environment;

/**
 * 存储目录
 */
public class StorageUtil {

    /**
     * 下载文件保存的目录
     */
    public static String DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
}
