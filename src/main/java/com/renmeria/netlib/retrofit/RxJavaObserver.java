/*
 * Base observer: onSubscribe and onComplete do nothing and the Disposable is not kept; subclasses
 * supply onNext and may override onError, which otherwise writes the error to SLog.
 */
package com.renmeria.netlib.retrofit;

import com.lordario.SLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the Retrofit calls: subclasses handle onNext; errors are logged unless a subclass
 * handles them too.
 */
public abstract class RxJavaObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        SLog.e("request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
