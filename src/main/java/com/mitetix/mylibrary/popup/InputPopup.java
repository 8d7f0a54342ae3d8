/*
 * Shows a text-entry popup with a title, a hint and two buttons, built on BasePopupWindow. The
 * constructor finds views in the layout that onCreatePopupView supplies, fills in the texts and
 * wires both buttons to onClick. onClick reports which button was pressed, together with the
 * current input, to the InputListener and then dismisses the popup. On exit the animated view
 * slides down and fades; no show animation is supplied.
 */
package com.mitetix.mylibrary.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.weidgt.ClearEditText;

import razerdp.basepopup.BasePopupWindow;

public class InputPopup extends BasePopupWindow implements View.OnClickListener {

    private Button mCancelButton;
    private Button mCompeleteButton;
    private ClearEditText mInputEdittext;
    private InputListener mListener;
    private final TextView mTitle;
    private Activity mActivity;


    public InputPopup(Activity activity, String title, String hint, String btnleftText, String btnrightText, InputListener pupUpTextListener) {
        // super(activity) must run first, because the base class builds the popup view that
        // findViewById below searches for the buttons, field and title.
        super(activity);
        mListener = pupUpTextListener;
        mActivity = activity;
        mCancelButton = (Button) findViewById(R.id.btn_input_cancel);
        mCompeleteButton = (Button) findViewById(R.id.btn_input_Compelete);
        mInputEdittext = (ClearEditText) findViewById(R.id.ed_input);
        mTitle = (TextView) findViewById(R.id.tv_input_title);
        mTitle.setText(title);
        mCancelButton.setText(btnleftText);
        mCompeleteButton.setText(btnrightText);
        mInputEdittext.setHint(hint);
        // Not full screen, with the soft keyboard shown automatically and a blurred background
        // behind the popup.
        setPopupWindowFullScreen(false);
        setAutoShowInputMethod(true);
        setBlurBackgroundEnable(true);
        bindEvent();
    }

    private void bindEvent() {
        mCancelButton.setOnClickListener(this);
        mCompeleteButton.setOnClickListener(this);
    }

    @Override
    public EditText getInputView() {
        return mInputEdittext;
    }

    @Override
    public View getClickToDismissView() {

        // Returns the root popup view as the base class's click-to-dismiss target.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {

        return LayoutInflater.from(getContext()).inflate(R.layout.popup_input, null);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

    @Override
    public Animator initExitAnimator() {
        // Below API 11 no exit animator is returned; otherwise the slide and the fade run
        // together, and the set lasts as long as its longest part, 400 ms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return null;
        }
        AnimatorSet set = new AnimatorSet();
        // If the layout lacks popup_anima, the set stays empty and there is nothing to animate.
        if (initAnimaView() != null) {
            // Slides the animated view 250 px down while fading it from fully opaque to 0.4; each
            // initAnimaView call repeats the findViewById lookup.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(initAnimaView(), "translationY", 0, 250F).setDuration(400);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(initAnimaView(), "alpha", 1, 0.4f).setDuration(375);
            set.playTogether(objectAnimator, objectAnimator2);
        }
        return set;
    }

    @Override
    public void onClick(View v) {
        // Cancel passes 0 and complete passes 1, each with the field's text at click time; the
        // listener runs before dismiss.
        if (v.getId() == R.id.btn_input_cancel) {
            mListener.clickNum(0, mInputEdittext.getText().toString());
            dismiss();
        } else if (v.getId() == R.id.btn_input_Compelete) {
            mListener.clickNum(1, mInputEdittext.getText().toString());
            dismiss();
        }
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * num tells the buttons apart, 0 for cancel and 1 for complete, and str is the entered text,
     * which may be empty.
     */
    public  interface  InputListener{
         void clickNum(int num, String str);
    }
}
