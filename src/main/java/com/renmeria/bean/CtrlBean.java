/*
 * Plain holder for one ctrl_tab row linking a remote to a room; id can be set but has no getter
 * here, so callers read only ctrlId and areaId.
 */
package com.renmeria.bean;

/**
 * One row of the local ctrl_tab: which remote (ctrlId) sits in which room (areaId).
 */
public class CtrlBean {

    private long id;
    private long ctrlId;
    private long areaId;

    public void setId(long id) {
        this.id = id;
    }

    public long getCtrlId() {
        return ctrlId;
    }

    public void setCtrlId(long ctrlId) {
        this.ctrlId = ctrlId;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }
}
