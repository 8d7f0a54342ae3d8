package com.mirenor.android.hongxin.widget;

/**
 * Callbacks a red-packet dialog raises for cancel, open and close.
 */
public interface OnRedPacketDialogClickListener {
    void dialogCancle();
    void onOpenClick();
    void onCloseClick();
}
