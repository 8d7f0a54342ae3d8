package com.mirenor.android.hongxin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner placed in layouts (id loopswitch): the same view as AutoPacketSwitchView, pages
 * of LoopModel items that turn every 3 seconds.
 */
public class AutoSwitchView extends AutoPacketSwitchView {

    public AutoSwitchView(Context context) {
        super(context);
    }

    public AutoSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
