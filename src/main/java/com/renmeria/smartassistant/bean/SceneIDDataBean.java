/*
 * Write-only; the scene id travels as a String here while SceneBean keeps it as a long.
 */
package com.renmeria.smartassistant.bean;

/**
 * Data of UpdateBatScene: {"id": "<scene id>", "item": SceneBean}.
 */
public class SceneIDDataBean {

    private String id;
    private SceneBean item;

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(SceneBean item) {
        this.item = item;
    }
}
