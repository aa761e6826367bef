/*
 * Robolectric tests for ActivityMain, the older device home, working on the local ETDB store and
 * HubDevice. setUp resets the cloud server, starts HubDevice, runs StartActivity, and seeds one
 * group holding a heater and a curtain. Each device is linked to the same area, and that area
 * holds one online hub, XE001. skipTo builds the extras that open a device's remote directly,
 * launch runs the activity and idles the main looper, and pressAndReceive clicks a key and returns
 * the newest frame HubDevice received. HubDevice's frame list is state shared across calls, so
 * helpers compare its size before and after an action. Tests that stop HubDevice restart it in
 * finally so later tests can reach it.
 */
package et.song.remotestar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renmeria.smartassistant.bean.SceneCtrlBean;
import com.renmeria.smartassistant.mvp.ui.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETDeviceAIR;
import et.song.etclass.ETDeviceCUSTOM;
import et.song.etclass.ETDeviceHW;
import et.song.etclass.ETGroup;
import et.song.etclass.ETKey;
import et.song.etclass.ETPage;
import et.song.jni.ir.ETIR;
import et.song.remotestar.hxd.R;
import et.song.tool.ETTool;
import et.song.widget.ETHttpView;
import stubs.CameraStream;
import stubs.HubDevice;

import static com.renmeria.smartassistant.AppTestSupport.click;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older device home (ActivityMain) with its remotes, over the local store and the hub
 * stand-in: pressing and learning keys, scene mode and the camera view.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    /**
     * The one area id shared by the area row, the hub row and every ctrl_tab row, so looking up
     * the hub for a device's area finds XE001.
     */
    private static final long AREA = 7;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp; device(), skipTo and the reload checks all read this same database.
     */
    private ETDB db;
    private ETDeviceHW heater;
    private ETDeviceCUSTOM curtain;

    @Before
    public void setUp() {
        freshServer();
        // HubDevice has to be running before StartActivity, because StartActivity stores the hub's
        // address during setUp.
        HubDevice.start();
        // StartActivity stores the hub's host and port and the learn select, as on every start.
        Robolectric.setupActivity(StartActivity.class);
        db = ETDB.getInstance(app);
        ETGroup group = new ETGroup();
        group.SetName("我的设备");
        group.Insert(db);
        // The type and res given here are stored and later sent as ctrlDeviceType and
        // ctrlDeviceRes, which choose the remote fragment.
        heater = device(new ETDeviceHW(3, 1), "热水器", 0x2F00, 5);
        curtain = device(new ETDeviceCUSTOM(), "窗帘", 0xFE000000, 99);
        ContentValues room = new ContentValues();
        room.put("id", AREA);
        room.put("name", "客厅");
        db.insertData("area_tab", room);
        ContentValues hub = new ContentValues();
        hub.put("devId", "XE001");
        hub.put("name", "小二");
        hub.put("areaId", AREA);
        // Tests switch this to OFFLINE to check that a press with no usable hub shows a message.
        hub.put("online", "ONLINE");
        db.insertData("device_tab", hub);
    }

    /**
     * Insert has to run before GetID is read, so the ctrl_tab row gets the device's stored id.
     * SetGID(1) files the device under group id 1.
     */
    private <T extends ETDevice> T device(T device, String name, int type, int res) {
        device.SetGID(1);
        device.SetName(name);
        device.SetType(type);
        device.SetRes(res);
        device.Insert(db);
        ContentValues ctrl = new ContentValues();
        ctrl.put("ctrlId", device.GetID());
        ctrl.put("areaId", AREA);
        db.insertData("ctrl_tab", ctrl);
        return device;
    }

    /** An air conditioner whose keys hold codes of the 0xC000 table. */
    private ETDeviceAIR airConditioner() throws Exception {
        // Every key is given state 2 and the value that the ETIR builder for 0xC000 returns when
        // it searches with 40 and the key's code.
        ETDeviceAIR air = new ETDeviceAIR();
        for (int i = 0; i < air.GetCount(); i++) {
            ETKey key = (ETKey) air.GetItem(i);
            key.SetState(2);
            key.SetValue(ETIR.Builder(0xC000).Search(40, key.GetKey()));
        }
        return device(air, "空调", 0xC000, 0);
    }

    /** The extras RoomActivity opens a device's remote with. */
    private Intent skipTo(ETDevice device) {
        // Loading ETPage again picks up devices inserted after setUp, such as the air conditioner,
        // so getDevicePosition can find them in group 0.
        ETPage.getInstance(app).Load(db);
        ETGroup group = (ETGroup) ETPage.getInstance(app).GetItem(0);
        return new Intent(app, ActivityMain.class).putExtra("isSkipToCtrl", true)
                .putExtra("ctrlDeviceIndex", group.getDevicePosition(device))
                .putExtra("ctrlDeviceId", device.GetID()).putExtra("ctrlDeviceType", device.GetType())
                .putExtra("ctrlDeviceRes", device.GetRes());
    }

    /**
     * Idling lets fragment transactions posted during setup commit before shown() reads the
     * container.
     */
    private static ActivityMain launch(Intent intent) {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static Fragment shown(ActivityMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The frame count is taken before the click, so the frame returned can only be one the click
     * caused. waitFor gives up if nothing arrives.
     */
    private static byte[] pressAndReceive(Activity activity, int id) {
        int before = HubDevice.frames().size();
        click(activity, id);
        waitFor(() -> HubDevice.frames().size() > before);
        List<byte[]> frames = HubDevice.frames();
        return frames.get(frames.size() - 1);
    }

    private static CharSequence latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void deviceHomeListsTheGroupOpensRemotesAndGoesBack() {
        ActivityMain main = launch(new Intent(app, ActivityMain.class));
        GridView grid = (GridView) main.findViewById(R.id.grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((ETDevice) grid.getAdapter().getItem(i)).GetName());
        }
        // The adapter lists the two seeded devices and then one more entry after them.
        assertEquals(Arrays.asList("热水器", "窗帘", "添加设备"), names);

        // A null view is enough for performItemClick. Position 0 is the heater, whose remote
        // receives the hub id and area name from the seeded rows.
        grid.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof FragmentHW);
        assertEquals("XE001", shown(main).getArguments().getString("XEDevId"));
        assertEquals("客厅", shown(main).getArguments().getString("areaName"));
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof FragmentDevice);

        // Opened through skipTo, the remote is the first screen, so back finishes the activity
        // instead of returning to the device list.
        ActivityMain fromRoom = launch(skipTo(curtain));
        assertTrue(shown(fromRoom) instanceof FragmentCurtain);
        fromRoom.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(fromRoom.isFinishing());
    }

    @Test
    public void pressingAKeySendsItsCodeToTheHubOrTellsThereIsNone() throws Exception {
        ActivityMain main = launch(skipTo(heater));
        assertArrayEquals(heater.GetKeyValue(0x2F01), pressAndReceive(main, R.id.text_hw_power));
        byte[] tempUp = heater.GetKeyValue(0x2F05);
        // The volume-up key is mapped to the heater's 0x2F05 key value, so the newest frame is
        // polled until it equals that value.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        waitFor(() -> Arrays.equals(tempUp, HubDevice.frames().get(HubDevice.frames().size() - 1)));

        ContentValues offline = new ContentValues();
        offline.put("online", "OFFLINE");
        // Marking the only hub of the area OFFLINE makes the press show a dialog and not send
        // anything.
        db.updateData("device_tab", offline, "devId = ?", new String[]{"XE001"});
        click(launch(skipTo(heater)), R.id.text_hw_power);
        assertEquals("客厅没有可用的小二设备", latestDialogMessage());

        offline.put("online", "ONLINE");
        // A null selection updates every row, so the hub is ONLINE again; stopping HubDevice then
        // leaves it unreachable, which is expected to give the same message.
        db.updateData("device_tab", offline, null, null);
        HubDevice.stop();
        try {
            // Clearing the shadow first makes sure the message read below comes from a dialog this
            // press opened, not from the offline case above.
            ShadowAlertDialog.reset();
            click(launch(skipTo(heater)), R.id.text_hw_power);
            assertEquals("客厅没有可用的小二设备", latestDialogMessage());
        } finally {
            HubDevice.start();
        }
    }

    /** Holds a temperature key until its touch is cancelled; gives the frames sent after the cancel. */
    private static int framesAfterCancel(Activity activity, int id) throws Exception {
        View key = activity.findViewById(id);
        int before = HubDevice.frames().size();
        key.performLongClick();
        waitFor(() -> HubDevice.frames().size() > before + 1);
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        Thread.sleep(300);
        int sent = HubDevice.frames().size();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(300);
        return HubDevice.frames().size() - sent;
    }

    @Test
    public void aHeldTemperatureKeyStopsWhenItsTouchIsCancelled() throws Exception {
        assertEquals(0, framesAfterCancel(launch(skipTo(heater)), R.id.text_hw_tempadd));
        assertEquals(0, framesAfterCancel(launch(skipTo(airConditioner())), R.id.text_air_tempsub));
    }

    @Test
    public void learnedKeyIsStoredAndSentByTheNextPress() throws Exception {
        ActivityMain main = launch(skipTo(heater));
        // In edit mode a long press opens the learning dialog instead of sending the key; its
        // positive button starts learning.
        shadowOf(main).clickMenuItem(R.id.menu_edit);
        main.findViewById(R.id.text_hw_power).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "学习完成".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // The first frame the hub receives while learning must be exactly these three bytes.
        assertArrayEquals(new byte[]{0x30, 0x20, 0x50}, HubDevice.frames().get(0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // The code HubDevice handed back while learning is kept as hex; the next press has to send
        // a frame that starts with those bytes.
        byte[] learned = ETTool.HexStringToBytes(HubDevice.learnedCodes().get(0));
        byte[] sent = pressAndReceive(main, R.id.text_hw_power);
        assertArrayEquals(learned, Arrays.copyOf(sent, learned.length));
        // A fresh device built from the type and loaded by id reads what was persisted, not the
        // in-memory heater.
        ETDevice stored = ETDevice.Builder(0x2F00);
        stored.SetID(heater.GetID());
        stored.Load(db);
        assertEquals(1, stored.GetKeyByValue(0x2F01).GetState());
        assertArrayEquals(sent, stored.GetKeyValue(0x2F01));
    }

    @Test
    public void learningWithNoReachableHubFails() {
        ActivityMain main = launch(skipTo(heater));
        // Stopping the hub after launch makes learning fail and the dialog title change to the
        // failure text.
        HubDevice.stop();
        try {
            shadowOf(main).clickMenuItem(R.id.menu_edit);
            main.findViewById(R.id.text_hw_power).performLongClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "学习失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        } finally {
            HubDevice.start();
        }
    }

    @Test
    public void sceneModeHandsThePressedKeyToTheControlBeingAdded() throws Exception {
        // AddControlActivity starts ActivityMain in scene mode. There a key press finishes with
        // result code 0x12345 and sends nothing to the hub. Handing that result back turns it into
        // RESULT_OK with a SceneCtrlBean holding the typed title, the delay of 5, AREA as place
        // and the key value in hex.
        AddControlActivity add = Robolectric.setupActivity(AddControlActivity.class);
        ((EditText) add.findViewById(R.id.edit_name)).setText("开热水器");
        ((EditText) add.findViewById(R.id.edit_time)).setText("5");
        click(add, R.id.btn_add);
        Intent request = shadowOf(add).getNextStartedActivity();

        ActivityMain main = launch(request);
        GridView grid = (GridView) main.findViewById(R.id.grid);
        grid.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        click(main, R.id.text_hw_power);
        assertTrue(main.isFinishing());
        assertEquals(0x12345, shadowOf(main).getResultCode());
        assertTrue(HubDevice.frames().isEmpty());

        shadowOf(add).receiveResult(request, shadowOf(main).getResultCode(), shadowOf(main).getResultIntent());
        SceneCtrlBean ctl = (SceneCtrlBean) shadowOf(add).getResultIntent().getSerializableExtra("ctl");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("开热水器", ctl.getTitle());
        assertEquals(5, ctl.getDelay());
        assertEquals(AREA, ctl.getPlaceID());
        assertEquals(ETTool.BytesToHexString(heater.GetKeyValue(0x2F01)), ctl.getCmd_code());
    }

    @Test
    public void airConditionerKeysCarryTheNewStateAndKeepIt() throws Exception {
        ETDeviceAIR air = airConditioner();
        ActivityMain main = launch(skipTo(air));

        byte[] power = pressAndReceive(main, R.id.text_air_power);
        // The last six bytes of the power frame must be exactly these; the 25 matches the
        // temperature shown after the mode press.
        assertArrayEquals(new byte[]{1, 1, 25, 1, 1, 1}, Arrays.copyOfRange(power, power.length - 6, power.length));
        // Before the mode press the temperature label is empty; only after it does the seek bar
        // become usable and the label read 25℃.
        assertEquals("", ((TextView) main.findViewById(R.id.text_air_temp)).getText().toString());
        byte[] mode = pressAndReceive(main, R.id.text_air_mode);
        // The mode press is expected to carry 2 in the fifth byte from the end, and ETDeviceAIR
        // loaded again from the store keeps power 1 and mode 2.
        assertEquals(2, mode[mode.length - 5]);
        assertTrue(((SeekBar) main.findViewById(R.id.seekBarTemp)).isEnabled());
        assertEquals("25℃", ((TextView) main.findViewById(R.id.text_air_temp)).getText().toString());

        ETDeviceAIR stored = (ETDeviceAIR) ETDevice.Builder(0xC000);
        stored.SetID(air.GetID());
        stored.Load(db);
        assertEquals(1, stored.GetPower());
        assertEquals(2, stored.GetMode());
    }

    @Test
    public void cameraViewPullsTheStreamFromTheConfiguredAddress() {
        // The app reads the camera address from this property, so pointing it at CameraStream puts
        // the video request under the test's control.
        System.setProperty("camera.address", CameraStream.start());
        ActivityMain main = launch(skipTo(heater));
        shadowOf(main).clickMenuItem(R.id.menu_look);
        Intent look = shadowOf(main).getNextStartedActivity();
        // The look menu opens the app's own PopupWindow activity with select 1, and building it is
        // what starts the stream request.
        assertEquals(1, look.getIntExtra("select", 0));
        Robolectric.buildActivity(PopupWindow.class, look).setup();
        waitFor(() -> CameraStream.requests().contains("/?action=stream") && CameraStream.framesSent() > 0);
    }

    @Test
    public void cameraViewEndsWithTheStreamAndPullsItAgainWhenStarted() {
        // CameraStream's request log outlives single tests, so pulls are counted from this
        // baseline.
        int pulls = streamPulls();
        ETHttpView view = lookAtCamera();
        // The stand-in closes the stream after its five frames; only a task that ended starts again.
        waitFor(() -> {
            // Start is called again on every poll; the test needs at least two new pulls, the
            // first and one after the stream closed.
            view.Start("http://" + System.getProperty("camera.address") + "/?action=stream");
            return streamPulls() >= pulls + 2;
        });
    }

    @Test
    public void closingTheCameraViewReleasesItsConnection() {
        int pulls = streamPulls();
        // The baseline keeps viewers closed by earlier tests from satisfying the wait below.
        int gone = CameraStream.viewersGone();
        ETHttpView view = lookAtCamera();
        waitFor(() -> streamPulls() > pulls);
        // The popup closes, and its surface with it.
        view.surfaceDestroyed(view.getHolder());
        waitFor(() -> CameraStream.viewersGone() > gone);
    }

    /**
     * Same path as the first camera test, but returns the ETHttpView so a test can restart it or
     * destroy its surface.
     */
    private ETHttpView lookAtCamera() {
        System.setProperty("camera.address", CameraStream.start());
        ActivityMain main = launch(skipTo(heater));
        shadowOf(main).clickMenuItem(R.id.menu_look);
        Intent look = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PopupWindow.class, look).setup().get().findViewById(R.id.videoview);
    }

    private static int streamPulls() {
        // Counts only requests that exactly match the stream path.
        return Collections.frequency(CameraStream.requests(), "/?action=stream");
    }
}
