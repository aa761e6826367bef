/*
 * Drives SpeechActivity end to end under Robolectric: the cloud gets a user, hub hub11, a fan
 * remote and a scene through post(), while the local ETDB gets a group, three devices and a hub
 * tied to room 7. Each phrase is given by setting the speech.text property and pressing, then
 * releasing, the nlp_start button, after which the test waits for the reply text and checks the IR
 * frames HubDevice recorded. The order matters: frames are checked by index, so each step assumes
 * the earlier ones added exactly one, and the bad-port checks come last because they leave the
 * saved port broken.
 */
package et.song.speech;

import android.content.ContentValues;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renmeria.smartassistant.mvp.ui.activity.StartActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETDeviceHW;
import et.song.etclass.ETDevicePOWER;
import et.song.etclass.ETDeviceTV;
import et.song.etclass.ETGroup;
import et.song.etclass.ETSave;
import et.song.remotestar.hxd.R;
import stubs.CloudServer;
import stubs.HubDevice;

import static com.renmeria.smartassistant.AppTestSupport.PASSWORD;
import static com.renmeria.smartassistant.AppTestSupport.PHONE;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.idle;
import static com.renmeria.smartassistant.AppTestSupport.loginToken;
import static com.renmeria.smartassistant.AppTestSupport.post;
import static com.renmeria.smartassistant.AppTestSupport.registerUser;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older voice screen: device commands (by the recognised service, or by the open/close phrase)
 * go over the LAN link to the hub stand-in with the device's IR code, a scene name runs the scene
 * on the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechActivityTest {

    @Test
    public void spokenDeviceCommandGoesToTheHubAndSceneNameRunsTheScene() throws Exception {
        freshServer();
        registerUser(PHONE, PASSWORD);
        String token = loginToken();
        String path = "api/app/device/index.action";
        CloudServer.registerHubDevice("hub11");
        post(path, "{\"action\":\"AddDevice\",\"data\":{\"DeviceID\":\"hub11\",\"PlaceID\":\"0\"}}");
        // The id in the reply's data.id is put into the scene below, so running 回家模式 sends
        // cmd_code "3" through this fan remote on hub11.
        long fan = post(path, "{\"action\":\"AddRemoteControl\",\"data\":{\"type\":5,\"title\":\"风扇\",\"device_id\":\"hub11\"}}")
                .getJSONObject("data").getLong("id");
        post(path, "{\"action\":\"AddBatScene\",\"data\":{\"item\":{\"title\":\"回家模式\",\"item\":[{\"rc_id\":" + fan
                + ",\"cmd_code\":\"3\"}]}}}");
        // StartActivity stores the hub's host and port; the local store holds the TV and its room's hub.
        Robolectric.setupActivity(StartActivity.class);
        ETSave.getInstance(RuntimeEnvironment.getApplication()).put("token", token);
        ETDB db = ETDB.getInstance(RuntimeEnvironment.getApplication());
        ETGroup group = new ETGroup();
        group.SetName("我的设备");
        group.Insert(db);
        // Each device() row sits in area 7, the 客厅 room inserted below, where device_tab also
        // places hub XE001 marked ONLINE.
        ETDevice tv = device(db, new ETDeviceTV(2, 0), 0x2000);
        ETDevice heater = device(db, new ETDeviceHW(3, 1), 0x2F00);
        // The third device is not kept; it is only the target of 打开插座 in the bad-port step.
        device(db, new ETDevicePOWER(), 0x2B00);
        db.insertData("area_tab", values("id", 7, "name", "客厅"));
        db.insertData("device_tab", values("devId", "XE001", "name", "小二", "areaId", 7, "online", "ONLINE"));

        SpeechActivity activity = Robolectric.buildActivity(SpeechActivity.class).setup().get();
        // Waits until OkHttp has no running calls, so the activity's startup requests are over
        // before any phrase is spoken.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
        EditText text = activity.findViewById(R.id.nlp_text);
        View button = activity.findViewById(R.id.nlp_start);

        say(button, "打开电视");
        waitFor(() -> text.getText().toString().endsWith("\n已为您打开电视"));
        assertEquals(1, HubDevice.frames().size());
        // The TV's open command is the frame GetKeyValue(0x200B) builds, and it is so far the only
        // one.
        assertArrayEquals(tv.GetKeyValue(0x200B), HubDevice.frames().get(0));

        say(button, "打开热水器");
        waitFor(() -> text.getText().toString().endsWith("\n已为您打开热水器"));
        // Opening the heater sends the frame for key 0x2F01.
        assertArrayEquals(heater.GetKeyValue(0x2F01), HubDevice.frames().get(1));

        say(button, "关闭热水器");
        // Closing sends the same 0x2F01 frame as opening; the wait also needs the third frame,
        // since the reply text alone does not prove the frame arrived.
        waitFor(() -> text.getText().toString().endsWith("\n已为您关闭热水器") && HubDevice.frames().size() == 3);
        assertArrayEquals(heater.GetKeyValue(0x2F01), HubDevice.frames().get(2));

        say(button, "执行回家模式");
        // The scene runs through the cloud, so its proof is the "3" sent to hub11, not a new local
        // frame.
        waitFor(() -> HubDevice.sentTo("hub11").contains("3"));
        // The text starts empty and each reply is appended after a newline, so the four replies
        // join into exactly this string.
        assertEquals("\n已为您打开电视\n已为您打开热水器\n已为您关闭热水器\n已为您执行回家模式", text.getText().toString());

        // A saved port that is no number sends nothing: no reply, the failure dialog instead, also for the socket.
        ETSave.getInstance(RuntimeEnvironment.getApplication()).put("wifilan_port", "x");
        say(button, "打开热水器");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(3, HubDevice.frames().size());
        assertTrue(text.getText().toString().endsWith("\n已为您执行回家模式"));
        // Reset so the socket check below sees a dialog of its own, not the one the heater left.
        ShadowAlertDialog.reset();
        say(button, "打开插座");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(3, HubDevice.frames().size());

        // The back view finishes the activity.
        activity.findViewById(R.id.tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sets the phrase, then sends ACTION_DOWN and ACTION_UP at (0, 0) with idle() after each. It
     * does not wait for the reply; callers wait on the text or the frames.
     */
    private static void say(View button, String words) {
        System.setProperty("speech.text", words);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /**
     * Puts the device in group 1 with the given type and inserts it. GetID() is read after
     * Insert(), so the ctrl_tab row linking it to area 7 uses the stored id.
     */
    private static ETDevice device(ETDB db, ETDevice device, int type) {
        device.SetGID(1);
        device.SetType(type);
        device.Insert(db);
        db.insertData("ctrl_tab", values("ctrlId", device.GetID(), "areaId", 7));
        return device;
    }

    /**
     * Builds ContentValues from alternating key and value arguments, storing every value as its
     * String.valueOf text, so 7 becomes "7". An odd count throws ArrayIndexOutOfBoundsException at
     * the last key, and a key that is not a String throws ClassCastException.
     */
    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return values;
    }
}
