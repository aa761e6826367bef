/*
 * Turns a parsed voice attribute into a key index for an air conditioner remote. It applies the
 * command to a LocalAirDataWrapper state object, then asks that object for the index that matches
 * the remote's key sequence. The sequence is looked up from the remote's type and model before the
 * attribute is examined, so the database lookup runs even for attributes that are not recognized.
 * An unrecognized attribute returns null without reaching the index lookup; a recognized one
 * returns whatever the wrapper reports.
 */
package com.renmeria.smartassistant.utils.speech;

import com.renmeria.net.datautils.LocalAirDataWrapper;
import com.renmeria.newremotecodeconfig.AirConfig;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.utils.speech.internal.CtrAttr;

import et.song.db.outdb.RemoteLocalDataSource;

public class XrAirControl {

    private static String airKey;

    static String action(CtrAttr ctrAttr, RemoteControl remote) {
        // Starts at -1 but is replaced by the lookup result on the next statement.
        int m_key_squency = -1;
        LocalAirDataWrapper air = new LocalAirDataWrapper();

        RemoteLocalDataSource remoteLocalDataSource = new RemoteLocalDataSource();
        m_key_squency = remoteLocalDataSource
                .getDbSequenceByServerRemoteKey(remote.getType(), remote.getModel());

        String tmpStr = ctrAttr.attr;
        String value = ctrAttr.value;
        if ("温度".equals(tmpStr)) {
            if ("Integer".equals(ctrAttr.type)) {
                // For an Integer type the value text is parsed as a byte, so "26" passes through
                // as 26. Non-numeric text, null, or a number outside -128..127 throws
                // NumberFormatException out of this method.
                byte temperature = Byte.valueOf(value);
                air.temperature(temperature);
            } else if ("Object(digital)".equals(ctrAttr.type)) {
                // A relative change follows the direction sign, and any other sign leaves the
                // temperature unchanged.
                if ("+".equals(ctrAttr.valueDirect)) air.temperatureAdd();
                else if ("-".equals(ctrAttr.valueDirect)) air.temperatureReduce();
            }
        } else if ("开关".equals(tmpStr)) {
            if ("开".equals(value)) air.powerChangeVoice(AirConfig.POWER_ON);
            else if ("关".equals(value)) air.powerChangeVoice(AirConfig.POWER_OFF);
        } else if ("摆风".equals(tmpStr)) {
            if ("关".equals(value)) {
            }
            air.windDirectionChange();
        } else if ("左右扫风".equals(tmpStr)) {
            if ("关".equals(value)) {
            }
            air.windDirectionChange();
        } else if ("上下扫风".equals(tmpStr)) {
            if ("关".equals(value)) {
            }
            air.windDirectionChange();
        } else if ("上".equals(tmpStr) || "下".equals(tmpStr) ||
                "左".equals(tmpStr) | "右".equals(tmpStr)) {
            // direction words leave the air state unchanged
        } else if ("制冷".equals(tmpStr)) {
            air.modeChangeVoice(AirConfig.RUN_MODE_COLD);
        } else if ("除湿".equals(tmpStr) | "干燥".equals(tmpStr)) {
            air.modeChangeVoice(AirConfig.RUN_MODE_WET);
        } else if ("干燥".equals(tmpStr)) {
            air.modeChangeVoice(AirConfig.RUN_MODE_WET);
        } else if ("送风".equals(tmpStr)) {
            air.modeChangeVoice(AirConfig.RUN_MODE_WIND);
        } else if ("制热".equals(tmpStr)) {
            air.modeChangeVoice(AirConfig.RUN_MODE_HOT);
        } else if ("自动".equals(tmpStr)) {
            air.modeChangeVoice(AirConfig.RUN_MODE_AUTO);
        } else if ("睡眠".equals(tmpStr)) {
            // Sleep is sent to the wrapper as a power-on request.
            air.powerChangeVoice(AirConfig.POWER_ON);
        } else if ("风速".equals(tmpStr)) {
            if ("Object(digital)".equals(ctrAttr.type)) {

            }
            air.windSpeedChange();
        } else {
            return null;
        }

        // The wrapper state built above is resolved against the remote's key sequence here to
        // produce the returned index.
        airKey = air.getFIndexByRemoteKeySequence(m_key_squency);

        return airKey;
    }

}
