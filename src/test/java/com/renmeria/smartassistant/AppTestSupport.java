/*
 * Gathers static helpers the tests share. freshServer readies CloudServer, and post and
 * deviceAction send JSON to the server's actions. registerUser, signIn and loginToken build a
 * logged-in user on top of post. idle, click, nextStarted and waitFor drive the main looper.
 * loginToken logs in with PHONE and PASSWORD, so that user must be registered first, as signIn
 * does.
 */
package com.renmeria.smartassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import et.song.etclass.ETSave;
import stubs.CloudServer;

import static org.junit.Assert.assertEquals;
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
        // Started before reset so that reset has a running server to act on.
        CloudServer.reset();
    }

    /** Posts one action to the cloud stand-in as the app would, and gives its JSON answer. */
    public static JSONObject post(String path, String json) throws Exception {
        // Every call opens a new connection under the fixed base URL.
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the whole body one token, and an empty body becomes {}. An HTTP
        // error status makes getInputStream throw IOException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "{}");
        }
    }

    /** Posts a device action as the app would, and gives the answer, which must succeed. */
    public static JSONObject deviceAction(String action, String data) throws Exception {
        // action and data are pasted in unescaped, so data must already be JSON text and action
        // must hold no quote.
        JSONObject rsp = post("api/app/device/index.action", "{\"action\":\"" + action + "\",\"data\":" + data + "}");
        // The full reply is the failure message, so a rejected action shows the server's answer.
        assertEquals(rsp.toString(), 1, rsp.getInt("status"));
        return rsp;
    }

    /** Registers a user through the server's verification-code flow. */
    public static void registerUser(String phone, String password) throws Exception {
        String path = "api/app/userlogin/index.action";
        // The code from regCode is read back through CloudServer.lastCode, so these two posts must
        // run in this order.
        post(path, "{\"action\":\"regCode\",\"data\":{\"tel\":\"" + phone + "\"}}");
        JSONObject rsp = post(path, "{\"action\":\"reg\",\"source\":\"android\",\"data\":{\"userName\":\"" + phone
                + "\",\"passWord\":\"" + password + "\",\"code\":\"" + CloudServer.lastCode(phone) + "\"}}");
        assertTrue(rsp.toString(), rsp.getInt("status") == 1);
    }

    /** Registers the test user and stores its token, as a login does. */
    public static void signIn() throws Exception {
        registerUser(PHONE, PASSWORD);
        // The keyCode from login is stored in ETSave under token.
        ETSave.getInstance(RuntimeEnvironment.getApplication()).put("token", loginToken());
    }

    /** The token the server gives the test user at login. */
    public static String loginToken() throws Exception {
        // Throws JSONException when the reply has no data.keyCode.
        return post("api/app/userlogin/index.action", "{\"action\":\"login\",\"data\":{\"userName\":\"" + PHONE
                + "\",\"passWord\":\"" + PASSWORD + "\"}}").getJSONObject("data").getString("keyCode");
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and runs what the tap posted. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The next screen the activity starts, once it has started one. */
    public static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda keep the intent, which getNextStartedActivity
        // removes from the queue as it returns it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void waitForToast(String text) {
        // Only the latest toast counts; an earlier toast with this text does not satisfy the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Allows ten seconds of real time. Each round advances the looper 20 ms and sleeps 20 ms,
        // so at most about 500 rounds run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of letting it go on.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
