// Stand-in for Umeng share's WXCallbackActivity: the screen WeChat returns to after a share.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;

import com.umeng.weixin.umengwx.b;

/**
 * No share is ever handed to WeChat here (ShareAction reports that no client is present), so no
 * Umeng share awaits an answer and both handlers have nothing to pass on.
 */
public class WXCallbackActivity extends Activity {

    /**
     * Handles an intent WeChat sent back.
     */
    protected void a(Intent intent) {
    }

    /**
     * Handles WeChat's response to a share.
     */
    public void a(b response) {
    }
}
