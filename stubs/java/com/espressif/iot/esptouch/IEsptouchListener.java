// Stand-in for Espressif's Esptouch library: told of each device that took the network.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {

    void onEsptouchResultAdded(IEsptouchResult result);
}
