// Stand-in for Espressif's Esptouch library: hands the network to a device and waits for it to answer. The
// device is the IR hub stand-in: it answers at stubs.host (port hub.port) while it runs, or the run times out.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class EsptouchTask implements IEsptouchTask {

    private final int mTimeout;
    private IEsptouchListener mListener;
    private volatile boolean mCancelled;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, int timeoutMillisecond, Context context) {
        mTimeout = timeoutMillisecond;
    }

    @Override
    public void interrupt() {
        mCancelled = true;
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        mListener = listener;
    }

    @Override
    public IEsptouchResult executeForResult() {
        InetAddress address = null;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(System.getProperty("stubs.host", "127.0.0.1"),
                    Integer.getInteger("hub.port", 8080)), Math.min(mTimeout, 3000));
            address = socket.getInetAddress();
        } catch (Exception e) {
            // no device answered
        }
        final InetAddress found = mCancelled ? null : address;
        IEsptouchResult result = new IEsptouchResult() {
            @Override
            public boolean isSuc() {
                return found != null;
            }

            @Override
            public boolean isCancelled() {
                return mCancelled;
            }

            @Override
            public InetAddress getInetAddress() {
                return found;
            }
        };
        if (found != null && mListener != null) {
            mListener.onEsptouchResultAdded(result);
        }
        return result;
    }
}
