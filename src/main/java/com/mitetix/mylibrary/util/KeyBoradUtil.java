/*
 * Hides the soft keyboard for whichever view currently has focus in the given activity, and does
 * nothing when no view is focused.
 */
package com.mitetix.mylibrary.util;

import android.content.Context;
import android.os.IBinder;
import android.support.v4.app.SupportActivity;
import android.view.inputmethod.InputMethodManager;

public class KeyBoradUtil {
    public static  void closeKey(Context context) {
        try {
            // The context must be a SupportActivity; any other context throws ClassCastException,
            // which the catch below does not handle.
            if (((SupportActivity)context).getCurrentFocus()==null){
                return;
            }
	        IBinder token = ((SupportActivity)context).getCurrentFocus().getWindowToken();
	        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputMethodManager.hideSoftInputFromWindow(token,
		        InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
	        e.printStackTrace();
        }
    }

}
