/*
 * Generic over the payload, so each action carries its own data type, for example
 * WrapperReqEntity<HashMap<String, Page>> for ScenePage. There are only setters, because the
 * object is only ever serialized.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Request envelope sent to the cloud server: {"action": .., "source": .., "data": ..}.
 * Also serves the old name com.renmeria.bean.TWKWrapperReqEntity.
 */
public class WrapperReqEntity<T> {

    private String action;
    private String source;
    private T data;

    public void setAction(String action) {
        this.action = action;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setData(T data) {
        this.data = data;
    }
}
