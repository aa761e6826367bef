/*
 * Both fields are read-only and stay null if the answer omits them, so test pid for null as well
 * as empty.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * Answer of GetDeviceStatus (and DelPlace): pid is non-empty once the device is bound to a room,
 * DeviceStatus is "ONLINE" when the device is online.
 */
public class TotalBean {

    private String pid;
    private String DeviceStatus;

    public String getPid() {
        return pid;
    }

    public String getDeviceStatus() {
        return DeviceStatus;
    }
}
