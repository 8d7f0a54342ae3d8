/*
 * Draws a two-state switch and slides its knob between the ends. mOpened holds the state and picks
 * the track colour, while mKnobFraction places the knob and is the value that animates. setState
 * moves both at once; toggleSwitch sets the state, then animates the fraction from wherever the
 * knob is. A click goes through performClick, which flips the switch itself when no listener is
 * set, and otherwise only asks the listener, so the state stays as it is until the listener calls
 * toggleSwitch or setState.
 */
package com.mirenor.android.hongxin.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap asks the listener to turn it on
 * or off (toggleToOn / toggleToOff); the listener decides and flips it with toggleSwitch. Without
 * a listener a tap flips it directly.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#4CD864");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");
    private static final int COLOR_KNOB_EDGE = Color.parseColor("#CCCCCC");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Changes as soon as toggleSwitch is called, so the track colour switches at once while the
     * knob is still sliding.
     */
    private boolean mOpened;
    /**
     * Knob position: 0 at the left (off), 1 at the right (on).
     */
    private float mKnobFraction;
    private ValueAnimator mAnimator;
    private OnStateChangedListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * Sets the state at once, without calling the listener.
     */
    public void setState(boolean opened) {
        // Cancelling first stops a running slide from overwriting the fraction set below.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mOpened = opened;
        mKnobFraction = opened ? 1f : 0f;
        invalidate();
    }

    /**
     * Sets the state and slides the knob to its new side, without calling the listener.
     */
    public void toggleSwitch(boolean opened) {
        mOpened = opened;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting from the current fraction lets a reversal in mid-slide turn back smoothly
        // instead of jumping to an end.
        mAnimator = ValueAnimator.ofFloat(mKnobFraction, opened ? 1f : 0f);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> {
            mKnobFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    public boolean performClick() {
        // The superclass call notifies any OnClickListener before the switch reacts.
        super.performClick();
        if (mListener == null) {
            toggleSwitch(!mOpened);
        } else if (mOpened) {
            mListener.toggleToOff();
        } else {
            mListener.toggleToOn();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 51 by 31 dp rounded to whole pixels; at density 2 that is 102 by 62, which
        // resolveSize then fits to the specs.
        int width = resolveSize((int) (51 * density + 0.5f), widthMeasureSpec);
        int height = resolveSize((int) (31 * density + 0.5f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height, so the ends of the track are full semicircles.
        float radius = height / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOpened ? COLOR_ON : COLOR_OFF);
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // The knob is inset by 6% of the height, and its centre travels from one radius in to the
        // width minus one radius; at 102 by 62 the centre moves from 31 to 71 and the knob radius
        // is 27.28.
        float knobRadius = radius - height * 0.06f;
        float cx = left + radius + (width - 2 * radius) * mKnobFraction;
        float cy = top + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, knobRadius, mPaint);
        // The grey outline is drawn over the white fill with the same paint; the fill style is
        // restored at the start of the next draw.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(COLOR_KNOB_EDGE);
        canvas.drawCircle(cx, cy, knobRadius, mPaint);
    }

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }
}
