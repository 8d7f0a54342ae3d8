/*
 * Sends posted events through a serialized PublishSubject, and each subscriber sees only events of
 * its own type through ofType. register scans an object's public methods for one-parameter
 * @Subscribe methods, and registerSubscriber adds a CustomSubscriber. Both paths go through add,
 * which groups every subscription under its owning object. unregister then disposes that whole
 * group at once. Events posted before a subscription exists are not replayed to it.
 */
package com.mitetix.mylibrary.rxbus;

import android.support.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于RxJava的总线实现：@Subscribe方法按参数类型接收post的事件
 */
public class RxBus implements Bus {
    /**
     * toSerialized lets post be called from several threads, because a bare PublishSubject expects
     * its calls one at a time.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    @Override
    public void post(@NonNull Object event) {
        subject.onNext(event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void register(@NonNull Object object) {
        // getMethods returns only public methods, including inherited ones, so a private or
        // protected @Subscribe method is not registered.
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                // The parameter's class is the filter, so a method that takes Object receives
                // every event.
                Class<Object> type = (Class<Object>) method.getParameterTypes()[0];
                add(object, type, new AnnotatedSubscriber<>(object, method));
            }
        }
    }

    @Override
    public <T> void registerSubscriber(@NonNull Object object, @NonNull CustomSubscriber<T> subscriberWrapper) {
        add(object, subscriberWrapper.getEventType(), subscriberWrapper);
    }

    private synchronized <T> void add(Object object, Class<T> type, AbstractSubscriber<T> subscriber) {
        CompositeDisposable disposables = subscriptions.get(object);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(object, disposables);
        }
        // The subscriber is added as well as its stream subscription, so disposing the group also
        // disposes the subscriber. Registering the same object twice adds a second subscription,
        // and each event then reaches it twice.
        disposables.add(subject.ofType(type).subscribe(subscriber));
        disposables.add(subscriber);
    }

    @Override
    public synchronized void unregister(@NonNull Object object) {
        // remove forgets the owner and returns its group in one step; an owner that was never
        // registered yields null, and nothing happens.
        CompositeDisposable disposables = subscriptions.remove(object);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public <T> CustomSubscriber<T> obtainSubscriber(@NonNull Class<T> eventType, @NonNull Consumer<T> subscriber) {
        return new CustomSubscriber<>(eventType, subscriber);
    }
}
