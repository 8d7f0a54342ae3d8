package com.mirenor.android.hongxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * Centred dialog showing a content view built by the caller (the red packet view), in the given
 * theme.
 */
public class DialogRedPacketCustom extends Dialog {

    public DialogRedPacketCustom(Context context, View layout, int themeResId) {
        super(context, themeResId);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }
}
