package com.renmeria.smartassistant.bean;

/**
 * Answer of sendVoiceCtrl / voiceSession; no caller reads any member of it yet.
 */
public class VoiceCtrlRsp {
}
