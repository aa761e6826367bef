/*
 * Covers adding a remote to the hub that setUp binds. AddRemoteSelectTypeActivity picks a type,
 * AddRemoteSelectBrandActivity tests models by sending codes through HubDevice and saves one, and
 * DiyActivity learns keys and saves them; each screen saves into the hub's room on CloudServer.
 * open starts every screen with the same XEDeviceBean under add_remote_with_device_msg_type plus
 * an int type, the extras the screens pass to each other. Results are checked by reading the room
 * back through LoadHomeData and by counting save_remote_successful events, and the last test
 * queries RemoteLocalDataSource directly.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import et.song.db.outdb.RemoteLocalDataSource;
import stubs.CloudServer;
import stubs.HubDevice;

import static com.renmeria.smartassistant.AppTestSupport.click;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.post;
import static com.renmeria.smartassistant.AppTestSupport.signIn;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a remote to a bound hub: the type screen, the brand/model screen and the DIY learning
 * screen, against the cloud and hub stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRemoteTest {
    private static final String DEVICE = "XE0007";
    private static final String API = "api/app/device/index.action";
    /**
     * Flags of save_remote_successful events: a successful save adds one, a refused save adds
     * none.
     */
    private final List<Object> saved = new ArrayList<>();
    /**
     * Built by hand to match the server record made in setUp: the same device id, room id and
     * ONLINE status.
     */
    private XEDeviceBean hub;

    @Subscriber(tag = "save_remote_successful")
    private void onSaved(Integer flag) {
        saved.add(flag);
    }

    @Before
    public void setUp() throws Exception {
        freshServer();
        signIn();
        CloudServer.registerHubDevice(DEVICE);
        // The new room's id from the AddPlace reply is used both to bind the hub and as hub's
        // PlaceID, which remotesInRoom searches for.
        long room = post(API, "{\"action\":\"AddPlace\",\"data\":{\"Title\":\"客厅\"}}").getJSONObject("data").getLong("id");
        post(API, "{\"action\":\"AddDevice\",\"data\":{\"DeviceID\":\"" + DEVICE + "\",\"PlaceID\":" + room + "}}");
        hub = new XEDeviceBean();
        hub.setDeviceID(DEVICE);
        hub.setPlaceID(room);
        hub.setName("客厅");
        hub.setStatus("ONLINE");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts a screen with the hub and a remote type as extras; setup takes it through create,
     * start and resume.
     */
    private <T extends Activity> T open(Class<T> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("add_remote_with_device_msg_type", hub).putExtra("type", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The remotes the server holds in the hub's room. */
    private JSONArray remotesInRoom() throws Exception {
        // LoadHomeData returns one object per room, and the room whose id equals the hub's PlaceID
        // holds the remoteControl array.
        JSONArray rooms = post(API, "{\"action\":\"LoadHomeData\",\"data\":{}}").getJSONArray("data");
        for (int i = 0; i < rooms.length(); i++) {
            if (rooms.getJSONObject(i).getLong("id") == hub.getPlaceID()) {
                return rooms.getJSONObject(i).getJSONArray("remoteControl");
            }
        }
        // Reached when no room in the reply has the hub's PlaceID.
        throw new AssertionError("room missing");
    }

    @Test
    public void typeScreenListsTheTypesInUiOrderAndOpensBrandOrDiy() {
        AddRemoteSelectTypeActivity types = open(AddRemoteSelectTypeActivity.class, 0);
        RecyclerView grid = types.findViewById(R.id.rv_select_type);
        // The adapter holds 11 types, and the names read from the laid-out children give the
        // on-screen order, with 电视 first and 自定义 last.
        assertEquals(11, grid.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_remote_type)).getText().toString());
        }
        assertEquals("电视", names.get(0));
        assertEquals("自定义", names.get(10));

        // The air-conditioner tile opens the brand screen with type 1 and passes the hub along,
        // while the custom tile opens DiyActivity instead.
        grid.getChildAt(names.indexOf("空调")).performClick();
        Intent brand = shadowOf(types).getNextStartedActivity();
        assertEquals(AddRemoteSelectBrandActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals(1, brand.getIntExtra("type", -1));
        assertEquals(DEVICE, ((XEDeviceBean) brand.getSerializableExtra("add_remote_with_device_msg_type")).getDeviceID());

        grid.getChildAt(names.indexOf("自定义")).performClick();
        assertEquals(DiyActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void brandScreenTestsModelsThroughTheHubAndSavesTheWorkingOneInTheHubsRoom() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.rv_home_device);
        // MainActivity is first switched from the default room to the hall by posting 1 under
        // room_item, so its home grid can be checked for the new remote after the save.
        waitFor(() -> home.getAdapter() != null && "默认房间".equals(text(main, R.id.title_middle_tv)));
        EventBus.getDefault().post(1, "room_item");
        waitFor(() -> "客厅".equals(text(main, R.id.title_middle_tv)));
        AddRemoteSelectBrandActivity brands = open(AddRemoteSelectBrandActivity.class, 1);
        ListView list = brands.findViewById(R.id.lv_brand);
        assertEquals("格力", list.getAdapter().getItem(0));
        assertEquals("美的", list.getAdapter().getItem(1));
        // Choosing the first brand shows its model 1 of 2; each test button makes HubDevice
        // receive a code for the current model, and the next-model button moves to model 2.
        list.performItemClick(null, 0, 0);
        assertEquals("格力 型号 1/2", text(brands, R.id.tv_model));

        click(brands, R.id.tv_test_power);
        waitFor(() -> HubDevice.sentTo(DEVICE).contains("JgABAQHQPA0="));
        click(brands, R.id.tv_next_model);
        assertEquals("格力 型号 2/2", text(brands, R.id.tv_model));
        click(brands, R.id.tv_test_key);
        waitFor(() -> HubDevice.sentTo(DEVICE).contains("JgABAgLkXA0="));

        // Saving stores the shown brand and type as a remote for the hub in its room with model
        // 102, posts one save event, and the home grid then shows it.
        click(brands, R.id.tv_save_remote);
        waitFor(brands::isFinishing);
        JSONObject remote = remotesInRoom().getJSONObject(0);
        assertEquals("格力空调", remote.getString("title"));
        assertEquals(1, remote.getInt("type"));
        assertEquals(102, remote.getInt("model"));
        assertEquals(DEVICE, remote.getString("device_id"));
        assertEquals(1, saved.size());
        waitFor(() -> home.getAdapter().getItemCount() == 1);
    }

    @Test
    public void savingForAHubNoLongerBoundShowsTheServerMessageAndPostsNothing() throws Exception {
        AddRemoteSelectBrandActivity brands = open(AddRemoteSelectBrandActivity.class, 2);
        ((ListView) brands.findViewById(R.id.lv_brand)).performItemClick(null, 0, 0);
        // Deleting the hub on the server after the screen has opened makes the save fail: the
        // server's message is shown as a toast, the screen stays open and no save event is posted.
        post(API, "{\"action\":\"DelDevice\",\"data\":{\"DeviceIDs\":\"" + DEVICE + "\"}}");
        click(brands, R.id.tv_save_remote);
        waitFor(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(brands.isFinishing());
        assertTrue(saved.isEmpty());
    }

    @Test
    public void diyLearnsKeysOneByOneCanStopALearnAndSavesTheLearnedKeys() throws Exception {
        DiyActivity diy = open(DiyActivity.class, 0);
        // Each learn press must add one key before the next press; waiting for the counter text
        // makes the second learn start only after the first has finished.
        for (int n = 1; n <= 2; n++) {
            click(diy, R.id.tv_diy_learn);
            String shown = "已学习按键：" + n;
            waitFor(() -> shown.equals(text(diy, R.id.tv_diy_keys)));
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        synchronized (CloudServer.class) { // the hub is still waiting for a key when the learn is stopped
            click(diy, R.id.tv_diy_learn);
            Dialog learning = ShadowDialog.getLatestDialog();
            assertTrue(learning.isShowing());
            // The dialog is cancelled while the lock is still held, and idle runs the posts caused
            // by the cancel before the lock is released.
            learning.cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // About a second of idling and sleeping lets any late reply to the cancelled learn arrive;
        // the count staying at 2 shows that no key was recorded from it.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals("已学习按键：2", text(diy, R.id.tv_diy_keys));

        ((EditText) diy.findViewById(R.id.et_diy_name)).setText("风扇");
        click(diy, R.id.tv_diy_save);
        waitFor(diy::isFinishing);
        JSONObject remote = remotesInRoom().getJSONObject(0);
        assertEquals("风扇", remote.getString("title"));
        assertEquals(0, remote.getInt("type"));
        JSONArray keys = remote.getJSONArray("key_list");
        assertEquals(2, keys.length());
        // Keys are saved in learning order: the second saved key's code equals the second code
        // HubDevice handed out.
        assertEquals(HubDevice.learnedCodes().get(1), keys.getJSONObject(1).getString("code"));
        assertEquals(1, saved.size());
    }

    @Test
    public void failedLearnShowsTheFailMessageAndLearnsNoKey() {
        // With the hub offline, the learn fails: the offline message is shown as a toast, no
        // dialog stays open and the counter stays at 0.
        CloudServer.setHubDeviceOnline(DEVICE, false);
        DiyActivity diy = open(DiyActivity.class, 0);
        click(diy, R.id.tv_diy_learn);
        waitFor(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已学习按键：0", text(diy, R.id.tv_diy_keys));
    }

    @Test
    public void libraryGivesTheAirConditionerKeySequenceKindOfAModel() {
        // getDbSequenceByServerRemoteKey maps type 1 models 101, 102 and 103 to the numbers
        // asserted, and returns -1 for a different type or an unknown model.
        RemoteLocalDataSource library = new RemoteLocalDataSource();
        assertEquals(3000, library.getDbSequenceByServerRemoteKey(1, 101));
        assertEquals(15000, library.getDbSequenceByServerRemoteKey(1, 102));
        assertEquals(14, library.getDbSequenceByServerRemoteKey(1, 103));
        assertEquals(-1, library.getDbSequenceByServerRemoteKey(2, 201));
        assertEquals(-1, library.getDbSequenceByServerRemoteKey(1, 999));
    }
}
