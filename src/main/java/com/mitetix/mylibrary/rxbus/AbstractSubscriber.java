/*
 * Base consumer for bus events that delegates each event to acceptEvent and can be disposed once.
 * The disposed flag is shared through isDisposed, and release runs on the first dispose only.
 */
package com.mitetix.mylibrary.rxbus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 抽象的subscriber，方便扩展
 */
 abstract class AbstractSubscriber<T> implements Consumer<T>, Disposable {

    private volatile boolean disposed;

    protected abstract void acceptEvent(T event) throws Exception;

    protected abstract void release();

    /**
     * 具体的事件响应函数，进行自己定制化的事件响应函数
     * @param event
     */
    @Override
    public void accept(T event) {

        try {
            acceptEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from acceptEvent is rethrown unchecked with the event's class in the
            // message.
            throw new RuntimeException("Could not dispatch event: "  + event.getClass());
        }
    }

    @Override
    public void dispose() {

        // A second dispose returns here without calling release again.
        if(disposed){
            return;
        }

        disposed = true;
        release();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
