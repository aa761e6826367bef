/*
 * Serializable data holder for one scene as the server returns it: an image string, an int flag,
 * the scene name, a task time, a numeric id, and two string lists for task days and command types.
 * The accessors store and return values with no checks or conversion, and toString prints every
 * field in one line.
 */
package com.renmeria.smartassistant.bean;

import java.io.Serializable;
import java.util.List;

public class SceneRspBean implements Serializable {

    private String img ;
    private int flag ;
    private String SceneName ;
    private String TaskTime ;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSceneName() {
        return SceneName;
    }

    public void setSceneName(String sceneName) {
        SceneName = sceneName;
    }

    public String getTaskTime() {
        return TaskTime;
    }

    public void setTaskTime(String taskTime) {
        TaskTime = taskTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it also show up
     * in this bean.
     */
    public List<String> getTaskDay() {
        return TaskDay;
    }

    public void setTaskDay(List<String> taskDay) {
        TaskDay = taskDay;
    }

    public List<String> getCmdType() {
        return CmdType;
    }

    public void setCmdType(List<String> cmdType) {
        CmdType = cmdType;
    }

    /**
     * These fields sit after the accessors, but their place in the class does not change how the
     * accessors or toString read them.
     */
    private int id ;
    private List<String> TaskDay;
    private List<String> CmdType;

    @Override
    public String toString() {
        return "SceneRspBean{" +
                "img='" + img + '\'' +
                ", flag=" + flag +
                ", SceneName='" + SceneName + '\'' +
                ", TaskTime='" + TaskTime + '\'' +
                ", id=" + id +
                ", TaskDay=" + TaskDay +
                ", CmdType=" + CmdType +
                '}';
    }
}
