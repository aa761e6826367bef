/*
 * Static fields shared by the whole process, all public and mutable.
 */
package et.song.global;

import et.song.remotestar.hxd.R;
import et.song.tg.face.ITg;

/**
 * Shared state of the device layer: the current transmitter and the device and Wi-Fi module icons
 * (indexed by res; the last device icon is the add-device entry).
 */
public class ETGlobal {

    /**
     * Null until a transmitter is assigned; readers must check it before use.
     */
    public static ITg mTg = null;

    /**
     * Ten entries: a res of 0 to 8 picks a device icon, and index 9 the add entry.
     */
    public static int[] mDeviceImages = {R.drawable.device_0, R.drawable.device_1, R.drawable.device_2,
            R.drawable.device_3, R.drawable.device_4, R.drawable.device_5, R.drawable.device_6,
            R.drawable.device_7, R.drawable.device_8, R.drawable.device_add};

    public static int[] mWifiDeviceImages = {R.drawable.wifi_device};
}
