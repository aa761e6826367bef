/*
 * Holds one scene control as Gson reads and writes it, made empty for Gson, with the four fields
 * the old screen needs, or with all display fields. equals and hashCode share the same six fields,
 * so the bean behaves in sets, maps and the old screen's comparisons.
 */
package com.renmeria.smartassistant.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * One control of a scene: a remote command (cmd_code) run delay seconds after the scene starts.
 * id 0 marks a control not saved yet, a negative id one to delete. Also serves the old name
 * com.renmeria.bean.SceneCtrlBean, whose edit screen compares controls with equals.
 */
public class SceneCtrlBean implements Serializable {

    private long id;
    private String title;
    private long delay;
    private long placeID;
    private int rc_id;
    private int type;
    private String cmd_code;
    private String placeName;
    private String deviceName;
    private String keyName;
    /**
     * Gson uses the no-argument constructor when there is one, so this stays true unless the JSON
     * sets it; no setter changes it.
     */
    private boolean clickAble = true;

    public SceneCtrlBean() {
    }

    /**
     * rc_id and type stay 0 and placeName, deviceName and keyName stay null.
     */
    public SceneCtrlBean(String title, long delay, long placeID, String cmd_code) {
        this.title = title;
        this.delay = delay;
        this.placeID = placeID;
        this.cmd_code = cmd_code;
    }

    public SceneCtrlBean(String title, long delay, long placeID, int rc_id, int type, String cmd_code,
                         String placeName, String deviceName, String keyName) {
        this.title = title;
        this.delay = delay;
        this.placeID = placeID;
        this.rc_id = rc_id;
        this.type = type;
        this.cmd_code = cmd_code;
        this.placeName = placeName;
        this.deviceName = deviceName;
        this.keyName = keyName;
    }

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

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getPlaceID() {
        return placeID;
    }

    public void setPlaceID(long placeID) {
        this.placeID = placeID;
    }

    /**
     * Write-only here: rc_id has no getter and is left out of equals.
     */
    public void setRc_id(int rc_id) {
        this.rc_id = rc_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCmd_code() {
        return cmd_code;
    }

    public void setCmd_code(String cmd_code) {
        this.cmd_code = cmd_code;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public boolean isClickAble() {
        return clickAble;
    }

    /**
     * Equal when the fields the old edit screen copies (id, title, delay, place, command, place
     * name) are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // SceneCtrlBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SceneCtrlBean that = (SceneCtrlBean) o;
        // rc_id, type, deviceName, keyName and clickAble are ignored, so two controls that differ
        // only in keyName are equal.
        return id == that.id
                && delay == that.delay
                && placeID == that.placeID
                && Objects.equals(title, that.title)
                && Objects.equals(cmd_code, that.cmd_code)
                && Objects.equals(placeName, that.placeName);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so change the two together; changing one of
        // these fields on a bean held in a HashSet leaves it unfindable.
        return Objects.hash(id, title, delay, placeID, cmd_code, placeName);
    }
}
