package com.renmeria.smartassistant.utils.speech;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;

public class XrFANControl {

    private static String airKey;

    //返回指令索引，不存在则返回null
    static String action(CtrAttr ctr) {
        CtrAttr ctrAttr = ctr;

        String tmpStr = ctrAttr.attr;
        // Maps the attribute to a key index from "1" to "5". Anything else returns null.
        if ("开关".equals(tmpStr)) airKey = "1";
        else if ("定时".equals(tmpStr)) airKey = "2";
        else if ("摇头".equals(tmpStr)) airKey = "3";
        else if ("风速".equals(tmpStr)) airKey = "4";
        else if ("风类".equals(tmpStr)) airKey = "5";
        else {
            airKey = null;
        }

        return airKey;
    }

}
