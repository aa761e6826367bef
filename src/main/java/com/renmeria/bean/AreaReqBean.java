package com.renmeria.bean;

import com.renmeria.smartassistant.di.module.entity.AreaBean;

/**
 * The old code's name for {@link AreaBean} (one room of the PlacePage answer); it adds nothing
 * to it.
 */
public class AreaReqBean extends AreaBean {
}
