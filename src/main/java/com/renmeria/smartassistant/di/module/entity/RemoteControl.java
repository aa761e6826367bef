/*
 * Serializable, so a remote can travel inside AreaBean's list or alone between screens. Every
 * field except currentlearnKey has only a getter and is fixed once filled.
 */
package com.renmeria.smartassistant.di.module.entity;

import java.io.Serializable;

/**
 * One remote saved on the server: its type (0..10), library model, room and the XE device that
 * sends it. currentlearnKey is kept on the phone only, for the key being learned.
 */
public class RemoteControl implements Serializable {

    private int id;
    private int type;
    private int model;
    private String title;
    /**
     * The room id is an int here, while AreaBean ids are long.
     */
    private int place_id;
    private String device_id;
    private String deviceStatus;
    /**
     * Stays null until a key is chosen for learning, and it is the only field the phone sets.
     */
    private String currentlearnKey;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }

    public int getPlace_id() {
        return place_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getCurrentlearnKey() {
        return currentlearnKey;
    }

    public void setCurrentlearnKey(String currentlearnKey) {
        this.currentlearnKey = currentlearnKey;
    }
}
