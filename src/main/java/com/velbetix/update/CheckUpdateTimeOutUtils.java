/*
 * Lazily creates one shared countdown that calls the listener's updateTimeOut when it runs out,
 * unless setResult(true) was called first. The isJoin flag is static, and both getInstance and the
 * constructor reset it to false. Only the first call's listener and durations are used. Later
 * arguments are ignored while instance is set.
 */
package com.velbetix.update;

import android.os.CountDownTimer;

public class CheckUpdateTimeOutUtils extends CountDownTimer {

    private OnCounterListener mCounterLister;
    private static boolean isJoin = false;
    /**
     * millisInFuture 多少毫秒之后倒计时结束
     * countDownInterval 间隔时间
     *
     * @param millisInFuture
     * @param countDownInterval
     */
    public CheckUpdateTimeOutUtils(OnCounterListener counterLister, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        isJoin = false;
        this.mCounterLister = counterLister;
    }

    public interface OnCounterListener {
        void updateTimeOut();
    }

    public static CheckUpdateTimeOutUtils instance;

    public static CheckUpdateTimeOutUtils getInstance(OnCounterListener counterLister, long millisInFuture, long countDownInterval) {
        isJoin = false;
        // syncInit checks instance again under the class lock, so threads that race here still
        // create only one timer.
        if (instance == null) {
            syncInit(counterLister, millisInFuture, countDownInterval);
        }
        return instance;
    }

    private static synchronized void syncInit(OnCounterListener counterLister, long millisInFuture, long countDownInterval) {
        if (instance == null) {
            instance = new CheckUpdateTimeOutUtils(counterLister, millisInFuture, countDownInterval);
        }
    }

    //第一次立即执行
    @Override
    public void onTick(long millisUntilFinished) {
        // Once the flag is true, the next tick cancels the timer, so onFinish never fires.
        if(isJoin){
            cancel();
        }
    }

    //结束后调用
    @Override
    public void onFinish() {
        // A flag set to true after the last tick still suppresses the callback here.
        if(!isJoin){
            mCounterLister.updateTimeOut();
        }
    }


    public void setResult(boolean isJoin){
        CheckUpdateTimeOutUtils.isJoin = isJoin ;
    }
    public boolean getResult(){
        return isJoin ;
    }


}
