// Stand-in for Espressif's ESPTouch library (not served here): only the members this app calls.
package com.espressif.iot.esptouch;

/** Told of each device that answered the provisioning, on the provisioning thread. */
public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
