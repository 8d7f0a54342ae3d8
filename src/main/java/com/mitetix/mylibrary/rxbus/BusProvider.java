/*
 * Holds one RxBus created when the class loads, and every caller gets that same instance.
 */
package com.mitetix.mylibrary.rxbus;

/**
 * 提供全局唯一的事件总线
 */
public class BusProvider {
    private static final Bus BUS = new RxBus();

    public static Bus getInstance() {
        return BUS;
    }
}
