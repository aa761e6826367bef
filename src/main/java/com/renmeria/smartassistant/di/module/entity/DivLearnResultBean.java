/*
 * There is no setter, so the learned code stays null until the answer fills it.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Answer of sendDivLearn: the IR code the XE device learned.
 */
public class DivLearnResultBean {

    private String code;

    public String getCode() {
        return code;
    }
}
