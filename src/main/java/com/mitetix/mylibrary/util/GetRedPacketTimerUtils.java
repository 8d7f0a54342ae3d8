package com.mitetix.mylibrary.util;

import android.os.CountDownTimer;

/**
 * 抢红包时间控制
 */
public class GetRedPacketTimerUtils extends CountDownTimer {

    public static GetRedPacketTimerUtils instance;
    private static boolean isJoin = false;
    private OnCounterListener mCounterLister;

    /**
     * Every call clears isJoin. Only the first call's listener and durations are used, and later
     * calls return that same timer.
     */
    public static GetRedPacketTimerUtils getInstance(OnCounterListener counterLister,long countdown, long countDownHint) {
        isJoin = false;
        if (instance == null) {
            syncInit(counterLister,countdown, countDownHint);
        }
        return instance;
    }

    /**
     * Checked again under the lock so concurrent first calls build only one timer.
     */
    private static synchronized void syncInit(OnCounterListener counterLister,long countdown, long countDownHint) {
        if (instance == null) {
            instance = new GetRedPacketTimerUtils(counterLister,countdown, countDownHint);
        }

    }

    public GetRedPacketTimerUtils(OnCounterListener counterLister, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        isJoin = false;
        this.mCounterLister = counterLister;
    }

    @Override
    public void onTick(long l) {
        // isJoin is static and shared. Once it is set, this tick still reports, and then the timer
        // stops.
        if (isJoin) {
            cancel();
        }

        // The value passed is the milliseconds remaining, not seconds.
        mCounterLister.currentTimer(l);
    }

    @Override
    public void onFinish() {
        // The timeout callback fires only when no join was recorded.
        if (!isJoin) {
            mCounterLister.devControlTimeOut();
        }

    }

    public void setResult(boolean isJoin) {
        GetRedPacketTimerUtils.isJoin = isJoin;
    }


    public interface OnCounterListener{
        void devControlTimeOut();

        void currentTimer(long second);
    }
}
