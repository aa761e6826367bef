/*
 * There is only a setter, so the value is read solely through serialization.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Data of a delete request: {"ids": "1,2,3"}.
 */
public class IDs {

    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
