/*
 * Drives the scene screens end to end under Robolectric: each test seeds CloudServer through
 * deviceAction with a hub, a fan remote and scenes, launches the activities, taps their views,
 * then checks both the UI and the scene data read back with GetScene or ScenePage. setUp has to
 * run first, because remoteId comes from the AddRemoteControl reply, and every seeded item and the
 * key-picker check depend on it. Helpers cover the recurring steps: idling before a row lookup,
 * opening a swipe menu, confirming the latest dialog, and running AddRemoteActivity as the key
 * picker. Activities built with buildActivity do not pass results to each other, so every result
 * is fed to its caller with receiveResult.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.bean.SceneCtrlBean;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.mvp.ui.adapter.SceneIconAdapter;
import com.renmeria.smartassistant.mvp.ui.fragment.SceneFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.CloudServer;

import static com.renmeria.smartassistant.AppTestSupport.click;
import static com.renmeria.smartassistant.AppTestSupport.deviceAction;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.idle;
import static com.renmeria.smartassistant.AppTestSupport.nextStarted;
import static com.renmeria.smartassistant.AppTestSupport.signIn;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scene tab, scene editor, key picker and control editor, against the cloud and hub stand-ins. Where
 * the picker opens a remote screen (scene mode, tested in RemoteScreensTest), the test hands the
 * picker the result that screen returns (result 74565 with keyName and command).
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest {
    /**
     * Id the server gave the fan remote; addScene writes it as rc_id of every item, and pickKey
     * checks that the picker hands this same remote to the fan screen.
     */
    private long remoteId;

    @Before
    public void setUp() throws Exception {
        freshServer();
        signIn();
        // The hub is known to CloudServer before AddDevice binds it to place 0. The remote is then
        // created on that hub, and its id is read from data.id of the reply.
        CloudServer.registerHubDevice("hub9");
        deviceAction("AddDevice", "{\"DeviceID\":\"hub9\",\"PlaceID\":\"0\"}");
        remoteId = deviceAction("AddRemoteControl", "{\"type\":5,\"title\":\"风扇\",\"device_id\":\"hub9\",\"place_id\":\"0\"}")
                .getJSONObject("data").getLong("id");
    }

    /**
     * Builds the AddBatScene body by string concatenation and returns the new scene's id from
     * data.id. Each key becomes one item titled "k" plus the key, with delay 1, type 5, rc_id
     * remoteId and cmd_code set to the key; keys "3","4" give two items with cmd_code "3" then
     * "4". The scene always gets flag 2. task is inserted unquoted as raw JSON, so callers pass
     * "{}" or an object; title and icon are not escaped and must not contain quotes.
     */
    private long addScene(String title, String icon, String task, String... keys) throws Exception {
        StringBuilder items = new StringBuilder();
        for (String key : keys) {
            // A comma goes before every item but the first, detected by the builder still being
            // empty.
            items.append(items.length() == 0 ? "" : ",").append("{\"title\":\"k").append(key).append("\",\"delay\":1,\"type\":5,\"rc_id\":")
                    .append(remoteId).append(",\"placeID\":0,\"cmd_code\":\"").append(key).append("\"}");
        }
        return deviceAction("AddBatScene", "{\"item\":{\"title\":\"" + title + "\",\"icon\":\"" + icon + "\",\"flag\":2,\"scheduledTask\":"
                + task + ",\"item\":[" + items + "]}}").getJSONObject("data").getLong("id");
    }

    /**
     * Returns the data object of GetScene; the id is sent as a JSON string. Tests read flag, icon,
     * scheduledTask and item from it.
     */
    private static JSONObject scene(long id) throws Exception {
        return deviceAction("GetScene", "{\"id\":\"" + id + "\"}").getJSONObject("data");
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets pending layout and posted work run; findViewByPosition returns null
        // for a position that is not laid out.
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views and any loading started on resume exist before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Presses the positive button of the most recently shown AlertDialog, then idles so the work
     * that button starts can run; used after delete taps that ask for confirmation.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static RecyclerView openSceneTab(MainActivity main, int rows) {
        click(main.findViewById(R.id.tv_tab_scene));
        // get() throws if no SceneFragment is attached, so the tab tap must have shown it.
        SceneFragment tab = (SceneFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SceneFragment).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.lv_scene_list);
        // Waiting for the expected row count makes later row lookups see the loaded list instead
        // of an empty adapter.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static void swipeMenu(RecyclerView list, int position, int menuItem) {
        SwipeMenuLayout layout = (SwipeMenuLayout) row(list, position);
        // Opening with duration 0 and running computeScroll once applies the scroll at once, so
        // the menu buttons are laid out for the tap. The tests use menu index 1 to edit and 3 to
        // delete.
        layout.smoothOpenRightMenu(0);
        layout.computeScroll();
        click(((ViewGroup) layout.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(menuItem));
    }

    /** The row's own view inside the swipe layout, which takes the row's taps. */
    private static View content(RecyclerView list, int position) {
        return ((ViewGroup) row(list, position).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0);
    }

    /**
     * Runs the key picker its caller started: the rooms load, the fan remote is tapped, its screen
     * opens in scene mode and returns the key; the picker's result is handed back to the caller.
     */
    private Intent pickKey(Activity caller, String keyName, String command) {
        // The picker is built from the very intent the caller started, so it gets the caller's
        // extras; the same intent object is reused below for receiveResult.
        Intent pickerIntent = nextStarted(caller);
        assertEquals(AddRemoteActivity.class.getName(), pickerIntent.getComponent().getClassName());
        AddRemoteActivity picker = launch(AddRemoteActivity.class, pickerIntent);
        RecyclerView rooms = picker.findViewById(R.id.rv_add_remote_list);
        // The picker must show exactly one room, the place every remote in these tests belongs to.
        waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        View room = row(rooms, 0);
        assertEquals("默认房间", ((TextView) room.findViewById(R.id.tv_area_show)).getText().toString());
        RecyclerView remotes = room.findViewById(R.id.add_remote_list_list);
        View remote = row(remotes, 0);
        assertEquals("风扇", ((TextView) remote.findViewById(R.id.item_add_remote_list_tv)).getText().toString());
        click(remote);
        // Tapping the remote starts the fan screen. The two checks that follow require that it is
        // opened in scene mode and carries the RemoteControl with remoteId.
        Intent screen = shadowOf(picker).getNextStartedActivity();
        assertTrue(screen.getComponent().getClassName().endsWith(".remote.FanActivity"));
        assertTrue(screen.getBooleanExtra("isAddScene", false));
        assertEquals(remoteId, ((RemoteControl) screen.getSerializableExtra("remoteControlId")).getId());
        // Feeding the fan screen's result to the picker must finish the picker with RESULT_OK and
        // an intent, which is read next.
        shadowOf(picker).receiveResult(screen, 74565, new Intent().putExtra("keyName", keyName).putExtra("command", command));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // receiveResult finds the caller's request code by this started intent, so the original
        // object is passed. The returned intent lets tests read extras such as position.
        shadowOf(caller).receiveResult(pickerIntent, Activity.RESULT_OK, result);
        idle();
        return result;
    }

    /**
     * Sets a control's delay. The time view gets a raw ACTION_DOWN rather than a click, since that
     * is what opens the list dialog. populateItems creates the ListView's children so getChildAt
     * works; in the add test choice 4 shows "5s" and saves delay 5.
     */
    private static void setDelay(RecyclerView controls, int position, int choice) {
        View time = row(controls, position).findViewById(R.id.tv_item_ctrl_time);
        time.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView times = ShadowAlertDialog.getLatestDialog().findViewById(R.id.time_list);
        shadowOf(times).populateItems();
        click(times.getChildAt(choice));
    }

    private static String text(View root, int position, int id) {
        // root must be a RecyclerView; reads the text of view id in the row at position.
        return ((TextView) row((RecyclerView) root, position).findViewById(id)).getText().toString();
    }

    @Test
    public void sceneTabListsRunsSwitchesAndDeletesScenes() throws Exception {
        // An untimed scene with keys 3 and 4, then a timed one for 07:30 on Monday and Tuesday,
        // which the list shows as "07:30" and two short day names.
        addScene("回家", "icon_get_home", "{}", "3", "4");
        long timed = addScene("早安", "icon_morning", "{\"time\":\"07:30:00\",\"day\":[\"Monday\",\"Tuesday\"]}", "5");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = openSceneTab(main, 2);
        assertEquals("回家", text(list, 0, R.id.tv_scene_item_text));
        assertEquals("07:30", text(list, 1, R.id.tv_time));
        assertEquals("周一 周二", text(list, 1, R.id.tv_repeat));
        // The flag toggle is hidden on a scene with no schedule.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_scene_item_edit).getVisibility());

        click(content(list, 0));
        waitFor(() -> "指令已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Running the untimed scene must make 3 and 4 the last two keys CloudServer received, in
        // that order.
        assertEquals(java.util.Arrays.asList("3", "4"), CloudServer.sentKeys().subList(CloudServer.sentKeys().size() - 2,
                CloudServer.sentKeys().size()));
        // Baseline key count. The final equality also covers the tap on the timed row made while
        // the hub was still online.
        int sent = CloudServer.sentKeys().size();
        click(content(list, 1));
        CloudServer.setHubDeviceOnline("hub9", false);
        click(content(list, 0));
        waitFor(() -> "场景中的设备不在线".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, CloudServer.sentKeys().size());

        // The toggle on the timed row flips flag from 2 to 1 and back to 2, polled through
        // GetScene. The lambda cannot throw a checked exception, so failures are rethrown as
        // AssertionError.
        click(row(list, 1).findViewById(R.id.tv_scene_item_edit));
        waitFor(() -> {
            try {
                return scene(timed).getInt("flag") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        click(row(list, 1).findViewById(R.id.tv_scene_item_edit));
        waitFor(() -> {
            try {
                return scene(timed).getInt("flag") == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Menu index 3 deletes after confirmation; the list and the server's ScenePage must both
        // drop to one scene.
        swipeMenu(list, 0, 3);
        confirmDialog();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("早安", text(list, 0, R.id.tv_scene_item_text));
        assertEquals(1, deviceAction("ScenePage", "{}").getJSONObject("data").getJSONArray("list").length());

        // Shown again after another tab hid it.
        click(main.findViewById(R.id.tv_tab_device));
        // Added on the server while the device tab is shown, so only a reload on returning can
        // make the count reach 2.
        addScene("晚安", "icon_night", "{}", "6");
        click(main.findViewById(R.id.tv_tab_scene));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void addSceneSavesNameIconTimerAndPickedKeysAndTheListShowsIt() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With no scenes the list is empty and the empty-state image must become visible.
        RecyclerView list = openSceneTab(main, 0);
        waitFor(() -> main.findViewById(R.id.iv_no_scan).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.iv_frag_bar_right));
        Intent addIntent = shadowOf(main).getNextStartedActivity();
        AddSceneActivity add = launch(AddSceneActivity.class, addIntent);

        // Saving is refused first for an empty name and then for a scene with no control; the
        // server must still hold no scene.
        click(add.findViewById(R.id.title_right_tv));
        assertEquals("场景名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_scene_name)).setText("离家");
        click(add.findViewById(R.id.title_right_tv));
        assertEquals("至少要有一个控制", ShadowToast.getTextOfLatestToast());
        assertEquals(0, deviceAction("ScenePage", "{}").getJSONObject("data").getJSONArray("list").length());

        RecyclerView icons = add.findViewById(R.id.rv_scene_icon_list);
        // Searches the icon adapter for icon_leave; getItem throws if the key is missing, which
        // fails the test.
        int leave = 0;
        while (!((SceneIconAdapter) icons.getAdapter()).getItem(leave).getIconKey().equals("icon_leave")) {
            leave++;
        }
        click(row(icons, leave));

        click(add.findViewById(R.id.timer_root));
        // The timer dialog is found by the tag "scene_dialog". Hour 7, minute 5 and the first day
        // box must show as "周一 07:05" and be saved as time "07:05:00" with day ["Monday"].
        DialogFragment timer = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("scene_dialog");
        ((NumberPicker) timer.getView().findViewById(R.id.np_timer_hour)).setValue(7);
        ((NumberPicker) timer.getView().findViewById(R.id.np_timer_minute)).setValue(5);
        ((CheckBox) ((ViewGroup) timer.getView().findViewById(R.id.ll_timer_days)).getChildAt(0)).setChecked(true);
        click(timer.getView().findViewById(R.id.tv_timer_confirm));
        assertEquals("周一 07:05", ((TextView) add.findViewById(R.id.timer_content)).getText().toString());

        click(add.findViewById(R.id.add_scene_remote_tv));
        // Picks key "1". The picker opened next is left with back, and its result is passed on, so
        // the control count staying at 1 shows that a cancelled pick adds nothing.
        pickKey(add, "开关", "1");
        click(add.findViewById(R.id.rl_add_remote));
        Intent back = nextStarted(add);
        AddRemoteActivity picker = launch(AddRemoteActivity.class, back);
        picker.onBackPressed();
        shadowOf(add).receiveResult(back, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView controls = add.findViewById(R.id.rv_scene_ctrl_list);
        assertEquals(1, controls.getAdapter().getItemCount());
        assertEquals("默认房间 电风扇", text(controls, 0, R.id.tv_item_ctrl_name));
        assertEquals("开关", text(controls, 0, R.id.tv_control_action));
        setDelay(controls, 0, 4);
        // The delay text is checked against choice 4 of setDelay, and the saved item must carry
        // delay 5.
        assertEquals("5s", text(controls, 0, R.id.tv_item_ctrl_time));

        click(add.findViewById(R.id.title_right_tv));
        waitFor(add::isFinishing);
        JSONArray scenes = deviceAction("ScenePage", "{}").getJSONObject("data").getJSONArray("list");
        JSONObject saved = scene(scenes.getJSONObject(0).getLong("id"));
        assertEquals("icon_leave", saved.getString("icon"));
        assertEquals(2, saved.getInt("flag"));
        assertEquals("07:05:00", saved.getJSONObject("scheduledTask").getString("time"));
        assertEquals("[\"Monday\"]", saved.getJSONObject("scheduledTask").getJSONArray("day").toString());
        JSONObject control = saved.getJSONArray("item").getJSONObject(0);
        assertEquals("1", control.getString("cmd_code"));
        assertEquals(5, control.getInt("delay"));
        assertEquals(remoteId, control.getLong("rc_id"));

        // MainActivity gets AddSceneActivity's result explicitly; only then does the list reload
        // to one row and hide the empty-state image.
        shadowOf(main).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("离家", text(list, 0, R.id.tv_scene_item_text));
        assertEquals(View.GONE, main.findViewById(R.id.iv_no_scan).getVisibility());
    }

    @Test
    public void editSceneKeepsItsIconAndSavesAddedChangedAndDeletedControls() throws Exception {
        // A scene timed at 20:00 with an empty day list and keys 7 and 8.
        long id = addScene("观影", "icon_entertainment", "{\"time\":\"20:00:00\",\"day\":[]}", "7", "8");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = openSceneTab(main, 1);
        swipeMenu(list, 0, 1);
        Intent editIntent = shadowOf(main).getNextStartedActivity();
        assertTrue(editIntent.getBooleanExtra("modify", false));
        AddSceneActivity edit = launch(AddSceneActivity.class, editIntent);
        RecyclerView controls = edit.findViewById(R.id.rv_scene_ctrl_list);
        waitFor(() -> controls.getAdapter().getItemCount() == 2);
        assertEquals("观影", ((EditText) edit.findViewById(R.id.et_scene_name)).getText().toString());
        // With no days the timer text is the time after a single space, " 20:00".
        assertEquals(" 20:00", ((TextView) edit.findViewById(R.id.timer_content)).getText().toString());

        // Deleting row 0 (key 7) moves key 8 to row 0. Its action is then re-picked as "2", and
        // the picker's result must carry position 0 so the editor replaces that row.
        click(row(controls, 0).findViewById(R.id.iv_delete));
        confirmDialog();
        click(row(controls, 0).findViewById(R.id.tv_control_action));
        Intent changed = pickKey(edit, "风速", "2");
        assertEquals(0, changed.getIntExtra("position", -1));
        assertEquals("风速", text(controls, 0, R.id.tv_control_action));
        click(edit.findViewById(R.id.rl_add_remote));
        pickKey(edit, "摇头", "3");
        // This tap comes before a save whose scheduledTask has no time, while the icon and the
        // edited items are kept.
        click(edit.findViewById(R.id.icon_timer_arrow));
        click(edit.findViewById(R.id.title_right_tv));
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        JSONObject saved = scene(id);
        assertEquals("icon_entertainment", saved.getString("icon"));
        assertFalse(saved.getJSONObject("scheduledTask").has("time"));
        JSONArray items = saved.getJSONArray("item");
        assertEquals(2, items.length());
        assertEquals("2", items.getJSONObject(0).getString("cmd_code"));
        // Saved items are in list order: the changed key first, then the newly added one.
        assertEquals("3", items.getJSONObject(1).getString("cmd_code"));
    }

    @Test
    public void editSceneShowsAndKeepsTheScheduleOfItsDetailsAndSendsNoControlAddedAndDeletedBeforeSaving() throws Exception {
        long id = addScene("读书", "icon_entertainment", "{}", "7");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = openSceneTab(main, 1);
        // scheduled on another phone after the list was loaded
        deviceAction("UpdateBatScene", "{\"id\":" + id + ",\"item\":{\"scheduledTask\":{\"time\":\"21:30:00\",\"day\":[]}}}");
        swipeMenu(list, 0, 1);
        AddSceneActivity edit = launch(AddSceneActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView controls = edit.findViewById(R.id.rv_scene_ctrl_list);
        waitFor(() -> controls.getAdapter().getItemCount() == 1);
        assertEquals(" 21:30", ((TextView) edit.findViewById(R.id.timer_content)).getText().toString());

        // A control added and deleted again before saving must not reach the server: only key 7
        // remains, and the 21:30 schedule is kept.
        click(edit.findViewById(R.id.rl_add_remote));
        pickKey(edit, "摇头", "3");
        click(row(controls, 1).findViewById(R.id.iv_delete));
        confirmDialog();
        click(edit.findViewById(R.id.title_right_tv));
        waitFor(edit::isFinishing);
        JSONObject saved = scene(id);
        assertEquals("21:30:00", saved.getJSONObject("scheduledTask").getString("time"));
        JSONArray items = saved.getJSONArray("item");
        assertEquals(1, items.length());
        assertEquals("7", items.getJSONObject(0).getString("cmd_code"));
    }

    @Test
    public void controlEditorChecksDelayAndReturnsThePickedKey() throws Exception {
        // Editing an existing control: delay 3 must appear in the field, id 7 and position 2 must
        // come back unchanged, and place name 客厅 is replaced by the picker's room.
        SceneCtrlBean ctrl = new SceneCtrlBean("事件1", 3, 0, "1");
        ctrl.setId(7);
        ctrl.setPlaceName("客厅");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSceneCtrlActivity.class)
                .putExtra("modify", true).putExtra("ctrl", ctrl).putExtra("position", 2);
        AddSceneCtrlActivity editor = launch(AddSceneCtrlActivity.class, intent);
        assertEquals("编辑控制", ((TextView) editor.findViewById(R.id.tv_frag_bar_text)).getText().toString());
        EditText delay = editor.findViewById(R.id.et_add_ctrl_delay);
        assertEquals("3", delay.getText().toString());
        // A delay of 121 is refused with a toast and starts no picker; 10 is accepted.
        delay.setText("121");
        click(editor.findViewById(R.id.rl_add_ctrl_remote));
        assertEquals("请输入120以下的非负数", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        delay.setText("10");
        click(editor.findViewById(R.id.rl_add_ctrl_remote));
        // The editor finishes with a SceneCtrlBean whose title and cmd_code come from the picked
        // key, and position 2 is echoed back.
        pickKey(editor, "开关", "4");
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        SceneCtrlBean picked = (SceneCtrlBean) result.getSerializableExtra("ctrl");
        assertEquals("开关", picked.getTitle());
        assertEquals(10, picked.getDelay());
        assertEquals(7, picked.getId());
        assertEquals("4", picked.getCmd_code());
        assertEquals("默认房间", picked.getPlaceName());
        assertEquals(2, result.getIntExtra("position", -1));
    }
}
