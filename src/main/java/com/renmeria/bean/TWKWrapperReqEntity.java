package com.renmeria.bean;

import com.renmeria.smartassistant.di.module.entity.WrapperReqEntity;

/**
 * The old code's name for {@link WrapperReqEntity}; it adds nothing to it.
 */
public class TWKWrapperReqEntity<T> extends WrapperReqEntity<T> {
}
