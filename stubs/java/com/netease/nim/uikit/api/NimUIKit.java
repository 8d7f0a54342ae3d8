// Stand-in for the NetEase IM UIKit's NimUIKit: IM sign-in (any non-empty account and token) and a chat entry that opens no screen.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NimUIKit {
    /** Code the IM service answers for a wrong account or token. */
    private static final int CODE_BAD_ACCOUNT_OR_TOKEN = 302;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String sP2PAccount;

    private NimUIKit() {
    }

    /** Signs in: succeeds for a non-empty account and token, fails with 302 otherwise; answers on the main thread. */
    public static void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
                    callback.onSuccess(info);
                } else {
                    callback.onFailed(CODE_BAD_ACCOUNT_OR_TOKEN);
                }
            }
        });
    }

    /** Chat screens are not rebuilt: records whom the user wanted to chat with and says chat is unavailable. */
    public static void startP2PSession(Context context, String account) {
        sP2PAccount = account;
        Toast.makeText(context, "聊天功能在此不可用", Toast.LENGTH_SHORT).show();
    }

    /** The account the last startP2PSession asked to chat with (for tests). */
    public static String getP2PSessionAccount() {
        return sP2PAccount;
    }
}
