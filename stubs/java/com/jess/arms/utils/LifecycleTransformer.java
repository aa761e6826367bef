// Stand-in for the lifecycle transformer MVPArms' RxLifecycleUtils returns (library not served here): only the members this app calls.
package com.jess.arms.utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import org.reactivestreams.Publisher;

/** Ends the stream (onComplete) when the end signal emits; with no signal, passes through. */
public final class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {
    private final Observable<?> end;

    /**
     * A null end signal makes the transformer pass the stream through; RxLifecycle's
     * LifecycleTransformer rejects a null observable.
     */
    LifecycleTransformer(Observable<?> end) {
        this.end = end;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return end == null ? upstream : upstream.takeUntil(end);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return end == null ? upstream : upstream.takeUntil(end.toFlowable(BackpressureStrategy.LATEST));
    }
}
