/*
 * Service identifiers that `SpeechProcess` compares with the "service" field of a recognized
 * speech intent to decide which device to control and how.
 */
package com.renmeria.smartassistant.utils.speech;

/**
 * Matching uses `equals`, so each value must equal the recognizer's service string exactly,
 * including case.
 */
public class SpeechConstants {
    //空调控制
    public static final String AIR_CONTROL = "airControl_smartHome";
    //空气净化器控制
    public static final String AP_CONTROL = "airCleaner_smartHome";
    //电灯控制
    public static final String LIGHT_CONTROL = "light_smartHome";
    //音箱控制
    public static final String AUDIO_CONTROL = "audio_smartHome";
    //风扇控制
    public static final String FAN_CONTROL = "fan_smartHome";
    //窗帘控制
    public static final String CURTAIN_CONTROL = "curtain_smartHome";
    //开关控制
    public static final String POWER_CONTROL = "switch_smartHome";
    //热水器控制
    public static final String HW_CONTROL = "waterHeater_smartHome";
    //电视控制
    public static final String TV_CONTROL = "tv_smartHome";
    //投影仪控制
    public static final String PJT_CONTROL = "pjt_smartHome";
    //dvd控制
    public static final String DVD_CONTROL = "dvd_smartHome";
    //背景音乐
    public static final String VOICE_CONTROL = "musicPlayer_smartHome";
}
