/*
 * Exercises the remote screens end to end: each test starts with a fresh server, signs in,
 * registers hub HUB and adds it to place 0, then adds remotes with the AddRemoteControl action.
 * tapRemotes opens MainActivity, lays out its device grid at a fixed size so the item views exist,
 * and taps each one to collect the Intents it starts; launch then builds whatever activity an
 * Intent names. Key presses are checked by what HubDevice reports was sent to HUB, polled with
 * waitFor because sending happens later, and learned keys are checked through the server's
 * key_list. The dialog helpers read and press the most recently shown AlertDialog.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeria.newremotecodeconfig.AirCalculate;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.mvp.ui.activity.remote.AirActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.AirClearActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.CurtainActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.DvdActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.FanActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.HotWaterActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.ProjectorActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.StbActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.TVActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.TvBoxActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.VoiceActivity;
import com.renmeria.smartassistant.mvp.ui.remotefragment.RemoteAirFragment;
import com.renmeria.smartassistant.mvp.ui.widget.FirstInRemoteControlTipDialog;
import com.renmeria.smartassistant.mvp.ui.widget.LearnSuccessTipDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import et.song.etclass.ETDeviceAIR;
import stubs.CloudServer;
import stubs.HubDevice;

import static com.renmeria.smartassistant.AppTestSupport.click;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.idle;
import static com.renmeria.smartassistant.AppTestSupport.post;
import static com.renmeria.smartassistant.AppTestSupport.signIn;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The remote screens opened from the device tab, sending keys through the cloud stand-in to the
 * hub stand-in, the air conditioner's state, first-use tip, key re-learning, scene picking and the
 * remote-control main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {
    /**
     * Used both when registering the hub and as device_id of every remote, so every send these
     * tests expect shows up in HubDevice.sentTo(HUB).
     */
    private static final String HUB = "XE0008";
    /**
     * One endpoint for all device calls; the "action" field of the posted JSON picks the
     * operation.
     */
    private static final String API = "api/app/device/index.action";
    /**
     * A field so a test can still look at grid items, such as an icon, after tapRemotes returns.
     */
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        freshServer();
        signIn();
        // The hub is made known to the server before the account adds it with AddDevice.
        CloudServer.registerHubDevice(HUB);
        post(API, "{\"action\":\"AddDevice\",\"data\":{\"DeviceID\":\"" + HUB + "\",\"PlaceID\":0}}");
    }

    /**
     * Builds the request by string joining; the title gets the type appended so each remote's
     * title differs, and model matters only for the air conditioner screens.
     */
    private static void addRemote(int type, int model) throws Exception {
        post(API, "{\"action\":\"AddRemoteControl\",\"data\":{\"type\":" + type + ",\"model\":" + model
                + ",\"title\":\"遥控" + type + "\",\"device_id\":\"" + HUB + "\"}}");
    }

    /**
     * Keys are found by view tag, the value a press sends; searching from the decor view covers
     * the whole window.
     */
    private static View key(Activity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded from the Intent's component name, so one helper can start any remote
        // screen with its extras.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps each remote of the device tab in turn and gives the screens it starts (null: none). */
    private List<Intent> tapRemotes(int count) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        grid = main.findViewById(R.id.rv_home_device);
        // Waits until the adapter has loaded all count remotes from the server.
        waitFor(() -> grid.getAdapter().getItemCount() == count);
        // RecyclerView creates item views only after measure and layout, and only as many as fit;
        // 720x2560 must hold all count items or getChildAt(i) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 2560);
        List<Intent> screens = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            click(grid.getChildAt(i));
            // getNextStartedActivity also takes the Intent off the queue, so each entry belongs to
            // its own tap, and a tap that starts nothing gives null.
            screens.add(shadowOf(main).getNextStartedActivity());
        }
        return screens;
    }

    private static List<String> sent() {
        return HubDevice.sentTo(HUB);
    }

    /**
     * The key list as stored on the server, which is how the tests see whether a learned key was
     * saved.
     */
    private static JSONArray keysOf(long remoteId) throws Exception {
        return post(API, "{\"action\":\"GetRemoteControl\",\"data\":{\"id\":" + remoteId + "}}")
                .getJSONObject("data").getJSONArray("key_list");
    }

    private static String latestMessage() {
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    private static void pressDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idles after the click so the dialog's listener and any posted work run before the next
        // check.
        idle();
    }

    @Test
    public void deviceTabOpensTheScreenOfEachTypeWhoseKeysReachTheHubAtMostOncePer500Ms() throws Exception {
        // Types 0 to 10; only type 1 gets model 101, and type 0 is expected to open no screen.
        for (int type = 0; type <= 10; type++) {
            addRemote(type, type == 1 ? 101 : 0);
        }
        List<Intent> screens = tapRemotes(11);
        List<Class<?>> expected = Arrays.asList(null, AirActivity.class, TVActivity.class, StbActivity.class,
                DvdActivity.class, FanActivity.class, AirClearActivity.class, TvBoxActivity.class, ProjectorActivity.class,
                VoiceActivity.class, HotWaterActivity.class);
        List<String> keys = new ArrayList<>();
        for (int type = 0; type <= 10; type++) {
            Intent screen = screens.get(type);
            if (expected.get(type) == null) {
                assertNull(screen);
                continue;
            }
            assertEquals(expected.get(type).getName(), screen.getComponent().getClassName());
            // The screen Intent carries the whole RemoteControl as a Serializable under
            // "remoteControlId".
            assertEquals(type, ((RemoteControl) screen.getSerializableExtra("remoteControlId")).getType());
            Activity activity = launch(screen);
            // The air screen is pressed through its power button, every other screen through the
            // key tagged "1".
            click(type == 1 ? activity.findViewById(R.id.air_power) : key(activity, "1"));
            // air: power off in cool mode at 24 °C, the 3000-key sequence's index
            keys.add(type == 1 ? "1961" : "1");
            // keys holds the whole expected history, so each wait proves exactly one new send
            // arrived and nothing extra.
            waitFor(() -> sent().equals(keys));
        }

        Activity tv = launch(screens.get(2));
        // "3" is pressed right after "2" and is dropped, not queued: after 600 s... after 600 ms
        // nothing more has arrived, while a later press of "3" outside the 500 ms window is sent.
        click(key(tv, "2"));
        click(key(tv, "3"));
        keys.add("2");
        waitFor(() -> sent().equals(keys));
        Thread.sleep(600);
        assertEquals(keys, sent());
        click(key(tv, "3"));
        keys.add("3");
        waitFor(() -> sent().equals(keys));
    }

    @Test
    public void curtainSendsTheTappedKeyAndAKeyWithNoTagShowsNoKey() throws Exception {
        // Type 13 opens the curtain screen, which the loop above does not cover.
        addRemote(13, 0);
        Intent screen = tapRemotes(1).get(0);
        assertEquals(CurtainActivity.class.getName(), screen.getComponent().getClassName());
        ImageView icon = grid.getChildAt(0).findViewById(R.id.item_add_remote_list_iv);
        // getCreatedFromResId shows which drawable resource the grid item's icon was made from.
        assertEquals(R.drawable.remote_icon_curtains3, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Activity curtain = launch(screen);
        assertEquals("窗帘", ((TextView) curtain.findViewById(R.id.title_middle_tv)).getText().toString());
        click(key(curtain, "2"));
        waitFor(() -> sent().equals(List.of("2")));

        View pause = key(curtain, "3");
        // With its tag cleared the key has no value, so the press shows a toast and nothing more
        // is sent.
        pause.setTag(null);
        click(pause);
        assertEquals("暂无键值", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("2"), sent());
    }

    @Test
    public void airKeepsShowsAndSendsItsStateAndRestoresTemperatureAndPowerOnTheNextOpen() throws Exception {
        addRemote(1, 101);
        Intent screen = tapRemotes(1).get(0);
        AirActivity air = (AirActivity) launch(screen);
        TextView temp = air.findViewById(R.id.text_air_temp);
        TextView mode = air.findViewById(R.id.icon_top);
        // A first open starts at 24 and in cool mode.
        assertEquals("24", temp.getText().toString());
        assertEquals("制冷", mode.getText().toString());

        // The display follows each press at once, while the three quick presses lead to a single
        // send.
        click(air, R.id.air_ch_add);
        click(air, R.id.air_ch_add);
        click(air, R.id.air_mode);
        assertEquals("26", temp.getText().toString());
        assertEquals("除湿", mode.getText().toString());
        // one send for the three quick presses: on, dry, 26 °C
        waitFor(() -> sent().equals(List.of("801")));
        // A wind-speed press after the first send has gone out is sent on its own.
        click(air, R.id.down_mode_wind_speed);
        waitFor(() -> sent().size() == 2);
        assertEquals("806", sent().get(1));
        click(air, R.id.air_power);
        // Powering off hides the temperature.
        assertEquals(View.INVISIBLE, temp.getVisibility());
        waitFor(() -> sent().size() == 3);
        assertEquals("2306", sent().get(2));
        // The screen is closed and reopened with the same Intent to show temperature and power
        // state survive a new open.
        air.finish();

        AirActivity again = (AirActivity) launch(screen);
        assertEquals("26", ((TextView) again.findViewById(R.id.text_air_temp)).getText().toString());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.text_air_temp).getVisibility());
        click(again, R.id.air_power);
        waitFor(() -> sent().size() == 4);
        assertEquals("cool mode, 26 °C, on", "501", sent().get(3));
    }

    @Test
    public void airIndexFollowsTheKeySequenceKindOfTheModelAndNothingIsSentWithoutOne() throws Exception {
        // Three air remotes with models 103, 102 and 0, in the grid order they were added.
        addRemote(1, 103);
        addRemote(1, 102);
        addRemote(1, 0);
        List<Intent> screens = tapRemotes(3);
        Activity fourteen = launch(screens.get(0));
        click(fourteen, R.id.air_mode);
        waitFor(() -> sent().equals(List.of("4")));
        click(fourteen, R.id.air_mode);
        click(fourteen, R.id.air_mode);
        waitFor(() -> sent().size() == 2);
        click(fourteen, R.id.air_ch_add);
        waitFor(() -> sent().size() == 3);
        // the 14-key sequence: modes auto to heat at 2-6, temperature up at 7
        assertEquals(List.of("4", "6", "7"), sent());
        // Model 102 maps the same mode press into a different key sequence, giving a different
        // index.
        click(launch(screens.get(1)), R.id.air_mode);
        waitFor(() -> sent().equals(List.of("4", "6", "7", "3802")));
        // Model 0 has no key sequence: the mode label still changes, yet after waiting past the
        // send delay nothing was sent.
        Activity none = launch(screens.get(2));
        click(none, R.id.air_mode);
        Thread.sleep(700);
        idle();
        assertEquals("除湿", ((TextView) none.findViewById(R.id.icon_top)).getText().toString());
        assertEquals(List.of("4", "6", "7", "3802"), sent());
    }

    @Test
    public void firstOpenShowsTheTipOnceAndALongPressRelearnsThatKeyAfterAFailedTry() throws Exception {
        // A fan remote, used to check the first-use tip and key re-learning.
        addRemote(5, 0);
        Intent screen = tapRemotes(1).get(0);
        long remoteId = ((RemoteControl) screen.getSerializableExtra("remoteControlId")).getId();
        Activity fan = launch(screen);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FirstInRemoteControlTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("长按按键可重新学习该按键", latestMessage());
        tip.dismiss();
        fan.finish();
        // After dismissing the tip and reopening, the latest dialog is still the same tip, so it
        // is shown only on the first open.
        fan = launch(screen);
        Thread.sleep(300);
        idle();
        assertSame(tip, ShadowDialog.getLatestDialog());

        // With the hub offline, a long press offers re-learning, the positive button starts it,
        // and the failure dialog plus the offline toast appear while nothing is stored.
        CloudServer.setHubDeviceOnline(HUB, false);
        key(fan, "3").performLongClick();
        idle();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "学习失败，是否重新学习？".equals(latestMessage()));
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        assertEquals(0, keysOf(remoteId).length());

        // Back online, the failure dialog's positive button retries; the key then stored is "3"
        // with the code HubDevice learned last.
        CloudServer.setHubDeviceOnline(HUB, true);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "学习成功".equals(latestMessage()));
        JSONObject learned = keysOf(remoteId).getJSONObject(0);
        assertEquals("3", learned.getString("key"));
        List<String> codes = HubDevice.learnedCodes();
        assertEquals(codes.get(codes.size() - 1), learned.getString("code"));
    }

    @Test
    public void aLearnDismissedWhileTheHubStillWaitsChangesNothing() throws Exception {
        addRemote(7, 0);
        Intent screen = tapRemotes(1).get(0);
        long remoteId = ((RemoteControl) screen.getSerializableExtra("remoteControlId")).getId();
        Activity box = launch(screen);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FirstInRemoteControlTipDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The long-pressed view is found by id; performLongClick returns true only when a listener
        // handled it.
        assertTrue(box.findViewById(R.id.say_get_off_me_tv_eng).performLongClick());
        idle();
        synchronized (CloudServer.class) { // the hub is still waiting for a key
            pressDialogButton(DialogInterface.BUTTON_POSITIVE);
            Dialog learning = ShadowDialog.getLatestDialog();
            assertTrue(learning.isShowing());
            learning.cancel();
            idle();
        }
        // About a second of idling after the cancel gives a late reply time to arrive; it must
        // neither store a key nor show the success dialog.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(0, keysOf(remoteId).length());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LearnSuccessTipDialog));
    }

    @Test
    public void sceneModeHandsTheKeyBackToTheRemotePickerInsteadOfSending() throws Exception {
        addRemote(9, 0);
        addRemote(1, 101);
        addRemote(13, 0);
        // Opened with no extras; its list shows remotes grouped by place, and place 0 is the only
        // one here.
        AddRemoteActivity picker = Robolectric.buildActivity(AddRemoteActivity.class).setup().get();
        RecyclerView rooms = picker.findViewById(R.id.rv_add_remote_list);
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 720, 1280);
        // The inner list holds the place's remotes in the order added: voice (9), air (1), curtain
        // (13).
        RecyclerView remotes = rooms.getChildAt(0).findViewById(R.id.add_remote_list_list);

        click(remotes.getChildAt(2));
        assertEquals("该遥控器不能加入场景", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        click(remotes.getChildAt(0));
        Intent screen = shadowOf(picker).getNextStartedActivity();
        Activity voice = launch(screen);
        // No first-use tip is shown when a remote screen is opened from the picker.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof FirstInRemoteControlTipDialog));
        click(key(voice, "2"));
        // In this mode a key press closes the screen with result code 0x12345 and the key's name,
        // command and type, instead of sending.
        assertTrue(voice.isFinishing());
        assertEquals(0x12345, shadowOf(voice).getResultCode());
        // Robolectric does not pass results back by itself, so the voice screen's result is handed
        // to the picker here.
        shadowOf(picker).receiveResult(screen, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("菜单", picked.getStringExtra("keyName"));
        assertEquals("2", picked.getStringExtra("command"));
        assertEquals(9, picked.getIntExtra("remoteControlType", -1));

        click(remotes.getChildAt(1));
        AirActivity air = (AirActivity) launch(shadowOf(picker).getNextStartedActivity());
        click(air, R.id.air_ch_down);
        click(air, R.id.title_right_tv);
        // 74565 is the same value as 0x12345, the result code the voice screen returned.
        assertEquals(74565, shadowOf(air).getResultCode());
        Intent result = shadowOf(air).getResultIntent();
        assertTrue(result.getBooleanExtra("isAddAir", false));
        assertEquals("441", result.getStringExtra("command"));
        assertEquals(7, ((AirCalculate) result.getSerializableExtra("airCalculate")).getC_temp());
        // Waiting past the send window shows that nothing reached the hub in this mode.
        Thread.sleep(600);
        idle();
        assertTrue(sent().isEmpty());
    }

    @Test
    public void remoteControlMainShowsTheAirPageWhenTheRemoteEventArrives() {
        // Posted sticky before the activity exists, so it is still delivered when the activity
        // subscribes during creation.
        EventBus.getDefault().postSticky(new ETDeviceAIR(), "into_remote_control");
        RemoteControlMainActivity main = Robolectric.setupActivity(RemoteControlMainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RemoteAirFragment);
    }
}
