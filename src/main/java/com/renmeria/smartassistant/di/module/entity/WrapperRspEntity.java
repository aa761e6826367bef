/*
 * Generic over data, so each call's Observable type names its payload. The raw type is used where
 * the payload is ignored, as in SceneModel's delScene and ctrScene. setData lets a caller replace
 * the payload after the answer arrives.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Response envelope of the cloud server: {"status": 1 = ok, "code": .., "msg": .., "data": ..}.
 * Also serves the old name com.renmeria.bean.TWKWrapperRspEntity.
 */
public class WrapperRspEntity<T> {

    private int status;
    private int code;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
