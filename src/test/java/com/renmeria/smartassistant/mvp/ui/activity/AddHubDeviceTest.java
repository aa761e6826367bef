/*
 * Drives the hub-adding screens under Robolectric. MainActivity and RoomActivity lead to
 * CaptureActivity, and its result opens ConnectTipsActivity and then ConnectDeviceActivity, which
 * sends the Wi-Fi details to HubDevice. BandRoomActivity or SelectRoomActivity then bind the
 * device to a room on CloudServer. setUp resets the server, signs in, gives HubDevice the scanned
 * code, grants permissions and fakes a connected Wi-Fi network called Home, so every screen reads
 * the same SSID and BSSID. The helpers scan, provision, next and until turn each started intent
 * into the next activity and advance the main looper, and deviceStatus reads the server's record
 * of CODE to check the effect of each step.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import et.song.etclass.ETSave;
import stubs.CloudServer;
import stubs.HubDevice;

import static com.renmeria.smartassistant.AppTestSupport.click;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.post;
import static com.renmeria.smartassistant.AppTestSupport.signIn;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a hub device: scanning its code, giving it the Wi-Fi through the provisioning stand-in,
 * binding it to a room, against the cloud and device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AddHubDeviceTest {
    /**
     * Code typed into the scanner and given to HubDevice as its id, so the scanned value, the
     * device's frames and the server's status all refer to one device.
     */
    private static final String CODE = "A1000042";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts home_refresh_data events; the binding tests expect one per commit, whether the server
     * accepts the binding or refuses it as already bound.
     */
    private int refreshes;

    /**
     * Delivered through the default EventBus, which this instance joins in setUp and leaves in
     * tearDown, so a count never carries over from another test.
     */
    @Subscriber(tag = "home_refresh_data")
    private void onRefresh(Integer flag) {
        refreshes++;
    }

    @Before
    public void setUp() throws Exception {
        freshServer();
        signIn();
        // HubDevice gets the same id the tests scan, so the status read by deviceStatus can change
        // from OFFLINE to ONLINE once the device is provisioned.
        HubDevice.setId(CODE);
        // Grants camera, storage and fine-location permissions up front, so the scanner and the
        // Wi-Fi screens never take a permission-request path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // One connected Wi-Fi NetworkInfo is set both as the active network and as the TYPE_WIFI
        // entry, so either kind of lookup sees a connected Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The SSID and BSSID set here are what the connect screen shows and what the last
        // provisioning frame carries.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Because the broadcast is sticky, a receiver that registers later still gets the
        // connectivity change when it registers.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, in
     * child order, or null when none matches. scan relies on the scanner's first EditText being
     * its input field and its first Button being its confirm button.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the scanner the app started, types the code and hands the scanner's result back. */
    private static void scan(Activity caller, String code) {
        // getNextStartedActivity consumes the intent, so the caller must have just started the
        // scanner and nothing after it.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        View root = scanner.getWindow().getDecorView();
        find(root, EditText.class).setText(code);
        click(find(root, Button.class));
        // Pressing the button must have finished the scanner with a result; receiveResult then
        // hands its code and intent back to the caller, as onActivityResult would.
        assertTrue(scanner.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private static Intent next(Activity activity) {
        // A one-slot array lets the lambda store the intent it polls for, because a captured local
        // cannot be reassigned.
        Intent[] next = new Intent[1];
        // Each poll first advances the looper by 250 ms, so an intent started after asynchronous
        // work or a delayed post is still found.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static JSONObject deviceStatus() throws Exception {
        // Returns the data object of the server's status reply for CODE; the tests read
        // DeviceStatus and pid from it.
        return post("api/app/device/index.action",
                "{\"action\":\"GetDeviceStatus\",\"data\":{\"DeviceID\":\"" + CODE + "\"}}").getJSONObject("data");
    }

    /**
     * Starts the connect screen with the animations run by the clock (Robolectric otherwise plays an
     * animation out at once, and cuts an endless repeat to one: the spinner is given back its
     * endless repeat), types the password and presses connect.
     */
    private ConnectDeviceActivity provision(Intent intent) {
        ConnectDeviceActivity connect = Robolectric.buildActivity(ConnectDeviceActivity.class, intent).setup().get();
        // Paused after setup and before the password is typed, so only the animations started by
        // pressing connect are driven by the looper clock.
        ShadowChoreographer.setPaused(true);
        // Waits until the screen has filled its SSID field from the Wi-Fi info set in setUp.
        waitFor(() -> "Home".equals(connect.editSsid.getText().toString()));
        connect.editPassword.setText("pw-8899");
        click(connect.findViewById(R.id.button_ok));
        // animRound is read after the press, and a null field is left untouched.
        Object spinner = ReflectionHelpers.getField(connect, "animRound");
        if (spinner != null) {
            ReflectionHelpers.setField(spinner, "mRepeatCount", ValueAnimator.INFINITE);
        }
        return connect;
    }

    /** Runs the clock on in steps until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // Unlike waitFor alone, each check first advances the main looper by 250 ms, so delayed
        // posts and animation timers move on between checks.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void meTabsDevicesScreenScansACodeAndGoesThroughTheTipsToTheConnectScreen() {
        // Goes from the user tab's device row to RoomActivity, whose title-bar icon starts the
        // scanner.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_user));
        click(main.findViewById(R.id.device_rl));
        Intent toRooms = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), toRooms.getComponent().getClassName());
        RoomActivity rooms = Robolectric.buildActivity(RoomActivity.class, toRooms).setup().get();
        click(rooms.findViewById(R.id.title_right_iv));
        scan(rooms, CODE);
        // A scanned code leads to the first tips page, whose title shows step 1 of 3.
        Intent tips = shadowOf(rooms).getNextStartedActivity();
        assertEquals(ConnectTipsActivity.class.getName(), tips.getComponent().getClassName());

        ConnectTipsActivity step1 = Robolectric.buildActivity(ConnectTipsActivity.class, tips).setup().get();
        assertEquals("添加设备1/3", step1.titleMiddleTv.getText().toString());
        click(step1.findViewById(R.id.connect_device_next));
        Intent connect = shadowOf(step1).getNextStartedActivity();
        assertEquals(ConnectDeviceActivity.class.getName(), connect.getComponent().getClassName());
        // The scanned code travels into ConnectDeviceActivity as the scan_result extra.
        assertEquals(CODE, connect.getStringExtra("scan_result"));

        // Started without a scan_result, the tips screen refuses to go on: it shows its
        // device-number error toast and starts nothing.
        ConnectTipsActivity empty = Robolectric.setupActivity(ConnectTipsActivity.class);
        click(empty.findViewById(R.id.connect_device_next));
        assertEquals("设备号异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void provisionedUnboundDeviceGoesOnToBindingWithTheScannedCode() throws Exception {
        // Provisioned without a code, pressing OK only shows the prompt toast, and the device
        // stays OFFLINE on the server until a code is scanned and OK is pressed again.
        ConnectDeviceActivity connect = provision(new Intent(app, ConnectDeviceActivity.class));
        assertEquals("请输入设备号", ShadowToast.getTextOfLatestToast());
        assertEquals("OFFLINE", deviceStatus().getString("DeviceStatus"));

        click(connect.findViewById(R.id.scan_btn));
        scan(connect, CODE);
        click(connect.findViewById(R.id.button_ok));
        // An unbound device goes to BandRoomActivity with its deviceid and no deviceState extra,
        // unlike the BANDING extra sent for an already bound device.
        Intent band = next(connect);
        assertEquals(BandRoomActivity.class.getName(), band.getComponent().getClassName());
        assertEquals(CODE, band.getStringExtra("deviceid"));
        assertNull(band.getStringExtra("deviceState"));
        List<byte[]> frames = HubDevice.frames();
        // The newest frame HubDevice received is newline-separated: the esptouch marker, then the
        // SSID and BSSID from setUp and the password typed in provision.
        assertEquals("esptouch\nHome\naa:bb:cc:dd:ee:ff\npw-8899\n", new String(frames.get(frames.size() - 1), StandardCharsets.UTF_8));
        assertEquals("ONLINE", deviceStatus().getString("DeviceStatus"));
        // The password is also kept in ETSave under ssid_sp_password.
        assertEquals("pw-8899", ETSave.getInstance(app).get("ssid_sp_password"));
    }

    @Test
    public void boundDeviceOffersToChangeItsRoomAndIsEditedThere() throws Exception {
        // Builds a bound but offline device: a new room, the device added to it under an old name,
        // then marked not online on the server.
        long hall = post("api/app/device/index.action", "{\"action\":\"AddPlace\",\"data\":{\"Title\":\"客厅\",\"img\":\"\"}}")
                .getJSONObject("data").getLong("id");
        CloudServer.registerHubDevice(CODE);
        post("api/app/device/index.action", "{\"action\":\"AddDevice\",\"data\":{\"DeviceID\":\"" + CODE
                + "\",\"PlaceID\":\"" + hall + "\",\"Title\":\"旧名\"}}");
        CloudServer.setHubDeviceOnline(CODE, false);

        ConnectDeviceActivity connect = provision(new Intent(app, ConnectDeviceActivity.class).putExtra("scan_result", CODE));
        // until is used rather than waitFor because the success view appears only after looper
        // time has passed.
        until(() -> connect.llConnectSuccess.getVisibility() == View.VISIBLE);
        assertEquals("配网成功，系统检测到该设备已经绑定房间，是否更换房间？", connect.connectDeviceFailTips.getText().toString());
        click(connect.findViewById(R.id.btn_connect_convert_room));
        Intent change = shadowOf(connect).getNextStartedActivity();
        // The change-room button passes deviceState BANDING to the bind screen.
        assertEquals("BANDING", change.getStringExtra("deviceState"));

        BandRoomActivity band = Robolectric.buildActivity(BandRoomActivity.class, change).setup().get();
        // The drop-down starts on the room titled 默认房间 rather than the hall, and committing with
        // it leaves the device with PlaceID 0, as the assertions below check.
        waitFor(() -> "默认房间".equals(band.dropTv.getText().toString()));
        band.deviceNameEt.setText("新名");
        click(band.findViewById(R.id.commit_btn));
        Intent select = next(band);
        assertEquals(AddRemoteSelectTypeActivity.class.getName(), select.getComponent().getClassName());
        // The first entry of the DevicePage list for PlaceID -1 is expected to be this device,
        // under its new name.
        JSONObject device = post("api/app/device/index.action", "{\"action\":\"DevicePage\",\"data\":{\"PlaceID\":\"-1\"}}")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("新名", device.getString("Name"));
        assertEquals(0, device.getLong("PlaceID"));
    }

    @Test
    public void noAnswerFromTheDeviceShowsTheFailureView() throws Exception {
        // Once HubDevice is stopped, provisioning gets no reply; finally restarts it so later
        // tests find it running.
        HubDevice.stop();
        try {
            ConnectDeviceActivity connect = provision(new Intent(app, ConnectDeviceActivity.class).putExtra("scan_result", CODE));
            waitFor(() -> {
                // Steps of 500 ms, rather than until's 250 ms, reach the failure view in fewer
                // checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return connect.llConnectFail.getVisibility() == View.VISIBLE;
            });
            assertTrue(connect.connectDeviceFailTips.getText().toString().startsWith("场景控联网失败"));
            // A failure starts no further screen and leaves the server status OFFLINE.
            assertNull(shadowOf(connect).getNextStartedActivity());
            assertEquals("OFFLINE", deviceStatus().getString("DeviceStatus"));
        } finally {
            HubDevice.start();
        }
    }

    @Test
    public void bindingNamesTheDevicePicksARoomAndGoesOnToAddARemote() throws Exception {
        // Adds a room besides the default one, which the room pop-up lists at position 1.
        post("api/app/device/index.action", "{\"action\":\"AddPlace\",\"data\":{\"Title\":\"书房\",\"img\":\"\"}}");
        CloudServer.registerHubDevice(CODE);
        Intent intent = new Intent(app, BandRoomActivity.class).putExtra("deviceid", CODE);
        BandRoomActivity band = Robolectric.buildActivity(BandRoomActivity.class, intent).setup().get();
        waitFor(() -> "默认房间".equals(band.dropTv.getText().toString()));
        // Committing with an empty name is refused with a toast and leaves the server's pid empty.
        click(band.findViewById(R.id.commit_btn));
        assertEquals("场景控名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", deviceStatus().getString("pid"));

        click(band.dropTv);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView rooms = (ListView) popup.getContentView();
        assertEquals("书房", rooms.getAdapter().getItem(1));
        // Clicking position 1 picks the added room, and the drop-down then shows its name.
        rooms.performItemClick(null, 1, 1);
        assertEquals("书房", band.dropTv.getText().toString());
        band.deviceNameEt.setText("书桌");
        click(band.findViewById(R.id.commit_btn));
        // The commit passes the bound device to the remote-type screen as an XEDeviceBean; its
        // PlaceID is positive for an added room, matches the pid the server now holds, and one
        // refresh event is posted.
        Intent select = next(band);
        XEDeviceBean device = (XEDeviceBean) select.getSerializableExtra("add_remote_with_device_msg_type");
        assertEquals(CODE, device.getDeviceID());
        assertEquals("书桌", device.getName());
        assertEquals(String.valueOf(device.getPlaceID()), deviceStatus().getString("pid"));
        assertTrue(device.getPlaceID() > 0);
        assertEquals(1, refreshes);

        // A second bind screen for the same device gets the server's already-bound answer: it
        // shows that toast and finishes without starting anything, yet still posts a refresh,
        // which brings the count to 2.
        BandRoomActivity again = Robolectric.buildActivity(BandRoomActivity.class, intent).setup().get();
        waitFor(() -> "默认房间".equals(again.dropTv.getText().toString()));
        again.deviceNameEt.setText("别名");
        click(again.findViewById(R.id.commit_btn));
        waitFor(again::isFinishing);
        assertEquals("设备已绑定房间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(2, refreshes);
    }

    @Test
    public void olderRoomScreenAddsTheDeviceItWasLaunchedWith() throws Exception {
        CloudServer.registerHubDevice(CODE);
        // SelectRoomActivity is titled step 3 of 3 and binds the deviceid extra to the default
        // room, pid 0, before it opens the remote-type screen and posts one refresh.
        SelectRoomActivity select = Robolectric.buildActivity(SelectRoomActivity.class,
                new Intent(app, SelectRoomActivity.class).putExtra("deviceid", CODE)).setup().get();
        assertEquals("连接设备3/3", select.titleMiddleTv.getText().toString());
        waitFor(() -> "默认房间".equals(select.dropTv.getText().toString()));
        select.deviceNameEt.setText("门口");
        click(select.findViewById(R.id.commit_btn));
        Intent next = next(select);
        assertEquals(AddRemoteSelectTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", deviceStatus().getString("pid"));
        assertEquals(1, refreshes);
    }
}
