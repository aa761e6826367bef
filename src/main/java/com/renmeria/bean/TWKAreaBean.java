/*
 * Write-only room row whose toString gives just the name, so a text display of it shows the room
 * name, or null if no name was set.
 */
package com.renmeria.bean;

/**
 * One row of the local area_tab: room id and name.
 */
public class TWKAreaBean {

    private long id;
    private String name;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
