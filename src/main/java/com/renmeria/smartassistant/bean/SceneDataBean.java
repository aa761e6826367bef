/*
 * Write-only envelope; Gson emits the scene under "item".
 */
package com.renmeria.smartassistant.bean;

/**
 * Data of AddBatScene: {"item": SceneBean}.
 */
public class SceneDataBean {

    private SceneBean item;

    public void setItem(SceneBean item) {
        this.item = item;
    }
}
