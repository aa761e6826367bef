// Stand-in for Espressif's Esptouch library: the outcome of a provisioning.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {

    boolean isSuc();

    boolean isCancelled();

    InetAddress getInetAddress();
}
