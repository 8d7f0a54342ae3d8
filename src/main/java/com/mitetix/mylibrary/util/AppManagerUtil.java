package com.mitetix.mylibrary.util;

import com.mitetix.mylibrary.base.ActivityManager;

/**
 * Activity栈管理: the one stack is {@link ActivityManager}.
 */
public class AppManagerUtil {

    public static ActivityManager getAppManager() {
        return ActivityManager.getInstance();
    }
}
