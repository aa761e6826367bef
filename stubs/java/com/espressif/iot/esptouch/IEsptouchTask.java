// Stand-in for Espressif's ESPTouch library (not served here): only the members this app calls.
package com.espressif.iot.esptouch;

/** One provisioning run. */
public interface IEsptouchTask {
    void interrupt();

    void setEsptouchListener(IEsptouchListener listener);

    IEsptouchResult executeForResult();
}
