package com.mitetix.mylibrary.rxbus;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * 总线接口类
 */
public interface Bus {

    /**
     * 发送事件
     * @param event
     */
    void post(@NonNull Object event);

    /**
     * 按照注解注册
     * @param object
     */
    void register(@NonNull Object object);

    /**
     * 注册，并进行事件分发的实现Observer
     * @param object
     * @param subscriberWrapper
     * @param <T>
     */
    <T> void registerSubscriber(@NonNull Object object, @NonNull CustomSubscriber<T> subscriberWrapper);

    /**
     * 反注册
     * @param object
     */
    void unregister(@NonNull Object object);

    /**
     * 生成一个CustomSubscriber，外部实现
     * @param eventType 事件类型
     * @param subscriber 事件响应
     * @param <T> event的类型
     */
    public <T> CustomSubscriber<T> obtainSubscriber(@NonNull Class<T> eventType, @NonNull Consumer<T> subscriber);
}
