/*
 * A countdown for a resend button: while it runs, the TextView cannot be clicked, is highlighted
 * and shows the remaining seconds. At finish it returns to plain resend text, grey and clickable.
 */
package com.mirenor.android.hongxin.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        mTextView.setTextColor(Color.parseColor("#909090"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59500 ms left shows as 59.
        mTextView.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        mTextView.setTextColor(Color.parseColor("#D25B36"));
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新发送");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#909090"));
    }
}
