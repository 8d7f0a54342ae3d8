/*
 * Static helpers that build, wire and show a popup in one call and return the shown instance. The
 * two-button variants set TwoButtonPopup's static exit flag before construction, hook both buttons
 * to close the popup through NBdissmiss and then report left or right to a pupUpListener. The
 * input and time variants only construct and show the popup, and leave result handling to
 * InputPopup's listener and to TimePopup itself.
 */
package com.mitetix.mylibrary.popup;

import android.app.Activity;
import android.os.Build;
import android.widget.TextView;

import razerdp.basepopup.BasePopupWindow;

public class PopUp_Helper {




    public static TwoButtonPopup show2Button(boolean isShowExit, final Activity activity, String title, String content, String left, String right, final pupUpListener pupUpListener) {
        // mIsShowExit is static, so this value also applies to every later TwoButtonPopup until
        // another call changes it.
        TwoButtonPopup.mIsShowExit = isShowExit;
        final TwoButtonPopup basePopup = new TwoButtonPopup(activity, title, content, left, right);
        // Each button first dismisses the popup, then calls isRight with false for the left button
        // and true for the right.
        basePopup.getTv2buttonLeftClick().setOnClickListener(v -> {
            NBdissmiss(activity, basePopup);
            pupUpListener.isRight(false);
        });
        basePopup.getTv2buttonRightClick().setOnClickListener(v -> {
            NBdissmiss(activity, basePopup);
            pupUpListener.isRight(true);
        });
        basePopup.showPopupWindow();
        return basePopup;
    }

    public static TwoButtonPopup show2ButtonSimple(boolean isShowExit, final Activity activity, String content, final pupUpListener pupUpListener) {
        TwoButtonPopup.mIsShowExit = isShowExit;
        // Fixed title and button texts: left is cancel (取消) and right is confirm (确定), with the
        // same false/true mapping as show2Button.
        final TwoButtonPopup basePopup = new TwoButtonPopup(activity, "温馨提示", content, "取消", "确定");
        basePopup.getTv2buttonLeftClick().setOnClickListener(v -> {
            NBdissmiss(activity, basePopup);
            pupUpListener.isRight(false);
        });
        basePopup.getTv2buttonRightClick().setOnClickListener(v -> {
            NBdissmiss(activity, basePopup);
            pupUpListener.isRight(true);
        });
        basePopup.showPopupWindow();
        return basePopup;
    }

    public static InputPopup showInput(final Activity activity, String title, String hint, String cancel, String complete, InputPopup.InputListener listener) {
        // The listener goes straight to InputPopup, which calls it with 0 or 1 plus the entered
        // text.
        final InputPopup inputPopup = new InputPopup(activity,title,hint,cancel,complete,listener);
        inputPopup.showPopupWindow();
        return inputPopup;
    }


    public static TimePopup showTime(final Activity activity,TextView v) {
        final TimePopup timePopup = new TimePopup(activity,v);
        timePopup.showPopupWindow();
        return timePopup;
    }

    /**
     * Dismisses only while the activity is usable. On API 17 and later a non-destroyed activity is
     * enough; otherwise the activity must not be finishing. A null popup or a null activity leaves
     * the popup open.
     */
    private static void NBdissmiss(Activity activity, BasePopupWindow basePopup) {
        if (basePopup == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null && !activity.isDestroyed()) {
            basePopup.dismiss();
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            basePopup.dismiss();
            return;
        }
    }

    /**
     * isRightButton is true for the right button and false for the left.
     */
    public interface pupUpListener {

        void isRight(boolean isRightButton);

    }

    /**
     * Same callback shape as InputPopup.InputListener: a button number plus text.
     */
    public interface pupUpTextListener {

        void clickNum(int num, String str);

    }

}
