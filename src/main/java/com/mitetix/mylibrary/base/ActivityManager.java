/*
 * A process-wide singleton that tracks activities on a static stack so they can be finished one at
 * a time, by class, all except one, or all together. addActivity pushes and creates the stack on
 * first use. removeAllActivity sets it back to null, so every reader checks for null before
 * touching it. The instance methods lock the manager and, inside, the stack itself. getTopActivity
 * reports the most recently added entry.
 */
package com.mitetix.mylibrary.base;

import android.app.Activity;

import com.blankj.ALog;

import java.util.Iterator;
import java.util.Stack;

public class ActivityManager {

    /**
     * Shared by all callers because it is static. It is null until the first addActivity and again
     * after removeAllActivity.
     */
    private volatile static Stack<Activity> mActivityList;
    private volatile static ActivityManager mActivityManager;


    private ActivityManager() {
    }


    /**
     * Lazy creation under the class lock, so concurrent first calls still end up with one
     * instance.
     */
    public static synchronized ActivityManager getInstance() {
        if(null == mActivityManager) {
            mActivityManager = new ActivityManager();
        }

        return mActivityManager;
    }

    public synchronized void addActivity(Activity activity) {
        if(null == mActivityList) {
            mActivityList = new Stack<Activity>();
        }

        synchronized (mActivityList) {
            mActivityList.add(activity);
        }
    }


    public synchronized void removeActivity(Activity activity) {
        if(null == activity) {
            return;
        }
        if (null != mActivityList && mActivityList.size() != 0) {
            synchronized (mActivityList) {
                if(!activity.isFinishing()){
                    activity.finish();
                    mActivityList.remove(activity);
                }
                    ALog.e("activityManager结束了一个页面:" + activity.getClass().getSimpleName());
            }
        }
    }

    /**
     * Finishes every tracked activity except selfActivity, compared by reference, and leaves only
     * that one in the stack. Example: with the stack [A, B, C] and self B, A and C are finished
     * and dropped, leaving [B].
     */
    public synchronized void removeActivitySaveSelf(Activity selfActivity) {
        if (null == mActivityList || mActivityList.size() == 0) {
            return;
        }
        synchronized (mActivityList) {
            try {
                Iterator iterator = mActivityList.iterator();

                while (iterator.hasNext()) {
                    Activity activity = (Activity) iterator.next();
                    if (activity != selfActivity) {
                        // 先通过迭代器移除, 再直接结束页面, 不在迭代中修改集合
                        iterator.remove();
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                        ALog.e("activityManager结束了一个页面:" + activity.getClass().getSimpleName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Matches the exact runtime class with equals, so a subclass of cls is not matched. Only the
     * first match is handled, because of the break.
     */
    public synchronized void removeActivity(Class<?> cls) {
        if (null == mActivityList || mActivityList.size() == 0) {
            return;
        }

        synchronized (mActivityList) {
            try {
                Iterator iterator = mActivityList.iterator();

                while (iterator.hasNext()) {
                    Activity activity = (Activity) iterator.next();
                    if (activity.getClass().equals(cls)) {
                        removeActivity(activity);
                        iterator.remove();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void removeAllActivity() {
        if(null != mActivityList && mActivityList.size() >= 0) {
            Iterator iterator = mActivityList.iterator();

            while(iterator.hasNext()) {
                Activity activity = (Activity)iterator.next();
                activity.finish();
                iterator.remove();
            }
            // Dropping the emptied stack makes the next addActivity start a fresh one.
            mActivityList = null;
        }
    }

    /**
     * 某个Activity是否还在栈中（未结束）
     */
    public synchronized boolean isExistActivity(Class<?> cls) {
        // The class is compared by identity, and entries that are finishing or destroyed do not
        // count, so a stale entry still in the stack reports false.
        if (null != mActivityList) {
            for (Activity activity : mActivityList) {
                if (activity.getClass() == cls && !activity.isFinishing() && !activity.isDestroyed()) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized Activity getTopActivity() {
        // peek returns the last activity added, or null when the stack is empty or not created
        // yet.
        return null != mActivityList && mActivityList.size() > 0 ? (Activity)mActivityList.peek() : null;
    }

    public int size() {
        return null != mActivityList ? mActivityList.size() : 0;
    }

}
