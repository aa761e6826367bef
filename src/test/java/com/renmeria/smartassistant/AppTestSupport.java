package com.renmeria.smartassistant;

import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubs.CloudServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: a fresh cloud stand-in, users made through its own API, and waiting
 * for work that the app hands to background threads.
 */
public final class AppTestSupport {
    public static final String PHONE = "13800001234";
    public static final String PASSWORD = "secret1";

    private AppTestSupport() {
    }

    public static void freshServer() {
        CloudServer.start();
        CloudServer.reset();
    }

    /** Posts one action to the cloud stand-in as the app would, and gives its JSON answer. */
    public static JSONObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "{}");
        }
    }

    /** Registers a user through the server's verification-code flow. */
    public static void registerUser(String phone, String password) throws Exception {
        String path = "api/app/userlogin/index.action";
        post(path, "{\"action\":\"regCode\",\"data\":{\"tel\":\"" + phone + "\"}}");
        JSONObject rsp = post(path, "{\"action\":\"reg\",\"source\":\"android\",\"data\":{\"userName\":\"" + phone
                + "\",\"passWord\":\"" + password + "\",\"code\":\"" + CloudServer.lastCode(phone) + "\"}}");
        assertTrue(rsp.toString(), rsp.getInt("status") == 1);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
