/*
 * Passes the response's message to Throwable, so getMessage on this error returns the server's
 * text.
 */
package com.renmeria.smartassistant.utils;

import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;

/**
 * A server answer whose status is not 1, carried as an error with the server's message.
 */
public class ShowThrowable extends Throwable {

    public ShowThrowable(WrapperRspEntity rsp) {
        super(rsp.getMsg());
    }
}
