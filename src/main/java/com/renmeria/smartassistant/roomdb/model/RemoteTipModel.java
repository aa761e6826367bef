/*
 * Wraps RemoteTipDao calls in RxJava sources, so they run lazily on whatever scheduler the
 * subscriber chooses.
 */
package com.renmeria.smartassistant.roomdb.model;

import com.renmeria.smartassistant.roomdb.dao.RemoteTipDao;
import com.renmeria.smartassistant.roomdb.entitys.RemoteTipEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The remote-tip store as streams: a query emits the rows once and completes.
 */
public class RemoteTipModel {
    private final RemoteTipDao dao;

    public RemoteTipModel(RemoteTipDao dao) {
        this.dao = dao;
    }

    public Flowable<List<RemoteTipEntity>> query(int remoteId) {
        // fromCallable defers the query until subscription and runs it again for each subscriber;
        // an exception arrives as onError.
        return Flowable.fromCallable(() -> dao.query(remoteId));
    }

    public Completable insert(RemoteTipEntity entity) {
        // Nothing is written until the Completable is subscribed.
        return Completable.fromAction(() -> dao.insert(entity));
    }
}
