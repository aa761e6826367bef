// Stands in for the LAN camera (10.10.10.254:8090 in AP mode): an MJPEG stream of a few plain frames.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * An HTTP server on {@code stubs.host}, port {@code camera.port} (default 8090), that answers every
 * request with a multipart MJPEG stream of five solid-colour JPEG frames, each written in two parts
 * as a camera's packets come. {@link #start()} gives the address to put in the system property
 * {@code camera.address}.
 */
public final class CameraStream {

    private static final List<String> REQUESTS = new ArrayList<>();
    private static HttpServer server;
    private static int framesSent;
    private static int viewersGone;

    private CameraStream() {
    }

    /** Starts the stream once per JVM and gives its host:port. */
    public static synchronized String start() {
        if (server == null) {
            int port = Integer.getInteger("camera.port", 8090);
            try {
                server = HttpServer.create(new InetSocketAddress(System.getProperty("stubs.host", "127.0.0.1"), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException("camera stand-in cannot listen on port " + port, e);
            }
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "camera-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            server.createContext("/", exchange -> {
                synchronized (CameraStream.class) {
                    REQUESTS.add(exchange.getRequestURI().toString());
                }
                exchange.getResponseHeaders().add("Content-Type", "multipart/x-mixed-replace;boundary=frame");
                exchange.sendResponseHeaders(200, 0);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int i = 0; i < 5; i++) {
                        byte[] jpeg = frame(i);
                        out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n").getBytes());
                        out.write(jpeg, 0, jpeg.length / 2);
                        out.flush();
                        Thread.sleep(50);
                        out.write(jpeg, jpeg.length / 2, jpeg.length - jpeg.length / 2);
                        out.write("\r\n".getBytes());
                        out.flush();
                        synchronized (CameraStream.class) {
                            framesSent++;
                        }
                        Thread.sleep(50);
                    }
                } catch (InterruptedException | IOException e) {
                    // the viewer went away
                    synchronized (CameraStream.class) {
                        viewersGone++;
                    }
                }
            });
            server.start();
        }
        return server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** The request paths the stream was asked for, in order. */
    public static synchronized List<String> requests() {
        return new ArrayList<>(REQUESTS);
    }

    /** Frames written in full so far. */
    public static synchronized int framesSent() {
        return framesSent;
    }

    /** Streams whose viewer closed the connection before the last frame. */
    public static synchronized int viewersGone() {
        return viewersGone;
    }

    private static byte[] frame(int n) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor(n / 5f, 0.8f, 0.9f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
