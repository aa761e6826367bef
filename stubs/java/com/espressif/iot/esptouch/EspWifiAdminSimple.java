// Stand-in for Espressif's ESPTouch library (not served here): only the members this app calls.
package com.espressif.iot.esptouch;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** The Wi-Fi the phone is connected to, from the system's WifiManager. */
public class EspWifiAdminSimple {
    private final Context context;

    public EspWifiAdminSimple(Context context) {
        this.context = context;
    }

    private WifiInfo info() {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    /** The SSID as the system reports it (possibly in quotes), or "" with no Wi-Fi. */
    public String getWifiConnectedSsid() {
        WifiInfo info = info();
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    /** The SSID to broadcast: the given name as it stands (its bytes are sent as UTF-8). */
    public String getWifiConnectedSsidAscii(String ssid) {
        return ssid;
    }

    public String getWifiConnectedBssid() {
        WifiInfo info = info();
        return info == null ? null : info.getBSSID();
    }
}
