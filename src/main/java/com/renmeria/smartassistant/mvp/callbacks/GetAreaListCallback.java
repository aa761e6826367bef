/*
 * Same success-or-error shape as BaseAreaCallback, except that onSuccess carries the list of
 * rooms.
 */
package com.renmeria.smartassistant.mvp.callbacks;

import com.renmeria.smartassistant.di.module.entity.AreaBean;

import java.util.List;

/**
 * Answer of a room list request: the rooms (empty when the server has none) or the failure.
 */
public interface GetAreaListCallback {
    void onSuccess(List<AreaBean> areaBeanList);

    void onError(Throwable throwable);
}
