/*
 * Holds one application Context in a static field; init must run before getContext, which
 * otherwise throws NullPointerException.
 */
package com.mitetix.mylibrary.base;

import android.content.Context;

public class BaseContext {

    private static Context context;

    private BaseContext() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Storing the application context rather than the passed one keeps no Activity alive
        // through this static field.
        BaseContext.context = context.getApplicationContext();
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static synchronized Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }


}
