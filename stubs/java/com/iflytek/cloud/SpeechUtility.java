// Stand-in for the iFlytek speech SDK's SpeechUtility (not served here): only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;

/** Holds the SDK set-up; the stand-in needs no app id. */
public class SpeechUtility {

    /**
     * Params are ignored here; the SDK sets itself up from them.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
