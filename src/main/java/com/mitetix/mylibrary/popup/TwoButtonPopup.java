/*
 * A full-screen popup with a title, a message and two text buttons, built on BasePopupWindow. The
 * layout is inflated in onCreatePopupView and kept in mView, which the constructor searches for
 * the four text views and fills with the given strings. Callers reach the two buttons through the
 * getters to attach click handling. Showing and hiding run fade animators on the animated view and
 * on the whole popup view, showing also closes the soft keyboard, and dismissal is skipped once
 * the hosting Activity is destroyed.
 */
package com.mitetix.mylibrary.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.popup.interpolator.OverShootInterpolator;
import com.mitetix.mylibrary.util.KeyBoradUtil;

import razerdp.basepopup.BasePopupWindow;

public class TwoButtonPopup extends BasePopupWindow {

    public volatile static boolean mIsShowExit = true;

    private TextView tv2buttonRightClick;
    private TextView tv2buttonTitle;
    private TextView tv2buttonText;
    private TextView tv2buttonLeftClick;

    /**
     * Root view inflated from popup_twobutton; it is assigned only in onCreatePopupView.
     */
    private View mView;

    public TwoButtonPopup(Activity activity, String textTitle, String textInfo, String textLeft, String textRight) {
        super(activity);
        // mView is set nowhere else but onCreatePopupView, so these lookups depend on the
        // superclass constructor having already called it; otherwise mView would still be null
        // here.
        tv2buttonTitle = mView.findViewById(R.id.tv_2button_title);
        tv2buttonText = mView.findViewById(R.id.tv_2button_text);
        tv2buttonRightClick = mView.findViewById(R.id.tv_2button_right_click);
        tv2buttonLeftClick = mView.findViewById(R.id.tv_2button_left_click);

        tv2buttonTitle.setText(textTitle);
        tv2buttonText.setText(textInfo);
        tv2buttonLeftClick.setText(textLeft);
        tv2buttonRightClick.setText(textRight);
        setPopupWindowFullScreen(true);
    }


    /**
     * Exposes the button view so the caller can set its click listener; its text is already set by
     * the constructor.
     */
    public TextView getTv2buttonLeftClick() {
        return tv2buttonLeftClick;
    }

    public TextView getTv2buttonRightClick() {
        return tv2buttonRightClick;
    }

    @Override
    protected Animation initShowAnimation() {
        // No view Animation is supplied; showing relies on the Animator from initShowAnimator
        // instead.
        return null;
    }

    @Override
    public Animator initShowAnimator() {

        AnimatorSet set = new AnimatorSet();

        Animator translationAnima = ObjectAnimator.ofFloat(mAnimaView, "translationY", 250, 0).setDuration(450);
        translationAnima.setInterpolator(new OverShootInterpolator());
        // The two fades run in parallel: the animated view goes from alpha 0.7 to 1 over 400 ms
        // and the popup view from 0.6 to 1 over 300 ms, so the set ends after 400 ms.
        set.playTogether(ObjectAnimator.ofFloat(mAnimaView, "alpha", 0.7f, 1).setDuration(400)
                , ObjectAnimator.ofFloat(getPopupWindowView(), "alpha", 0.6f, 1).setDuration(300));
        return set;
    }

    @Override
    public Animator initExitAnimator() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The context is cast to Activity, matching the Activity taken by the constructor;
            // isDestroyed exists only from API 17, hence the version check, and null means no exit
            // animation.
            if (getContext() == null || ((Activity) getContext()).isDestroyed()) {
                return null;
            }
        }

        // An exit animation is built only while the Activity is not finishing; the set lasts 250
        // ms, the longer of its two fades.
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            AnimatorSet set = new AnimatorSet();

            Animator translationAnima = ObjectAnimator.ofFloat(mAnimaView, "translationY", 0, 250).setDuration(450);
            translationAnima.setInterpolator(new OverShootInterpolator(-6));
            set.playTogether(
                    ObjectAnimator.ofFloat(mAnimaView, "alpha", 1f, 0).setDuration(200)
                    , ObjectAnimator.ofFloat(getPopupWindowView(), "alpha", 1f, 0).setDuration(250));
            return set;
        }

        return null;
    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The keyboard is closed after the popup is shown.
        KeyBoradUtil.closeKey(getContext());/*关闭软键盘*/
    }


    @Override
    public View getClickToDismissView() {
        // The whole popup view is handed to the base class as the view used for click-to-dismiss.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        mView = createPopupById(R.layout.popup_twobutton);
        return mView;
    }

    @Override
    public View initAnimaView() {
        // The popup_anima view becomes mAnimaView, the target of the show and exit animators.
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void dismiss() {

        // Dismissing is skipped once the Activity is destroyed, since the popup's window would no
        // longer be usable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getContext() == null || ((Activity) getContext()).isDestroyed()) {
                return;
            }
        }

        if (getContext() == null && ((Activity) getContext()).isFinishing()) {
            return;
        }

        super.dismiss();

    }


}
