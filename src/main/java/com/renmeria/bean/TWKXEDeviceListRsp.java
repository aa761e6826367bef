/*
 * Gson fills list from the "list" key of the answer; getList returns that same list, or null when
 * the answer has no such key.
 */
package com.renmeria.bean;

import java.util.List;

/**
 * Answer of DevicePage as the old code reads it: {"list": [TWKXEDeviceBean, ..]}. It stays a class
 * of its own because its caller needs a List of TWKXEDeviceBean, which
 * {@link com.renmeria.smartassistant.di.module.entity.XEDeviceListRsp} cannot give.
 */
public class TWKXEDeviceListRsp {

    private List<TWKXEDeviceBean> list;

    public List<TWKXEDeviceBean> getList() {
        return list;
    }
}
