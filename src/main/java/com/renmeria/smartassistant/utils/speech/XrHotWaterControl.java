/*
 * Maps a water heater's parsed voice attribute to a key index string from "1" to "8", or to null
 * when nothing matches.
 */
package com.renmeria.smartassistant.utils.speech;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;

public class XrHotWaterControl {

    private static String keyIndex;

    //返回指令索引，不存在则返回null
    static String action(CtrAttr ctrAttr) {
        String tmpStr = ctrAttr.attr;
        // The reset matters for the temperature branch, which sets no index when the type is not
        // Object(digital) or the direction is neither + nor -. Such commands then return null
        // rather than an earlier call's result.
        keyIndex = null;
        // Maps the attribute to key indexes from "1" to "8".
        if ("开关".equals(tmpStr)) keyIndex = "1";
        else if ("模式".equals(tmpStr)) keyIndex = "2";
        else if ("预约".equals(tmpStr)) keyIndex = "3";
        else if ("保温".equals(tmpStr)) keyIndex = "4";
        else if ("温度".equals(tmpStr)) {
            if ("Object(digital)".equals(ctrAttr.type)) {
                if ("+".equals(ctrAttr.valueDirect)) keyIndex = "5";
                else if ("-".equals(ctrAttr.valueDirect)) keyIndex = "6";
            }
        } else if ("设置".equals(tmpStr)) keyIndex = "7";
        else if ("确认".equals(tmpStr)) keyIndex = "8";
        else {
            keyIndex = null;
        }

        return keyIndex;
    }

}
