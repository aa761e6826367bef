// Stand-in for the iFlytek AIUI SDK (not served here): only the members this app calls.
package com.iflytek.aiui;

public interface AIUIListener {
    void onEvent(AIUIEvent event);
}
