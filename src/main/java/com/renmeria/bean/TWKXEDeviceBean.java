package com.renmeria.bean;

import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;

/**
 * The old code's name for {@link XEDeviceBean}; it adds nothing to it.
 */
public class TWKXEDeviceBean extends XEDeviceBean {
}
