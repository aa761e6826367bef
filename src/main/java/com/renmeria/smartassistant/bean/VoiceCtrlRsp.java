/*
 * Gson sets answer; it is null when the JSON has no "answer".
 */
package com.renmeria.smartassistant.bean;

/**
 * Answer of sendVoiceCtrl / voiceSession: the reply to show for the spoken text.
 */
public class VoiceCtrlRsp {
    private String answer;

    public String getAnswer() {
        return answer;
    }
}
