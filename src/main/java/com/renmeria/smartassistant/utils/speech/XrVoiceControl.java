package com.renmeria.smartassistant.utils.speech;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;

public class XrVoiceControl {

    private static String airKey;

    //返回指令索引，不存在则返回null
    static String action(CtrAttr ctr) {
        CtrAttr ctrAttr = ctr;

        String tmpStr = ctrAttr.attr;
        airKey = null;
        // Maps to "1" to "10". The directions up, down, left and right take "4" to "7". An
        // unmatched attribute returns null.
        if ("开关".equals(tmpStr)) airKey = "1";
        else if ("菜单".equals(tmpStr)) airKey = "2";
        else if ("静音".equals(tmpStr)) airKey = "3";
        else if ("上".equals(tmpStr)) airKey = "4";
        else if ("下".equals(tmpStr)) airKey = "5";
        else if ("左".equals(tmpStr)) airKey = "6";
        else if ("右".equals(tmpStr)) airKey = "7";
        else if ("确认".equals(tmpStr)) airKey = "8";
        else if ("音量".equals(tmpStr)) {
            // Volume maps only for the digital type: "+" gives "9" and "-" gives "10".
            if ("Object(digital)".equals(ctrAttr.type)) {
                if ("+".equals(ctrAttr.valueDirect)) airKey = "9";
                else if ("-".equals(ctrAttr.valueDirect)) airKey = "10";
            }
        } else {
            airKey = null;
        }

        return airKey;
    }

}
