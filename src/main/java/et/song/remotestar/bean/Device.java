/*
 * Carries a device name that other code reads through getDeviceName; the class has no setter.
 */
package et.song.remotestar.bean;

/**
 * One device of the IOT server's device list (queryDeviceOffProduct).
 */
public class Device {

    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }
}
