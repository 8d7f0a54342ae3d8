// Stand-in for Umeng share's UMShareAPI: the entry that receives results of shares handed to other apps.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * No share ever leaves the app here (ShareAction reports that no WeChat client is present),
     * so no result is awaited and there is nothing to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
