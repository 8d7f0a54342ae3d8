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
     * Every call clears isJoin. Each call cancels any earlier timer and returns a new one that uses
     * this call's listener and durations.
     */
    public static GetRedPacketTimerUtils getInstance(OnCounterListener counterLister,long countdown, long countDownHint) {
        isJoin = false;
        syncInit(counterLister,countdown, countDownHint);
        return instance;
    }

    /**
     * Replaces the timer under the lock so concurrent calls do not interleave.
     */
    private static synchronized void syncInit(OnCounterListener counterLister,long countdown, long countDownHint) {
        if (instance != null) {
            instance.cancel();
        }
        instance = new GetRedPacketTimerUtils(counterLister,countdown, countDownHint);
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
