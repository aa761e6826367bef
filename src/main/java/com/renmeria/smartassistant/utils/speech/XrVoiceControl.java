/*
 * Maps a parsed voice attribute to one of ten key indexes: switch, menu, mute, up, down, left,
 * right and confirm take "1" to "8", then volume up and down take "9" and "10".
 */
package com.renmeria.smartassistant.utils.speech;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;

public class XrVoiceControl {

    private static String keyIndex;

    //返回指令索引，不存在则返回null
    static String action(CtrAttr ctrAttr) {
        String tmpStr = ctrAttr.attr;
        // Cleared first so that a volume command lacking the Object(digital) type or a +/-
        // direction returns null.
        keyIndex = null;
        if ("开关".equals(tmpStr)) keyIndex = "1";
        else if ("菜单".equals(tmpStr)) keyIndex = "2";
        else if ("静音".equals(tmpStr)) keyIndex = "3";
        else if ("上".equals(tmpStr)) keyIndex = "4";
        else if ("下".equals(tmpStr)) keyIndex = "5";
        else if ("左".equals(tmpStr)) keyIndex = "6";
        else if ("右".equals(tmpStr)) keyIndex = "7";
        else if ("确认".equals(tmpStr)) keyIndex = "8";
        else if ("音量".equals(tmpStr)) {
            if ("Object(digital)".equals(ctrAttr.type)) {
                if ("+".equals(ctrAttr.valueDirect)) keyIndex = "9";
                else if ("-".equals(ctrAttr.valueDirect)) keyIndex = "10";
            }
        } else {
            keyIndex = null;
        }

        return keyIndex;
    }

}
