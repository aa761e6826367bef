/*
 * There is no setter; the id stays 0 until the answer fills it.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Answer of AddRemoteControl: the id of the saved remote.
 */
public class DiySaveResultBean {

    private int id;

    public int getId() {
        return id;
    }
}
