/*
 * Gson fills list; getList returns null when the answer lacks the key.
 */
package com.renmeria.smartassistant.bean;

import java.util.ArrayList;

/**
 * Answer of ScenePage: {"list": [SceneRspBean, ..]}.
 */
public class SceneListBean {

    private ArrayList<SceneRspBean> list;

    public ArrayList<SceneRspBean> getList() {
        return list;
    }
}
