// Stand-in for the hiflying SmartLink library: the multicast linker. The module that takes the network is the
// IR hub stand-in: a link reports the address of the hub that answers at stubs.host (port hub.port), or a time-out.
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.net.InetSocketAddress;
import java.net.Socket;

public class MulticastSmartLinker implements ISmartLinker {

    private static MulticastSmartLinker sInstance;
    private OnSmartLinkListener mListener;
    private volatile boolean mLinking;

    public static synchronized MulticastSmartLinker getInstance() {
        if (sInstance == null) {
            sInstance = new MulticastSmartLinker();
        }
        return sInstance;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        mListener = listener;
    }

    @Override
    public void start(Context context, final String ssid, final String password) throws Exception {
        mLinking = true;
        // The SSID and password are never sent, unlike the library, which broadcasts them to the
        // module; a link succeeds only if a TCP connect to stubs.host opens within 3000 ms, and
        // stop() only makes the posted result drop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = null;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(System.getProperty("stubs.host", "127.0.0.1"),
                            Integer.getInteger("hub.port", 8080)), 3000);
                    ip = socket.getInetAddress().getHostAddress();
                } catch (Exception e) {
                    // no module answered
                }
                final String linked = ip;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mLinking) {
                            return;
                        }
                        mLinking = false;
                        OnSmartLinkListener listener = mListener;
                        if (listener == null) {
                            return;
                        }
                        if (linked == null) {
                            listener.onTimeOut();
                        } else {
                            listener.onLinked(new SmartLinkedModule(linked));
                            listener.onCompleted();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void stop() {
        mLinking = false;
    }

    @Override
    public boolean isSmartLinking() {
        return mLinking;
    }
}
