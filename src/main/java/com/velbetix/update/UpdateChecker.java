/*
 * Reads the installed app's version name and starts a version-check task with it and the store
 * page URL for this package; the task runs asynchronously, so the method returns at once.
 */
package com.velbetix.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.update.CheckVersionAsyncTask;

/**
 * 检查新版本：查询应用商店里本应用的当前版本，有新版本时弹出更新提示
 */
public class UpdateChecker {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * 手动检查（带"检查中"进度框与超时），结果以对话框或提示告知
     */
    public static void checkForDialog(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The URL is the fixed prefix plus the package name, e.g.
        // details?id=com.mirenor.android.hongxin.
        new CheckVersionAsyncTask(context, versionName, false).execute(STORE_URL + context.getPackageName());
    }
}
