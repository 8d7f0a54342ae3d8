/*
 * Keeps the chat account and a main-task-launching flag in static fields, shared across the whole
 * process and written through two setters.
 */
package com.mirenor.android.hongxin.ui.chat;

/**
 * 云信聊天的全局状态
 */
public class DemoCache {
    private static String account;
    private static boolean mainTaskLaunching;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }
}
