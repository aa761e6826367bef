/*
 * Picker row: selected starts false and is changed by the caller, and nothing here clears the
 * other icons, so single selection is up to the caller.
 */
package com.renmeria.smartassistant.bean;

/**
 * One icon of the scene icon picker: its key (e.g. "icon_night") and whether it is selected.
 */
public class SceneIconBean {

    private String iconKey;
    private boolean selected;

    public SceneIconBean(String iconKey) {
        this.iconKey = iconKey;
    }

    public String getIconKey() {
        return iconKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
