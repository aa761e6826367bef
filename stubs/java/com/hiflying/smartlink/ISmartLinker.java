// Stand-in for the hiflying SmartLink library: the linker that hands a Wi-Fi module the network's SSID and password.
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {

    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String ssid, String password) throws Exception;

    void stop();

    boolean isSmartLinking();
}
