/*
 * Maps a TV's parsed voice attribute to a key index string from "1" to "24", or to null when the
 * attribute or its direction is not recognized.
 */
package com.renmeria.smartassistant.utils.speech;

import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;

public class XrTvControl {

    private static String keyIndex;

    //返回指令索引，不存在则返回null
    static String action(CtrAttr ctrAttr) {
        String tmpStr = ctrAttr.attr;
        // Cleared first so that a volume or channel command lacking the Object(digital) type or a
        // +/- direction yields null instead of the previous call's index.
        keyIndex = null;
        if ("开关".equals(tmpStr)) keyIndex = "1";
        else if ("信号源".equals(tmpStr)) keyIndex = "2";
        else if ("菜单".equals(tmpStr)) keyIndex = "3";
        else if ("返回".equals(tmpStr)) keyIndex = "4";
        else if ("主页".equals(tmpStr)) keyIndex = "5";
        else if ("静音".equals(tmpStr)) keyIndex = "6";
        else if ("音量".equals(tmpStr)) {
            if ("Object(digital)".equals(ctrAttr.type)) {
                // Volume and channel each take two indexes, up then down: volume + gives "7",
                // volume - "8", channel + "9" and channel - "10".
                if ("+".equals(ctrAttr.valueDirect)) keyIndex = "7";
                else if ("-".equals(ctrAttr.valueDirect)) keyIndex = "8";
            }
        } else if ("频道".equals(tmpStr)) {
            if ("Object(digital)".equals(ctrAttr.type)) {
                if ("+".equals(ctrAttr.valueDirect)) keyIndex = "9";
                else if ("-".equals(ctrAttr.valueDirect)) keyIndex = "10";
            }
        } else if ("上一页".equals(tmpStr)) {
            keyIndex = "11";
        } else if ("下一页".equals(tmpStr)) {
            keyIndex = "12";
        } else if ("左".equals(tmpStr)) {
            keyIndex = "13";
        } else if ("右".equals(tmpStr)) {
            keyIndex = "14";
        } else if ("确认".equals(tmpStr)) {
            keyIndex = "15";
        } else if ("1".equals(tmpStr)) {
            keyIndex = "16";
        } else if ("2".equals(tmpStr)) {
            keyIndex = "17";
        } else if ("3".equals(tmpStr)) {
            keyIndex = "18";
        } else if ("4".equals(tmpStr)) {
            keyIndex = "19";
        } else if ("5".equals(tmpStr)) {
            keyIndex = "20";
        } else if ("6".equals(tmpStr)) {
            keyIndex = "21";
        } else if ("7".equals(tmpStr)) {
            keyIndex = "22";
        } else if ("8".equals(tmpStr)) {
            keyIndex = "23";
        } else if ("9".equals(tmpStr)) {
            keyIndex = "24";
        } else {
            keyIndex = null;
        }

        return keyIndex;
    }

}
