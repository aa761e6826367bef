// Stand-in for the IR hub device (XE device): records the frames and keys the app sends it.
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import et.song.tool.ETTool;

/**
 * Stand-in for the IR hub device (XE device): a TCP listener that records the frames the app's LAN
 * clients write.
 *
 * <p>It listens on 127.0.0.1, port from the system property {@code hub.port} (default 8080; 0 picks
 * a free port), and on port {@code hub.lan.port} (default 6688), the port of a hub provisioned over
 * Esptouch. Every chunk a client writes is recorded as one frame. A frame starting with 0x30
 * (the learn commands {@code 30 20 50} and {@code 30 10 40}) is answered with the bytes of a newly
 * learned code. A provisioning frame ({@code esptouch\n} and the Wi-Fi name, BSSID and password, one
 * per line) makes the device join: it reports itself online to the cloud stand-in under its id
 * (system property {@code hub.id}, default A1000001, or {@link #setId(String)}) and answers with that
 * id on a line. The cloud stand-in hands the keys and codes it sends to a hub here through
 * {@link #send(String, String)}, and asks for learned codes through {@link #learn()}.
 */
public final class HubDevice {

    private static final List<byte[]> FRAMES = new ArrayList<>();
    private static final List<String> SENT = new ArrayList<>();
    private static final List<String> SENT_TO = new ArrayList<>();
    private static final List<String> LEARNED = new ArrayList<>();
    private static final List<Socket> CLIENTS = new ArrayList<>();
    private static int learnCount;
    private static String id = System.getProperty("hub.id", "A1000001");
    private static ServerSocket server;
    private static ServerSocket lanServer;

    private HubDevice() {
    }

    /** Starts listening (once per JVM; later calls do nothing). */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        server = listen(Integer.getInteger("hub.port", 8080), HubDevice.class.getName());
        lanServer = listen(Integer.getInteger("hub.lan.port", 6688), HubDevice.class.getName() + ".lan");
    }

    private static ServerSocket listen(int port, String key) {
        closeQuietly((java.io.Closeable) System.getProperties().get(key));
        final ServerSocket socket;
        try {
            socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(System.getProperty("stubs.host", "127.0.0.1"), port));
            System.getProperties().put(key, socket);
        } catch (IOException e) {
            throw new UncheckedIOException("hub stand-in cannot listen on 127.0.0.1:" + port, e);
        }
        daemon("hub-accept", () -> acceptLoop(socket));
        return socket;
    }

    /** Sets the id the device is known by (the code printed on it). */
    public static synchronized void setId(String deviceId) {
        id = deviceId;
    }

    /** Stops listening and drops the open client connections; the records stay until reset. */
    public static synchronized void stop() {
        closeQuietly(server);
        closeQuietly(lanServer);
        server = null;
        lanServer = null;
        for (Socket client : CLIENTS) {
            closeQuietly(client);
        }
        CLIENTS.clear();
    }

    /** Clears every record. */
    public static synchronized void reset() {
        FRAMES.clear();
        SENT.clear();
        SENT_TO.clear();
        LEARNED.clear();
        learnCount = 0;
    }

    /** Copies of the frames written by LAN clients, in arrival order. */
    public static synchronized List<byte[]> frames() {
        List<byte[]> copy = new ArrayList<>();
        for (byte[] frame : FRAMES) {
            copy.add(frame.clone());
        }
        return copy;
    }

    /** Keys and codes handed over by the cloud stand-in, in order, for any hub. */
    public static synchronized List<String> sentKeys() {
        return new ArrayList<>(SENT);
    }

    /** Keys and codes handed over by the cloud stand-in for one hub device id. */
    public static synchronized List<String> sentTo(String deviceId) {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < SENT.size(); i++) {
            if (SENT_TO.get(i).equals(deviceId)) {
                keys.add(SENT.get(i));
            }
        }
        return keys;
    }

    /** Codes learned so far (by the cloud stand-in or a LAN learn request). */
    public static synchronized List<String> learnedCodes() {
        return new ArrayList<>(LEARNED);
    }

    /** Records a key or IR code that the cloud sends to the hub {@code deviceId}. */
    public static synchronized void send(String deviceId, String keyOrCode) {
        SENT_TO.add(deviceId == null ? "" : deviceId);
        SENT.add(keyOrCode);
    }

    /**
     * Learns a code as if a remote's key had been pressed at the hub: a hex string computed from a
     * running count, so each learn gives a different code. The code is recorded.
     */
    public static synchronized String learn() {
        int n = ++learnCount;
        StringBuilder hex = new StringBuilder("2600");
        for (int i = 0; i < 14; i++) {
            hex.append(String.format("%02X", (n * 0x9D + i * 0x3B + i * n) & 0xFF));
        }
        String code = hex.toString();
        LEARNED.add(code);
        return code;
    }

    private static void acceptLoop(ServerSocket listening) {
        while (!listening.isClosed()) {
            try {
                final Socket client = listening.accept();
                synchronized (HubDevice.class) {
                    CLIENTS.add(client);
                }
                daemon("hub-client", () -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                byte[] frame = Arrays.copyOf(buffer, n);
                String learned = null;
                String joined = null;
                synchronized (HubDevice.class) {
                    FRAMES.add(frame);
                    if (frame[0] == 0x30) {
                        learned = learn();
                    } else if (new String(frame, StandardCharsets.UTF_8).startsWith("esptouch\n")) {
                        joined = id;
                    }
                }
                if (learned != null) {
                    out.write(ETTool.HexStringToBytes(learned));
                    out.flush();
                }
                if (joined != null) {
                    CloudServer.registerHubDevice(joined);
                    out.write((joined + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            synchronized (HubDevice.class) {
                CLIENTS.remove(client);
            }
        }
    }

    private static void daemon(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }
}
