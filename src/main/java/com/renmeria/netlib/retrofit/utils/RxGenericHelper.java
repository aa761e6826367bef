/*
 * Transformers applied with compose: subscription and disposal run on the io pool, and results are
 * delivered on the Android main thread.
 */
package com.renmeria.netlib.retrofit.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes on the io scheduler and observes on the main thread.
 */
public class RxGenericHelper {

    public static <T> ObservableTransformer<T, T> subIoObMain() {
        // subscribeOn places the upstream work, while observeOn moves only what comes after it, so
        // the subscriber's callbacks run on main.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> flowableSubIoObMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
