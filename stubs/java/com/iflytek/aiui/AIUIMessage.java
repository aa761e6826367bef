// Stand-in for the iFlytek AIUI SDK (not served here): only the members this app calls.
package com.iflytek.aiui;

public class AIUIMessage {
    final int msgType;

    /**
     * Only the type is kept; the SDK keeps all five arguments.
     */
    public AIUIMessage(int msgType, int arg1, int arg2, String params, byte[] data) {
        this.msgType = msgType;
    }
}
