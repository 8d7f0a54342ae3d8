/*
 * Subscriber that delivers each event by calling one annotated method on one observer through
 * reflection. Two instances are equal when they hold equal observers and the same method, so the
 * same registration can be recognised.
 */
package com.mitetix.mylibrary.rxbus;

import android.support.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * 注解内容实现类
 */
 class AnnotatedSubscriber<T> extends AbstractSubscriber<T> {
    /**
     * 订阅者对象
     */
    private Object observer;
    /**
     * 注解方法
     */
    private Method method;
    private final int hashCode;

    AnnotatedSubscriber(@NonNull Object observer, @NonNull Method method) {
        this.observer = observer;
        this.method = method;
        // The hash is computed once here from observer and method, so it stays fixed after release
        // clears both fields.
        this.hashCode = (observer.hashCode() * 31) + method.hashCode();
    }

    @Override
    protected void acceptEvent(T event) throws Exception {
        // Exceptions thrown by the observer's method arrive wrapped by reflection and are rethrown
        // unchecked by accept.
        method.invoke(observer, event);
    }

    @Override
    protected void release() {
        observer = null;
        method = null;
    }
    //比较两个订阅者是否相等
    @Override
    public boolean equals(Object o) {
        //内存相等
        if (this == o) return true;
        //内存不相等，逻辑相等
        //空，获取类型不相等，直接返回false
        if (o == null || getClass() != o.getClass()) return false;
        //向下转型
        AnnotatedSubscriber<?> that = (AnnotatedSubscriber<?>) o;

        return observer.equals(that.observer)
                && method.equals(that.method);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
}
