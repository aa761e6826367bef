// Stand-in for Espressif's Esptouch library: the connected Wi-Fi network as the system reports it.
package com.espressif.iot.esptouch;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class EspWifiAdminSimple {

    private final Context mContext;

    public EspWifiAdminSimple(Context context) {
        mContext = context.getApplicationContext();
    }

    private WifiInfo info() {
        return ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    public String getWifiConnectedSsid() {
        String ssid = info().getSSID();
        return ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    public String getWifiConnectedSsidAscii(String ssid) {
        return ssid;
    }

    public String getWifiConnectedBssid() {
        return info().getBSSID();
    }
}
