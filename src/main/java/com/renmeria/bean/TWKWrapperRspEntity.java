package com.renmeria.bean;

import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;

/**
 * The old code's name for {@link WrapperRspEntity}; it adds nothing to it.
 */
public class TWKWrapperRspEntity<T> extends WrapperRspEntity<T> {
}
