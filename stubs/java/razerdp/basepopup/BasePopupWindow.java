// Stand-in for BasePopup's BasePopupWindow: a full-window PopupWindow whose subclass supplies the view and animations.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * The subclass's view (from {@link #onCreatePopupView()}, built during this constructor) fills the
 * activity's window. Showing plays the subclass's show animation and animator; dismissing plays its
 * exit animator and closes the window when that ends. A click on {@link #getClickToDismissView()}
 * dismisses.
 */
public abstract class BasePopupWindow {

    private final Activity mContext;
    private final View mPopupView;
    private final PopupWindow mPopupWindow;
    /** The view the subclass animates, from {@link #initAnimaView()}. */
    protected View mAnimaView;
    private boolean mAutoShowInputMethod;
    private boolean mExiting;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        FrameLayout container = new FrameLayout(context);
        container.addView(mPopupView);
        mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    /** The popup's content view. Called once, from the constructor. */
    public abstract View onCreatePopupView();

    /** The view that the show and exit animations move, or null. */
    public abstract View initAnimaView();

    /** A click on this view dismisses the popup; null for none. */
    public abstract View getClickToDismissView();

    /** A view Animation played on {@link #mAnimaView} when shown, or null. */
    protected abstract Animation initShowAnimation();

    /** An Animator started when shown, or null. */
    public Animator initShowAnimator() {
        return null;
    }

    /** An Animator played before the window closes, or null to close at once. */
    public Animator initExitAnimator() {
        return null;
    }

    /** The field that gets focus and the keyboard when auto show of the input method is on. */
    public EditText getInputView() {
        return null;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation showAnimation = initShowAnimation();
        if (showAnimation != null && mAnimaView != null) {
            mAnimaView.startAnimation(showAnimation);
        }
        Animator showAnimator = initShowAnimator();
        if (showAnimator != null) {
            showAnimator.start();
        }
        final EditText input = getInputView();
        if (mAutoShowInputMethod && input != null) {
            input.requestFocus();
            input.post(() -> ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT));
        }
    }

    public void dismiss() {
        if (!mPopupWindow.isShowing() || mExiting) {
            return;
        }
        Animator exitAnimator = initExitAnimator();
        if (exitAnimator == null) {
            mPopupWindow.dismiss();
            return;
        }
        mExiting = true;
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mExiting = false;
                mPopupWindow.dismiss();
            }
        });
        exitAnimator.start();
    }

    /** Inflates a layout for {@link #onCreatePopupView()}, keeping its root layout parameters. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public Context getContext() {
        return mContext;
    }

    public float dipToPx(int dip) {
        return dip * mContext.getResources().getDisplayMetrics().density;
    }

    /** Full screen lets the window extend over the status bar. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        mPopupWindow.setClippingEnabled(!fullScreen);
    }

    public void setAutoShowInputMethod(boolean autoShow) {
        mAutoShowInputMethod = autoShow;
    }

    /** This stand-in draws no blur behind the popup. */
    public void setBlurBackgroundEnable(boolean enable) {
    }
}
