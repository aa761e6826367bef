/*
 * Carried as item by SceneDataBean and SceneIDDataBean; Gson maps each field by its name, and Java
 * serialization carries the whole object with its controls and timer.
 */
package com.renmeria.smartassistant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One scene: title, icon key, flag (0 off, 1 off grey, 2 on), its controls (item), its timer and
 * the remote types it drives (cmdType). Also serves the old name com.renmeria.bean.SceneBean.
 */
public class SceneBean implements Serializable {

    /**
     * Kept as long here while SceneIDDataBean sends the id as a String.
     */
    private long id;
    private String title;
    private String icon;
    /**
     * Only 0, 1 and 2 carry meaning; nothing here checks the range.
     */
    private int flag;
    /**
     * The object serializes only if the list implementation does, as ArrayList does; SceneCtrlBean
     * and ScheduledTaskBean implement Serializable for the same reason.
     */
    private List<SceneCtrlBean> item;
    private ScheduledTaskBean scheduledTask;
    private List<String> cmdType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<SceneCtrlBean> getItem() {
        return item;
    }

    public void setItem(List<SceneCtrlBean> item) {
        this.item = item;
    }

    public ScheduledTaskBean getScheduledTask() {
        return scheduledTask;
    }

    public void setScheduledTask(ScheduledTaskBean scheduledTask) {
        this.scheduledTask = scheduledTask;
    }

    public List<String> getCmdType() {
        return cmdType;
    }

    public void setCmdType(List<String> cmdType) {
        this.cmdType = cmdType;
    }

    /**
     * The controls and the timer print through their own toString; those classes define none, so
     * they show as class name and hash.
     */
    @Override
    public String toString() {
        return "SceneBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", flag=" + flag +
                ", item=" + item +
                ", scheduledTask=" + scheduledTask +
                ", cmdType=" + cmdType +
                '}';
    }
}
