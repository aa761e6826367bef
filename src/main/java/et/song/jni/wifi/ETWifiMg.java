/*
 * The constructor ignores its context; the class holds no state.
 */
package et.song.jni.wifi;

import android.content.Context;

/**
 * The Wi-Fi manager of the module screen; the screen only creates it.
 */
public class ETWifiMg {

    public ETWifiMg(Context context) {
    }
}
