/*
 * Wraps a Consumer so that code without @Subscribe methods can receive bus events of one type,
 * which RxBus uses as its filter.
 */
package com.mitetix.mylibrary.rxbus;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * 外部实现的subscriber，把事件交给Consumer处理
 */
public class CustomSubscriber<T> extends AbstractSubscriber<T> {
    private final Class<T> eventType;
    private Consumer<T> receiver;

    CustomSubscriber(@NonNull Class<T> eventType, @NonNull Consumer<T> receiver) {
        this.eventType = eventType;
        this.receiver = receiver;
    }

    Class<T> getEventType() {
        return eventType;
    }

    @Override
    protected void acceptEvent(T event) throws Exception {
        receiver.accept(event);
    }

    @Override
    protected void release() {
        // Dropping the reference lets the Consumer and anything it captures be collected; after
        // this, acceptEvent would throw a NullPointerException.
        receiver = null;
    }
}
