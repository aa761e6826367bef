/*
 * Most fields are filled by deserialization and have only getters; img and focused are the only
 * ones the app can change after filling.
 */
package com.renmeria.smartassistant.di.module.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One room with its remotes. focused is kept on the phone only, for the room picker.
 * Also serves the old name com.renmeria.bean.AreaReqBean.
 */
public class AreaBean implements Serializable {

    private long id;
    private String areaName;
    private String img;
    /**
     * The count comes as sent; nothing here keeps it equal to the size of remoteControl.
     */
    private int deviceCnt;
    /**
     * No default list is set, so this stays null when nothing fills it, and callers must check
     * before iterating. RemoteControl also implements Serializable, which Java serialization needs
     * for this list to serialize along with the room.
     */
    private List<RemoteControl> remoteControl;
    private boolean focused;

    public long getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getDeviceCnt() {
        return deviceCnt;
    }

    public List<RemoteControl> getRemoteControl() {
        return remoteControl;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
