/*
 * Read-only; deviceIcon is 0 until filled, and 0 is never a valid Android resource id.
 */
package com.renmeria.smartassistant.di.module.entity;

/**
 * One entry of the user's device grid: a drawable id and a name.
 */
public class UserDeviceInfo {

    private int deviceIcon;
    private String deviceName;

    public int getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
