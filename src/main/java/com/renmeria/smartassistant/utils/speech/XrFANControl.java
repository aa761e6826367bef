/*
 * Maps a fan's parsed voice attribute (switch, timer, oscillation, speed, wind type) to key index
 * "1" to "5", or to null for any other attribute, and keeps the result in the static field.
 */
package com.renmeria.smartassistant.utils.speech;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;

public class XrFANControl {

    private static String keyIndex;

    //返回指令索引，不存在则返回null
    static String action(CtrAttr ctrAttr) {
        String tmpStr = ctrAttr.attr;
        if ("开关".equals(tmpStr)) keyIndex = "1";
        else if ("定时".equals(tmpStr)) keyIndex = "2";
        else if ("摇头".equals(tmpStr)) keyIndex = "3";
        else if ("风速".equals(tmpStr)) keyIndex = "4";
        else if ("风类".equals(tmpStr)) keyIndex = "5";
        else {
            keyIndex = null;
        }

        return keyIndex;
    }

}
