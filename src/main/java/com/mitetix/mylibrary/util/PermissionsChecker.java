/*
 * Checks whether one permission is granted and asks the user for it.
 */
package com.mitetix.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限检查
 */
public class PermissionsChecker {

    /**
     * The user's answer reaches the Activity's onRequestPermissionsResult with this code, so the
     * Activity must match on it there.
     */
    private static final int REQUEST_CODE = 0x100;

    /**
     * 是否缺少该权限
     */
    public boolean lacksPermissions(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 向用户申请开启该权限，context须为Activity
     */
    public void checkPsOpen(Context context, String permission) {
        // The cast throws ClassCastException for a non-Activity context, such as the application
        // context.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_CODE);
    }
}
