// Stand-in for Espressif's ESPTouch library (not served here): only the members this app calls.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

/** What a provisioning run gives: whether a device answered, and the device's address. */
public interface IEsptouchResult {
    boolean isSuc();

    boolean isCancelled();

    InetAddress getInetAddress();
}
