/*
 * Tests the voice screen under Robolectric. setUp posts to the device endpoint to add hub11, a TV
 * remote and a scene whose only item sends key 5 through that remote. open grants or withholds the
 * microphone permission, starts MainActivity and taps its voice tab, then builds
 * SpeechActivity_New from the intent it started. say puts the words in the speech.text system
 * property, presses and releases the speech button with raw touch events, and returns the two rows
 * added, which tests compare with the keys HubDevice.sentTo records for hub11.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.renmeria.smartassistant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.CloudServer;
import stubs.HubDevice;

import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.idle;
import static com.renmeria.smartassistant.AppTestSupport.post;
import static com.renmeria.smartassistant.AppTestSupport.signIn;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voice screen (SpeechActivity_New) over the speech stand-in, the cloud and the hub stand-in:
 * the spoken words show as the user's row, the server runs the remote or scene they name, and its
 * reply shows as the app's row.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechActivityNewTest {
    /**
     * Every setup request goes to this endpoint, with the action name inside the JSON body.
     */
    private static final String DEVICE = "api/app/device/index.action";

    @Before
    public void setUp() throws Exception {
        freshServer();
        signIn();
        CloudServer.registerHubDevice("hub11");
        post(DEVICE, "{\"action\":\"AddDevice\",\"data\":{\"DeviceID\":\"hub11\",\"PlaceID\":\"0\"}}");
        // The TV remote is added without a place_id and titled so that "打开客厅电视" names it; its id
        // becomes the scene item's rc_id.
        long tv = post(DEVICE, "{\"action\":\"AddRemoteControl\",\"data\":{\"type\":2,\"title\":\"客厅电视\",\"device_id\":\"hub11\"}}")
                .getJSONObject("data").getLong("id");
        post(DEVICE, "{\"action\":\"AddBatScene\",\"data\":{\"item\":{\"title\":\"回家模式\",\"item\":[{\"rc_id\":" + tv
                + ",\"cmd_code\":\"5\"}]}}}");
    }

    /** Opens the voice screen from the home's voice control. */
    private static SpeechActivity_New open(boolean microphone) {
        // The permission is granted only when asked for; the tips test opens without it to check
        // that nothing is recorded.
        if (microphone) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_tab_voice).performClick();
        Intent voice = shadowOf(main).getNextStartedActivity();
        assertEquals(SpeechActivity_New.class.getName(), voice.getComponent().getClassName());
        // Built from the intent MainActivity started, so the screen gets whatever extras the voice
        // tab sends.
        SpeechActivity_New activity = Robolectric.buildActivity(SpeechActivity_New.class, voice).setup().get();
        idle();
        return activity;
    }

    private static void touch(View view, int action) {
        // Event times are 0 and the position is 0,0; the idle lets the handlers the touch posts
        // run before the next step.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        idle();
    }

    /** Holds the speech button while saying the words, and waits for the reply row. */
    private static List<String> say(SpeechActivity_New activity, String words) {
        ListView list = activity.findViewById(R.id.lv_result);
        // Rows already in the list are counted, so the two new rows are found after earlier
        // exchanges.
        int rows = list.getAdapter().getCount();
        System.setProperty("speech.text", words);
        View button = activity.findViewById(R.id.iv_speech);
        touch(button, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listen_layout).getVisibility());
        touch(button, MotionEvent.ACTION_UP);
        // The wait ends only once both rows (the quoted words and the reply) exist and the
        // button's animation is cleared.
        waitFor(() -> list.getAdapter().getCount() == rows + 2 && button.getAnimation() == null);
        List<String> texts = new ArrayList<>();
        for (int i = rows; i < rows + 2; i++) {
            // getView with a null convertView inflates a fresh row, so the text is read even for
            // rows not on screen.
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(R.id.tv_speech_text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void spokenCommandsRunTheRemoteOrSceneTheyName() {
        SpeechActivity_New activity = open(true);
        assertEquals(Arrays.asList("“打开客厅电视”", "已为您打开客厅电视"), say(activity, "打开客厅电视"));
        // Opening the TV sends key 1 to hub11; running the scene then adds its key 5.
        assertEquals(Collections.singletonList("1"), HubDevice.sentTo("hub11"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_static_tip_layout).getVisibility());

        assertEquals(Arrays.asList("“打开回家模式”", "已为您执行场景：回家模式"), say(activity, "打开回家模式"));
        assertEquals(Arrays.asList("1", "5"), HubDevice.sentTo("hub11"));

        // An unknown phrase is quoted back in the reply and sends nothing. With the hub offline
        // the reply is the offline message, and the key count stays at 2.
        assertEquals(Arrays.asList("“明天会下雨吗”", "抱歉，没有听懂“明天会下雨吗”"), say(activity, "明天会下雨吗"));
        CloudServer.setHubDeviceOnline("hub11", false);
        assertEquals("设备不在线", say(activity, "关闭电视").get(1));
        assertEquals(2, HubDevice.sentTo("hub11").size());
    }

    @Test
    public void tipsPageOpensAndClosesAndNoMicrophoneRecordsNothing() {
        SpeechActivity_New activity = open(false);
        ViewSwitcher switcher = activity.findViewById(R.id.center_vierswitcher);
        View tipLayout = activity.findViewById(R.id.ll_static_tip_layout);
        activity.findViewById(R.id.iv_tip_voice).performClick();
        idle();
        // The tips button switches the ViewSwitcher to its LinearLayout page and hides the static
        // tip layout; iv_close switches back and shows it again.
        assertTrue(switcher.getCurrentView() instanceof LinearLayout);
        assertTrue(((TextView) activity.findViewById(R.id.tv_statetip)).getText().toString().startsWith("“打开电视”\n"));
        assertEquals(View.GONE, tipLayout.getVisibility());
        activity.findViewById(R.id.iv_close).performClick();
        idle();
        assertTrue(switcher.getCurrentView() instanceof ListView);
        assertEquals(View.VISIBLE, tipLayout.getVisibility());

        System.setProperty("speech.text", "打开电视");
        View button = activity.findViewById(R.id.iv_speech);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        // Without the permission the listening layout stays INVISIBLE, a toast asks for it, and no
        // row is added.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.listen_layout).getVisibility());
        assertEquals("请允许录音权限,否则会影响部分功能.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_result)).getAdapter().getCount());

        // With the list page showing, iv_close finishes the activity.
        activity.findViewById(R.id.iv_close).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
