/*
 * onError receives whatever Throwable the request failed with.
 */
package com.renmeria.smartassistant.mvp.callbacks;

/**
 * Answer of a room change (add, edit, delete) that carries no data.
 */
public interface BaseAreaCallback {
    void onSuccess();

    void onError(Throwable throwable);
}
