/*
 * A singleton bus: send pushes an object into one serialized PublishSubject, and observerOnIO
 * subscribes a consumer to the objects of one class; subOnMain is a separate transformer that
 * moves a stream's work to io and its results to the main thread.
 */
package com.renmeria.smartassistant.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: each observer gets the objects sent afterwards that are of its type.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * PublishSubject keeps no history, so an observer gets only events sent after it subscribed;
     * toSerialized lets send be called from several threads while emissions still go out one at a
     * time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    /** The consumer runs on the io scheduler. */
    public <T> Disposable observerOnIO(Class<T> type, Consumer<T> consumer) {
        // ofType also passes instances of subclasses of type; the returned Disposable must be
        // disposed to stop delivery.
        return bus.ofType(type).observeOn(Schedulers.io()).subscribe(consumer);
    }

    /** Subscribes upstream on the io scheduler and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> subOnMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
