// Stand-in for the iFlytek AIUI SDK's agent (not served here): only the members this app calls.
package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The AIUI agent. What the user says while recording is the system property {@code speech.text};
 * on STOP_RECORD the agent gives it as an "nlp" result whose intent (service, slots, answer) is
 * worked out from those words. Events reach the listener on the main looper, as the SDK's do.
 * Message types: 5 start, 6 stop, 7 wakeup, 22 start recording, 23 stop recording; events: 1
 * result, 3 state (1 idle, 2 ready, 3 working), 4 wakeup, 11/12 recording started/stopped.
 */
public class AIUIAgent {
    private static final String[][] DEVICES = {
            {"空气净化器", "airCleaner_smartHome"}, {"空调", "airControl_smartHome"}, {"电视", "tv_smartHome"},
            {"灯", "light_smartHome"}, {"风扇", "fan_smartHome"}, {"窗帘", "curtain_smartHome"},
            {"插座", "switch_smartHome"}, {"热水器", "waterHeater_smartHome"}, {"投影仪", "pjt_smartHome"},
            {"DVD", "dvd_smartHome"}, {"影碟机", "dvd_smartHome"}, {"音箱", "audio_smartHome"},
            {"功放", "musicPlayer_smartHome"}};
    private static final String[] MODES = {"制冷", "制热", "除湿", "送风", "自动", "睡眠", "摇头", "静音"};
    private static final Pattern DEGREES = Pattern.compile("(\\d+)度");
    private static final Pattern STEP = Pattern.compile("(温度|音量|频道|风速).*?([高大加升]|[低小减降])");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AIUIListener listener;
    private int state = 1;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
    }

    /** Null when the parameters (the aiui_phone.cfg text) are not a JSON object. */
    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        try {
            new JSONObject(params);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
        return new AIUIAgent(listener);
    }

    public void sendMessage(AIUIMessage message) {
        switch (message.msgType) {
            case 5:
                setState(2);
                break;
            case 6:
                setState(1);
                break;
            case 7:
                post(4, 0, null, null);
                setState(3);
                break;
            case 22:
                post(11, 0, null, null);
                break;
            case 23:
                post(12, 0, null, null);
                // Results rest only on the speech.text property, with no audio captured, where the
                // SDK records from the microphone between start and stop recording.
                String words = System.getProperty("speech.text", "");
                if (state == 3 && !words.isEmpty()) {
                    Bundle data = new Bundle();
                    data.putByteArray("0", ("{\"intent\":" + understand(words) + "}").getBytes(StandardCharsets.UTF_8));
                    post(1, 0, "{\"data\":[{\"params\":{\"sub\":\"nlp\"},\"content\":[{\"cnt_id\":\"0\"}]}]}", data);
                }
                break;
            // Other message types are dropped here, while the SDK acts on further commands, such
            // as writing audio or text to it.
            default:
                break;
        }
    }

    public void destroy() {
        listener = null;
    }

    private void setState(int newState) {
        state = newState;
        post(3, newState, null, null);
    }

    private void post(final int type, final int arg1, final String info, final Bundle data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEvent(new AIUIEvent(type, arg1, 0, info, data));
                }
            }
        });
    }

    /** The semantic result for the words: the device named, the attribute asked for and an answer. */
    private static JSONObject understand(String words) {
        // The semantics come from keyword matching on the words, not from the iFlytek cloud: the
        // first DEVICES entry whose name appears wins, and rc 4 is given when no device or no slot
        // is found.
        JSONObject intent = new JSONObject();
        try {
            intent.put("text", words);
            String[] device = null;
            for (String[] d : DEVICES) {
                if (device == null && words.contains(d[0])) {
                    device = d;
                }
            }
            JSONObject slots = slots(words);
            if (device == null || slots == null) {
                return intent.put("rc", 4);
            }
            String attr = slots.getString("attr");
            String answer = "开关".equals(attr)
                    ? ("关".equals(slots.get("attrValue")) ? "已为您关闭" : "已为您打开") + device[0]
                    : "已为您调节" + device[0] + attr;
            intent.put("rc", 0).put("service", device[1])
                    .put("semantic", new JSONObject().put("slots", slots))
                    .put("answer", new JSONObject().put("text", answer));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return intent;
    }

    private static JSONObject slots(String words) throws JSONException {
        Matcher degrees = DEGREES.matcher(words);
        if (degrees.find()) {
            return slot("温度", "Integer", degrees.group(1));
        }
        Matcher step = STEP.matcher(words);
        if (step.find()) {
            String direct = "高大加升".contains(step.group(2)) ? "+" : "-";
            return slot(step.group(1), "Object(digital)", new JSONObject().put("direct", direct));
        }
        for (String mode : MODES) {
            if (words.contains(mode)) {
                return slot(mode, "String", "开");
            }
        }
        if (words.contains("关") || words.contains("停")) {
            return slot("开关", "String", "关");
        }
        if (words.contains("开")) {
            return slot("开关", "String", "开");
        }
        return null;
    }

    private static JSONObject slot(String attr, String type, Object value) throws JSONException {
        return new JSONObject().put("attr", attr).put("attrType", type).put("attrValue", value);
    }
}
