/*
 * Unlike most beans here, every field has a setter, so the phone can build or edit a device
 * itself, and Serializable lets it travel between screens.
 */
package com.renmeria.smartassistant.di.module.entity;

import java.io.Serializable;

/**
 * One XE device (the Wi-Fi IR hub) and the room it is bound to. Status "ONLINE" means online.
 * Also serves the old names et.song.etclass.XEDeviceBean and com.renmeria.bean.TWKXEDeviceBean.
 */
public class XEDeviceBean implements Serializable {

    /**
     * Field names begin with capitals while the accessors use Java names, so renaming a field
     * changes its serialized name but not the accessors.
     */
    private String DeviceID;
    /**
     * A long, like AreaBean's id.
     */
    private long PlaceID;
    private String Name;
    private String Status;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public long getPlaceID() {
        return PlaceID;
    }

    public void setPlaceID(long placeID) {
        PlaceID = placeID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
