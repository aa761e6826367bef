/*
 * The timer is held as plain strings; neither time nor day is checked against the formats in the
 * class comment, and day has no setter, so it comes only from the constructor or Gson.
 */
package com.renmeria.smartassistant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Timer of a scene: time "HH:mm:ss" and the week days ("Monday".."Sunday") it repeats on.
 * A null time means no timer.
 */
public class ScheduledTaskBean implements Serializable {

    private String time;
    private List<String> day;

    public ScheduledTaskBean() {
    }

    public ScheduledTaskBean(String time, List<String> day) {
        this.time = time;
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getDay() {
        return day;
    }
}
