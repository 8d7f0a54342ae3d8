/*
 * A process-wide countdown that calls OnCounterListener.timeOut when it runs out, unless
 * setResult(true) is called first. getInstance creates the single instance on first use, so later
 * calls keep the first listener and durations. getInstance never starts the timer, so callers must
 * call start(). isJoin is static and shared by all instances, and both getInstance and the
 * constructor reset it to false.
 */
package com.mirenor.android.hongxin.widget;

import android.os.CountDownTimer;

public class CommonTimeOutUtils extends CountDownTimer {

    public static CommonTimeOutUtils instance;
    private OnCounterListener mCounterLister;

    private static boolean isJoin = false; // 为true时计时器取消，到点不回调超时

    public static CommonTimeOutUtils getInstance(OnCounterListener counterLister, long millisInFuture, long countDownInterval) {
        isJoin = false;
        if (instance == null) {
            syncInit(counterLister,millisInFuture,countDownInterval);
        }
        return instance;
    }

    private static synchronized void syncInit(OnCounterListener counterLister, long millisInFuture, long countDownInterval) {
        if (instance == null) {
            instance = new CommonTimeOutUtils(counterLister, millisInFuture,  countDownInterval);
        }
    }

    public CommonTimeOutUtils(OnCounterListener counterLister,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        isJoin = false;
        this.mCounterLister = counterLister;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Once a result has arrived, the next tick cancels the timer, so onFinish is not reached.
        if (isJoin) {
            this.cancel();
        }
    }

    @Override
    public void onFinish() {
        if (!isJoin) {
            mCounterLister.timeOut();
        }
    }


    public void setResult(boolean isNotTimeOut) {
        isJoin = isNotTimeOut;
    }

    public interface OnCounterListener {
        void timeOut();
    }
}
