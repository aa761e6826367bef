/*
 * Robolectric tests for the older screens: MainGateActivity and GateActivity, the scene list and
 * its add and edit screens, the IOT device list, and the hub Wi-Fi setup. setUp resets the cloud
 * server, starts HubDevice and points iot.address at CloudServer. It signs in, registers and adds
 * hub1, and runs StartActivity to its end. It then seeds a group with one heater in area 0. launch
 * builds whatever class an intent names, started removes and names the next started screen, and
 * handBack delivers a finished screen's result to its caller. control uses these to take a control
 * through the whole chain from AddControlActivity to the heater's power key and back to the scene.
 * Scene results are checked both on screen and on the server through deviceAction.
 */
package et.song.remotestar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeria.smartassistant.mvp.ui.activity.MainGateActivity;
import com.renmeria.smartassistant.mvp.ui.activity.MyActivity;
import com.renmeria.smartassistant.mvp.ui.activity.StartActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import et.song.db.ETDB;
import et.song.etclass.ETDeviceHW;
import et.song.etclass.ETGroup;
import et.song.etclass.ETSave;
import et.song.global.ETGlobal;
import et.song.jni.wifi.ETWifiClient;
import et.song.remotestar.bean.Device;
import et.song.remotestar.hxd.R;
import et.song.tool.ETTool;
import stubs.CloudServer;
import stubs.HubDevice;

import static com.renmeria.smartassistant.AppTestSupport.click;
import static com.renmeria.smartassistant.AppTestSupport.deviceAction;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.signIn;
import static com.renmeria.smartassistant.AppTestSupport.type;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static com.renmeria.smartassistant.AppTestSupport.waitForToast;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older screens: the two gate menus, the older scene screens, the IOT device list and the hub
 * Wi-Fi setup, against the cloud and hub stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    private static final String HOST = System.getProperty("stubs.host", "127.0.0.1");
    private final Application app = RuntimeEnvironment.getApplication();
    private ETDeviceHW heater;

    @Before
    public void setUp() throws Exception {
        freshServer();
        HubDevice.start();
        // Set before any screen opens, so the gates and the device list talk to CloudServer.
        // deviceListTellsWhenTheIotServerCannotBeReached overrides it with port 1.
        System.setProperty("iot.address", HOST + ":" + CloudServer.port());
        signIn();
        CloudServer.registerHubDevice("hub1");
        // hub1 is added with PlaceID 0, the same area the heater's ctrl_tab row and the area row
        // below use.
        deviceAction("AddDevice", "{\"DeviceID\":\"hub1\",\"PlaceID\":\"0\"}");
        // StartActivity stores the hub's host and port, as on every start; the screen it opens next is
        // not followed.
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // Advancing five seconds runs whatever StartActivity has scheduled, so none of it fires
        // during a test; the screen it opened is then discarded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(start).clearNextStartedActivities();
        ETDB db = ETDB.getInstance(app);
        ETGroup group = new ETGroup();
        group.SetName("我的设备");
        group.Insert(db);
        heater = new ETDeviceHW(3, 1);
        heater.SetGID(1);
        heater.SetName("热水器");
        heater.SetType(0x2F00);
        heater.SetRes(5);
        // Inserting before GetID gives the ctrl_tab row the heater's stored id.
        heater.Insert(db);
        ContentValues ctrl = new ContentValues();
        ctrl.put("ctrlId", heater.GetID());
        ctrl.put("areaId", 0);
        db.insertData("ctrl_tab", ctrl);
        ContentValues room = new ContentValues();
        room.put("id", 0);
        room.put("name", "客厅");
        db.insertData("area_tab", room);
    }

    /**
     * The class comes from the intent's component, so the caller receives the screen the app
     * actually asked for. A class missing from the classpath throws ClassNotFoundException.
     */
    private static <T extends Activity> T launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each call removes one started intent; null means the last click opened nothing, which
        // the permission checks rely on.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Hands the result of a finished screen to the screen that started it. */
    private static void handBack(Activity caller, Intent request, Activity finished) {
        // Idling afterwards runs whatever the receiving screen posts when it handles the result.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the control screen, names the control, picks the heater's power key and hands the control back. */
    private static void control(AddSceneActivity scene, Runnable open, String name, String delay) throws Exception {
        open.run();
        Intent toCtl = shadowOf(scene).getNextStartedActivity();
        AddControlActivity ctl = launch(toCtl);
        type(ctl, R.id.edit_name, name);
        type(ctl, R.id.edit_time, delay);
        click(ctl, R.id.btn_add);
        Intent toMain = shadowOf(ctl).getNextStartedActivity();
        ActivityMain main = launch(toMain);
        ((GridView) main.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        click(main, R.id.text_hw_power);
        // Order matters: AddControlActivity must receive the key from ActivityMain before it can
        // hand a finished control on to the scene.
        handBack(ctl, toMain, main);
        handBack(scene, toCtl, ctl);
    }

    private static String text(AbsListView list, int position, int id) {
        // A fresh row is built from the adapter with no convertView, so rows can be read even if
        // they are not laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static JSONArray scenes() throws Exception {
        // Reads the server's scene list, so saves and deletes are checked where they are stored,
        // not only on screen.
        return deviceAction("ScenePage", "{}").getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void mainGateLoadsRoomsAndHubsAndOpensEachEntryAfterItsPermission() {
        MainGateActivity gate = Robolectric.setupActivity(MainGateActivity.class);
        // The log line naming the hub list shows that loading has finished, and the loading dialog
        // must be closed by then.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("小二设备列表：") && l.msg.contains("XEDeviceBean")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(gate, R.id.text_my);
        assertEquals(MyActivity.class.getName(), started(gate));
        int[] entries = {R.id.text_dev_list, R.id.text_dev, R.id.text_scene, R.id.text_voice};
        // With no permission granted, none of the four entries opens anything.
        for (int entry : entries) {
            click(gate, entry);
            assertNull(started(gate));
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(gate, R.id.text_dev);
        assertEquals(ActivityMain.class.getName(), started(gate));
        click(gate, R.id.text_scene);
        assertEquals(ScenceActivity.class.getName(), started(gate));
        // Storage alone is not enough for voice; it also needs phone state and audio, and the
        // device list needs location.
        click(gate, R.id.text_voice);
        assertNull(started(gate));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        click(gate, R.id.text_voice);
        assertEquals("et.song.speech.SpeechActivity", started(gate));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(gate, R.id.text_dev_list);
        assertEquals("com.renmeria.smartassistant.mvp.ui.activity.ConnectDeviceActivity", started(gate));
    }

    @Test
    public void gateAsksForStorageAndOpensItsFourEntries() {
        GateActivity gate = Robolectric.setupActivity(GateActivity.class);
        // The gate asks for storage on create with request code 16.
        assertEquals(16, shadowOf(gate).getLastRequestedPermission().requestCode);
        click(gate, R.id.text_dev_list);
        Intent toSet = shadowOf(gate).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), toSet.getComponent().getClassName());
        assertTrue(toSet.getBooleanExtra("toSet", false));
        click(gate, R.id.text_dev);
        assertEquals(ActivityMain.class.getName(), started(gate));
        click(gate, R.id.text_scene);
        assertEquals(ScenceActivity.class.getName(), started(gate));
        click(gate, R.id.text_voice);
        assertEquals("et.song.speech.SpeechActivity", started(gate));
        click(gate, R.id.iv_back);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void sceneAddedWithAControlPickedOnTheRemoteIsListedAndRuns() throws Exception {
        ScenceActivity scenes = Robolectric.setupActivity(ScenceActivity.class);
        GridView grid = (GridView) scenes.findViewById(R.id.grid);
        click(scenes, R.id.text_add);
        Intent toAdd = shadowOf(scenes).getNextStartedActivity();
        AddSceneActivity add = launch(toAdd);
        type(add, R.id.edit_name, "回家");
        control(add, () -> click(add, R.id.btn_add), "开热水器", "5");
        ListView controls = (ListView) add.findViewById(R.id.list_ctl);
        // The control's name and its delay of 5 appear in the row, each inside fixed text.
        assertEquals("执行开热水器", text(controls, 0, R.id.text_name));
        assertEquals("5秒后", text(controls, 0, R.id.text_time));

        click(add, R.id.text_save);
        waitFor(add::isFinishing);
        handBack(scenes, toAdd, add);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("回家", text(grid, 0, R.id.text_name));

        // Running a scene shows a dialog while hub1 receives the heater's power key in hex, then a
        // toast, after which the dialog is closed.
        grid.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String power = ETTool.BytesToHexString(heater.GetKeyValue(0x2F01));
        waitFor(() -> HubDevice.sentTo("hub1").contains(power));
        waitForToast("已执行场景");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sceneEditedThroughItsControlsAndDeleted() throws Exception {
        // Seeds a scene with two controls, with delays 1 and 2, straight on the server.
        deviceAction("AddBatScene", "{\"item\":{\"title\":\"离家\",\"item\":[{\"id\":0,\"title\":\"关灯\",\"delay\":1,"
                + "\"placeID\":0,\"cmd_code\":\"01\"},{\"id\":0,\"title\":\"关电视\",\"delay\":2,\"placeID\":0,\"cmd_code\":\"02\"}]}}");
        ScenceActivity scenes = Robolectric.setupActivity(ScenceActivity.class);
        GridView grid = (GridView) scenes.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter().getCount() == 1);

        // The long-click listener is called directly; in its menu item 0 edits the scene and item
        // 1 deletes it.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent toEdit = shadowOf(scenes).getNextStartedActivity();
        AddSceneActivity edit = launch(toEdit);
        ListView controls = (ListView) edit.findViewById(R.id.list_ctl);
        waitFor(() -> controls.getAdapter().getCount() == 2);
        type(edit, R.id.edit_name, "出门");
        // Position 1 is the second seeded control, which is why its delay field shows 2; deleting
        // it leaves one.
        controls.performItemClick(null, 1, 1);
        Intent toCtl = shadowOf(edit).getNextStartedActivity();
        AddControlActivity ctl = launch(toCtl);
        assertEquals("2", ((EditText) ctl.findViewById(R.id.edit_time)).getText().toString());
        click(ctl, R.id.text_del);
        handBack(edit, toCtl, ctl);
        assertEquals(1, controls.getAdapter().getCount());
        // A control added here and then edited is saved once; one added and deleted again is not saved.
        control(edit, () -> click(edit, R.id.btn_add), "开热水器", "5");
        control(edit, () -> controls.performItemClick(null, 1, 1), "开热水器", "8");
        control(edit, () -> click(edit, R.id.btn_add), "关热水器", "3");
        // The counts run: 1 after the delete, 2 after adding the heater with 5, still 2 after
        // editing it to 8, 3 after adding another, and 2 after deleting position 2. The server
        // must then hold the seeded first control and the heater with delay 8.
        controls.performItemClick(null, 2, 2);
        Intent toDel = shadowOf(edit).getNextStartedActivity();
        AddControlActivity del = launch(toDel);
        click(del, R.id.text_del);
        handBack(edit, toDel, del);
        assertEquals(2, controls.getAdapter().getCount());
        click(edit, R.id.text_save);
        waitFor(edit::isFinishing);
        handBack(scenes, toEdit, edit);
        waitFor(() -> "出门".equals(text(grid, 0, R.id.text_name)));
        JSONObject scene = deviceAction("GetScene", "{\"id\":\"" + scenes().getJSONObject(0).getLong("id") + "\"}").getJSONObject("data");
        assertEquals(2, scene.getJSONArray("item").length());
        assertEquals("关灯", scene.getJSONArray("item").getJSONObject(0).getString("title"));
        assertEquals(8, scene.getJSONArray("item").getJSONObject(1).getInt("delay"));

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> grid.getAdapter().getCount() == 0);
        assertEquals(0, scenes().length());
    }

    @Test
    public void controlAndSceneInputsAreChecked() {
        AddControlActivity ctl = Robolectric.setupActivity(AddControlActivity.class);
        type(ctl, R.id.edit_time, "5");
        click(ctl, R.id.btn_add);
        assertEquals("控制名不能为空", ShadowToast.getTextOfLatestToast());
        type(ctl, R.id.edit_name, "开热水器");
        // Delays above 600, below 0, non-numeric or empty are refused without opening anything;
        // 600 itself is accepted.
        for (String delay : new String[]{"601", "-1", "5s", ""}) {
            type(ctl, R.id.edit_time, delay);
            click(ctl, R.id.btn_add);
            assertEquals("请输入正确的时间", ShadowToast.getTextOfLatestToast());
            assertNull(started(ctl));
        }
        type(ctl, R.id.edit_time, "600");
        click(ctl, R.id.btn_add);
        assertEquals(ActivityMain.class.getName(), started(ctl));

        AddSceneActivity add = Robolectric.setupActivity(AddSceneActivity.class);
        // A scene needs a name and then at least one control; after both refusals the screen stays
        // open.
        click(add, R.id.text_save);
        assertEquals("情景名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_name, "回家");
        click(add, R.id.text_save);
        assertEquals("请至少添加一个控制", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void deviceListPagesThroughTheIotServerAndOpensTheDeviceHome() {
        // Together with hub1 from setUp, 13 hubs are registered. The list first has 11 rows, and
        // after the next page 14, with hub13 at position 12. A further scroll only gives the
        // no-more toast and the count stays at 14.
        for (int i = 2; i <= 13; i++) {
            CloudServer.registerHubDevice("hub" + i);
        }
        DevListActivity devices = Robolectric.setupActivity(DevListActivity.class);
        ListView list = (ListView) devices.findViewById(R.id.list_dev);
        waitFor(() -> list.getCount() == 11);
        assertEquals("hub1", ((Device) list.getItemAtPosition(0)).getDeviceName());
        // Scrolls by one screen height, waits until the last row is visible, then reports the
        // scroll as idle. The list is its own scroll listener, which is what requests the next
        // page.
        Runnable scrollToEnd = () -> {
            list.scrollListBy(list.getHeight());
            waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
            ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        };
        scrollToEnd.run();
        waitFor(() -> list.getCount() == 14);
        assertEquals("hub13", text(list, 12, R.id.text_name));
        scrollToEnd.run();
        assertEquals("没有更多设备了", ShadowToast.getTextOfLatestToast());
        assertEquals(14, list.getCount());

        // Tapping a device row opens ActivityMain.
        list.performItemClick(null, 3, 3);
        assertEquals(ActivityMain.class.getName(), started(devices));
    }

    @Test
    public void deviceListTellsWhenTheIotServerCannotBeReached() {
        // Nothing answers on port 1, so the list shows the network-error toast.
        System.setProperty("iot.address", HOST + ":1");
        Robolectric.setupActivity(DevListActivity.class);
        waitForToast("网络错误！");
    }

    @Test
    public void hubSetupFromTheGateProvisionsStoresAndConnectsTheHub() throws Exception {
        GateActivity gate = Robolectric.setupActivity(GateActivity.class);
        click(gate, R.id.text_dev);
        ActivityMain main = launch(shadowOf(gate).getNextStartedActivity());
        GridView devices = (GridView) main.findViewById(R.id.grid);
        // The last grid entry opens the Wi-Fi setup fragment, which lists hub1 from the server.
        devices.performItemClick(null, devices.getAdapter().getCount() - 1, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentWifi2285);
        GridView hubs = (GridView) main.findViewById(R.id.grid);
        waitFor(() -> hubs.getAdapter().getCount() == 1);
        assertEquals("hub1", text(hubs, 0, R.id.text_grid_item_name));

        type(main, R.id.edit_ssid, "home");
        type(main, R.id.edit_pass, "pw123");
        type(main, R.id.edit_device, "XE001");
        // A successful setup returns to the device list and saves the Wi-Fi type, host, port 6688,
        // SSID and password. It also writes an ETWifi2285 row, joined here as host:port:ssid.
        click(main, R.id.button_ok);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentDevice);
        ETSave save = ETSave.getInstance(app);
        assertEquals("wifi2285", save.get("comType"));
        assertEquals(HOST, save.get("wifilan_ip"));
        assertEquals("6688", save.get("wifilan_port"));
        assertEquals("home", save.get("wifilan_ssid"));
        assertEquals("pw123", save.get("wifilan_pwd"));
        try (Cursor c = ETDB.getInstance(app).queryData2Cursor(
                "select wifi2285_ip, wifi2285_port, wifi2285_ssid from ETWifi2285", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(HOST + ":6688:home", c.getString(0) + ":" + c.getInt(1) + ":" + c.getString(2));
        }
        // ETGlobal.mTg must now be an ETWifiClient whose client connection is open.
        assertFalse(((ETWifiClient) ETGlobal.mTg).GetAdapter().GetClient().isClosed());

        // The gate's own 添加设备 opens the same setup, which closes once the hub is added.
        click(gate, R.id.text_dev_list);
        ActivityMain toSet = launch(shadowOf(gate).getNextStartedActivity());
        type(toSet, R.id.edit_ssid, "home");
        type(toSet, R.id.edit_pass, "pw123");
        type(toSet, R.id.edit_device, "XE001");
        click(toSet, R.id.button_ok);
        // Opened with toSet, the setup finishes the activity rather than returning to the device
        // list.
        waitFor(toSet::isFinishing);
    }

    @Test
    public void aRemoteWithNoHubOffersTheHubSetupAndBackReturnsToTheRemote() throws Exception {
        ActivityMain main = launch(new Intent(app, ActivityMain.class));
        ((GridView) main.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        // A press on the remote shows a dialog whose positive button opens the hub setup; back
        // from the setup returns to the remote.
        click(main, R.id.text_hw_power);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentWifi2285);
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentHW);
    }

    @Test
    public void smartLinkStoresTheHubThatAnsweredAndALongPressDeletesIt() {
        ActivityWifi2285 wifi = Robolectric.setupActivity(ActivityWifi2285.class);
        GridView hubs = (GridView) wifi.findViewById(R.id.grid);
        type(wifi, R.id.edit_ssid, "home");
        type(wifi, R.id.edit_pass, "pw123");
        click(wifi, R.id.button_ok);
        // The hub that answers the smart link is listed under HOST and stored with port 49999.
        waitFor(() -> hubs.getAdapter().getCount() == 1);
        assertEquals(HOST, text(hubs, 0, R.id.text_grid_item_name));
        try (Cursor c = ETDB.getInstance(app).queryData2Cursor("select wifi2285_port from ETWifi2285", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(49999, c.getInt(0));
        }

        waitFor(() -> hubs.getChildCount() == 1);
        // Item 0 of the hub's context menu deletes it, empties the list and resets the saved
        // comType and wifilan_ip.
        hubs.showContextMenuForChild(hubs.getChildAt(0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, hubs.getAdapter().getCount());
        assertEquals("", ETSave.getInstance(app).get("comType"));
        assertEquals("", ETSave.getInstance(app).get("wifilan_ip"));

        // OK once more after the link has completed links again.
        click(wifi, R.id.button_ok);
        waitFor(() -> hubs.getAdapter().getCount() == 1);
    }

    @Test
    public void aListedHubTappedInTheSetupIsStoredWithThePortItWasReachedOn() throws Exception {
        // Registering HOST as a hub's name makes the second listed entry carry it; tapping that
        // entry stores HOST with port 6688 and closes the setup.
        CloudServer.registerHubDevice(HOST);
        ActivityMain toSet = launch(new Intent(app, ActivityMain.class).putExtra("toSet", true));
        GridView hubs = (GridView) toSet.findViewById(R.id.grid);
        waitFor(() -> hubs.getAdapter().getCount() == 2);
        assertEquals(HOST, text(hubs, 1, R.id.text_grid_item_name));
        hubs.performItemClick(null, 1, 1);
        waitFor(toSet::isFinishing);
        assertEquals(HOST, ETSave.getInstance(app).get("wifilan_ip"));
        assertEquals("6688", ETSave.getInstance(app).get("wifilan_port"));
    }
}
