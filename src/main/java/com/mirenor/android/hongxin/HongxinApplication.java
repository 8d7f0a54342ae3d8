/*
 * Calls BaseContext.init with the Application in onCreate, which runs before any activity of the
 * process starts.
 */
package com.mirenor.android.hongxin;

import android.app.Application;

import com.mitetix.mylibrary.base.BaseContext;

/**
 * 应用入口：初始化各工具类依赖的全局Context
 */
public class HongxinApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseContext.init(this);
    }
}
