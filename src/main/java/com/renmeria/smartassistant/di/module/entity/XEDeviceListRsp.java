/*
 * The list starts empty rather than null, so callers can iterate it even when nothing replaces it.
 */
package com.renmeria.smartassistant.di.module.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of DevicePage: {"list": [XEDeviceBean, ..]}.
 */
public class XEDeviceListRsp {

    private List<XEDeviceBean> list = new ArrayList<>();

    public List<XEDeviceBean> getList() {
        return list;
    }
}
