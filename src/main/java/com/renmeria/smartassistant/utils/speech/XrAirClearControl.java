/*
 * Translates a parsed voice attribute into a fixed key index for an air-cleaning appliance, "1"
 * through "7", or null when the attribute is none of the seven recognized words.
 */
package com.renmeria.smartassistant.utils.speech;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;

public class XrAirClearControl {

    /**
     * Holds the latest result, and each call overwrites it before returning.
     */
    private static String airKey;

    //返回指令索引，不存在则返回null
    static String action(CtrAttr ctrAttr) {
        String tmpStr = ctrAttr.attr;
        if ("开关".equals(tmpStr)) airKey = "1";
        else if ("定时".equals(tmpStr)) airKey = "2";
        else if ("风速".equals(tmpStr)) airKey = "3";
        else if ("自动".equals(tmpStr)) airKey = "4";
        else if ("睡眠".equals(tmpStr)) airKey = "5";
        else if ("负离子".equals(tmpStr)) airKey = "6";
        else if ("童锁".equals(tmpStr)) airKey = "7";
        else {
            airKey = null;
        }

        return airKey;
    }

}
