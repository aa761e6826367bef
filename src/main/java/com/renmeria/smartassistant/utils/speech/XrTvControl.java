package com.renmeria.smartassistant.utils.speech;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;

public class XrTvControl {

    private static String airKey;

    //返回指令索引，不存在则返回null
    static String action(CtrAttr ctr) {
        CtrAttr ctrAttr = ctr;

        String tmpStr = ctrAttr.attr;
        airKey = null;
        // Maps the attribute to key indexes from "1" to "24". An unmatched attribute returns null.
        if ("开关".equals(tmpStr)) airKey = "1";
        else if ("信号源".equals(tmpStr)) airKey = "2";
        else if ("菜单".equals(tmpStr)) airKey = "3";
        else if ("返回".equals(tmpStr)) airKey = "4";
        else if ("主页".equals(tmpStr)) airKey = "5";
        else if ("静音".equals(tmpStr)) airKey = "6";
        else if ("音量".equals(tmpStr)) {
            // Volume and channel map only for the digital type: volume "+"/"-" gives "7"/"8", and
            // channel gives "9"/"10".
            if ("Object(digital)".equals(ctrAttr.type)) {
                if ("+".equals(ctrAttr.valueDirect)) airKey = "7";
                else if ("-".equals(ctrAttr.valueDirect)) airKey = "8";
            }
        } else if ("频道".equals(tmpStr)) {
            if ("Object(digital)".equals(ctrAttr.type)) {
                if ("+".equals(ctrAttr.valueDirect)) airKey = "9";
                else if ("-".equals(ctrAttr.valueDirect)) airKey = "10";
            }
        } else if ("上一页".equals(tmpStr)) {
            airKey = "11";
        } else if ("下一页".equals(tmpStr)) {
            airKey = "12";
        } else if ("左".equals(tmpStr)) {
            airKey = "13";
        } else if ("右".equals(tmpStr)) {
            airKey = "14";
        } else if ("确认".equals(tmpStr)) {
            airKey = "15";
        } else if ("1".equals(tmpStr)) {
            airKey = "16";
        } else if ("2".equals(tmpStr)) {
            airKey = "17";
        } else if ("3".equals(tmpStr)) {
            airKey = "18";
        } else if ("4".equals(tmpStr)) {
            airKey = "19";
        } else if ("5".equals(tmpStr)) {
            airKey = "20";
        } else if ("6".equals(tmpStr)) {
            airKey = "21";
        } else if ("7".equals(tmpStr)) {
            airKey = "22";
        } else if ("8".equals(tmpStr)) {
            airKey = "23";
        } else if ("9".equals(tmpStr)) {
            airKey = "24";
        } else {
            airKey = null;
        }

        return airKey;
    }

}
