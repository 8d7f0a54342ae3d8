/*
 * Easing curve that starts at 0 and ends at 1 and can pass beyond 1 before settling, controlled by
 * factor.
 */
package com.mitetix.mylibrary.popup.interpolator;

import android.view.animation.LinearInterpolator;

public class OverShootInterpolator extends LinearInterpolator {
    private float factor;

    public OverShootInterpolator() {
        factor = 2;
    }

    public OverShootInterpolator(float f) {
        factor = f;
    }

    @Override
    public float getInterpolation(float input) {

        // With u = input - 1 this is u²((factor+1)u + factor) + 1; with factor 2 and input 0.5 it
        // gives 0.25·0.5 + 1 = 1.125.
        return (float) ((input - 1) * (input - 1) * ((factor + 1) * (input - 1) + factor) + 1);
    }

}
