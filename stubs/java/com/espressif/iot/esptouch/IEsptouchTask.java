// Stand-in for Espressif's Esptouch library: a provisioning run.
package com.espressif.iot.esptouch;

public interface IEsptouchTask {

    void interrupt();

    void setEsptouchListener(IEsptouchListener listener);

    IEsptouchResult executeForResult();
}
