/*
 * Sends through IRTCPClient only once a hub device id is set, and connects only when a write finds
 * the connection closed.
 */
package et.song.network;

import android.text.TextUtils;

/**
 * LAN client of the Wi-Fi IR hub (XE device) at the stored host and port. It connects on the first
 * write. A write gives -1 when no hub device of the area is set or the hub cannot be reached.
 */
public class HXD2285Client extends IRTCPClient {

    private String mDeviceId;
    /**
     * -1 until setAreaId is called.
     */
    protected long mAreaId = -1;

    public HXD2285Client(String ip, int port) {
        super(ip, port);
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setAreaId(long areaId) {
        mAreaId = areaId;
    }

    /** The name of the key about to be written; nothing here needs it. */
    public void setKeyName(String keyName) {
    }

    @Override
    public synchronized int Write(byte[] outBytes, int off, int len) throws Exception {
        // Without a device id, nothing is opened or sent.
        if (TextUtils.isEmpty(mDeviceId)) {
            return -1;
        }
        try {
            if (isClosed()) {
                open();
            }
            return super.Write(outBytes, off, len);
        } catch (java.io.IOException e) {
            // Closing on an I/O error makes the next write reconnect; other exceptions propagate
            // without closing.
            close();
            return -1;
        }
    }
}
