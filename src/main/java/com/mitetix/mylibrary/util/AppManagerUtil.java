package com.mitetix.mylibrary.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity栈管理
 */
public class AppManagerUtil {
    private static final AppManagerUtil INSTANCE = new AppManagerUtil();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppManagerUtil getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 某个Activity是否还在栈中（未结束）
     */
    public synchronized boolean isExistActivity(Class<?> cls) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next().get();
            if (activity == null || activity.isDestroyed()) {
                it.remove();
            } else if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
