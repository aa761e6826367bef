/*
 * Reads the current connection's frequency in MHz from WifiManager and checks that it lies
 * strictly between 4900 and 5900.
 */
package com.renmeria.smartassistant.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi the phone is connected to.
 */
public class WifiUtil {

    /** Whether the connected Wi-Fi runs on the 5 GHz band (4900-5900 MHz). */
    public static boolean is5GWifi(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // A 5180 MHz connection gives true and a 2437 MHz one false; with no WifiManager or no
        // connection info the result is false.
        return info != null && info.getFrequency() > 4900 && info.getFrequency() < 5900;
    }
}
