// Stand-in for Espressif's ESPTouch library (not served here): only the members this app calls.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Hands the Wi-Fi name, BSSID and password to the device waiting on the network: the device
 * stand-in at the system properties stubs.host (default 127.0.0.1) and hub.port (default 8080),
 * as the text "esptouch\nSSID\nBSSID\nPASSWORD\n". The device answers with a line (its id) once it
 * has joined; the result then holds the device's address. No device reachable, or
 * no answer within the timeout, gives a failed result; interrupt() gives a cancelled one.
 */
public class EsptouchTask implements IEsptouchTask {
    private final String ssid;
    private final String bssid;
    private final String password;
    private final int timeoutMillis;
    private IEsptouchListener listener;
    private volatile boolean interrupted;
    private volatile Socket socket;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, int timeoutMillisecond, Context context) {
        if (apSsid == null || apSsid.isEmpty()) {
            throw new IllegalArgumentException("the Ssid can't be null or empty");
        }
        ssid = apSsid;
        bssid = apBssid;
        password = apPassword == null ? "" : apPassword;
        timeoutMillis = timeoutMillisecond;
    }

    @Override
    public void interrupt() {
        interrupted = true;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    @Override
    public void setEsptouchListener(IEsptouchListener esptouchListener) {
        listener = esptouchListener;
    }

    @Override
    public IEsptouchResult executeForResult() {
        String host = System.getProperty("stubs.host", "127.0.0.1");
        int port = Integer.getInteger("hub.port", 8080);
        // Provisioning here is one TCP connection to a single host and port. ESPTouch itself
        // encodes the Wi-Fi name and password in UDP broadcast and multicast packets and waits for
        // device replies over UDP.
        try (Socket s = new Socket()) {
            socket = s;
            if (interrupted) {
                return new Result(false, true, null);
            }
            s.connect(new InetSocketAddress(host, port), timeoutMillis);
            s.setSoTimeout(timeoutMillis);
            OutputStream out = s.getOutputStream();
            out.write(("esptouch\n" + ssid + "\n" + bssid + "\n" + password + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            String answer = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (answer == null || answer.isEmpty()) {
                return new Result(false, interrupted, null);
            }
            Result result = new Result(true, false, s.getInetAddress());
            if (listener != null) {
                listener.onEsptouchResultAdded(result);
            }
            return result;
        } catch (IOException e) {
            return new Result(false, interrupted, null);
        }
    }

    private static final class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final InetAddress address;

        Result(boolean suc, boolean cancelled, InetAddress address) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.address = address;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }
    }
}
