/*
 * Exercises the room screens (MainActivity's device tab, ConvertRoomActivity, RoomActivity,
 * CustomRoomActivity and ControlDeviceActivity) against CloudServer. Each test creates rooms, hubs
 * and remotes through deviceAction, opens a screen and compares the visible texts of laid-out
 * lists with what the server holds, reading rooms back with PlacePage and devices with DevicePage.
 * Lists and grids are measured and laid out at 720 by 1280 before their children are read or
 * clicked. Dialog buttons are found by their text in the latest dialog's decor view.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.mvp.ui.adapter.AddRoomAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import stubs.CloudServer;

import static com.renmeria.smartassistant.AppTestSupport.click;
import static com.renmeria.smartassistant.AppTestSupport.deviceAction;
import static com.renmeria.smartassistant.AppTestSupport.freshServer;
import static com.renmeria.smartassistant.AppTestSupport.idle;
import static com.renmeria.smartassistant.AppTestSupport.post;
import static com.renmeria.smartassistant.AppTestSupport.signIn;
import static com.renmeria.smartassistant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device tab, the room picker, the rooms screen, the room dialogs and a room's hub devices,
 * against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabAndRoomsTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        signIn();
    }

    /**
     * Creates a room on the server with a fixed icon and returns the id from the reply.
     */
    private static long addRoom(String name) throws Exception {
        return deviceAction("AddPlace", "{\"Title\":\"" + name + "\",\"img\":\"icon_kitchen2\"}").getJSONObject("data").getLong("id");
    }

    /**
     * Registers a hub on the server and adds it under a name to the given room; the tests pass
     * room 0 for hubs that should show under the default room.
     */
    private static void bindHub(String id, String name, long room) throws Exception {
        CloudServer.registerHubDevice(id);
        deviceAction("AddDevice", "{\"DeviceID\":\"" + id + "\",\"PlaceID\":\"" + room + "\",\"Title\":\"" + name + "\"}");
    }

    /**
     * PlacePage's data array, which includes the default room, so a fresh account reports one
     * entry.
     */
    private static JSONArray rooms() throws Exception {
        return deviceAction("PlacePage", "{}").getJSONArray("data");
    }

    /**
     * Collects the text of every visible TextView under view, depth first in child order; a hidden
     * view hides its whole subtree, so collapsed or gone rows are left out.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Returns the first TextView, depth first, whose text equals text, or null when there is none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Lays the grid out first so its children exist, then returns the first child whose visible
     * texts include text; the error message lists everything the grid shows.
     */
    private static View rowWith(RecyclerView grid, String text) {
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(text)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(grid));
    }

    private static void clickInDialog(String text) {
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * Measuring and laying out at a fixed 720 by 1280 size makes RecyclerView and ListView create
     * child views that can be read and clicked.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static List<String> gridTexts(View grid) {
        layout(grid);
        return texts(grid);
    }

    @Test
    public void deviceTabShowsTheRoomsRemotesSwitchesRoomAndReloads() throws Exception {
        // The remote added without a place_id shows in the hall, which is the hub's room, while
        // the one with place_id 0 shows in the default room.
        long hall = addRoom("客厅");
        bindHub("XE01", "小二", hall);
        deviceAction("AddRemoteControl", "{\"type\":2,\"title\":\"电视\",\"device_id\":\"XE01\"}");
        deviceAction("AddRemoteControl", "{\"type\":5,\"title\":\"风扇\",\"device_id\":\"XE01\",\"place_id\":0}");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView title = main.findViewById(R.id.title_middle_tv);
        RecyclerView grid = main.findViewById(R.id.rv_home_device);
        waitFor(() -> "默认房间".equals(title.getText().toString()));
        // MainActivity opens on the default room and shows only that room's remote.
        assertEquals(List.of("风扇"), gridTexts(grid));

        click(main.findViewById(R.id.title_left_ll));
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(ConvertRoomActivity.class.getName(), picker.getComponent().getClassName());
        ConvertRoomActivity convert = Robolectric.buildActivity(ConvertRoomActivity.class, picker).setup().get();
        RecyclerView roomGrid = convert.findViewById(R.id.rv_item_room);
        waitFor(() -> roomGrid.getAdapter().getItemCount() == 2);
        assertEquals(List.of("默认房间", "客厅"), gridTexts(roomGrid));
        // Picking a room in ConvertRoomActivity finishes it and switches MainActivity's title and
        // grid at once.
        click(rowWith(roomGrid, "客厅"));
        assertTrue(convert.isFinishing());
        assertEquals("客厅", title.getText().toString());
        assertEquals(List.of("电视"), gridTexts(grid));

        deviceAction("AddRemoteControl", "{\"type\":1,\"title\":\"空调\",\"device_id\":\"XE01\"}");
        // A home_refresh_data event makes the tab reload the current room from the server, which
        // picks up the remote added after the room was shown.
        EventBus.getDefault().post(0, "home_refresh_data");
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(List.of("电视", "空调"), gridTexts(grid));
    }

    @Test
    public void roomsScreenListsEachRoomsHubDevicesAndDeletesARoomAfterConfirmation() throws Exception {
        long hall = addRoom("客厅");
        bindHub("XE01", "厅里", hall);
        bindHub("XE02", "门口", 0);
        bindHub("XE03", "窗边", 0);
        RoomActivity activity = Robolectric.setupActivity(RoomActivity.class);
        ListView list = activity.roomList;
        waitFor(() -> list.getAdapter().getCount() == 2);
        layout(list);
        // Each room row lists its hubs after the room name, each as 场景控A1 followed by the hub's
        // name in brackets.
        assertEquals(List.of("默认房间", "场景控A1(门口)", "场景控A1(窗边)", "客厅", "场景控A1(厅里)"), texts(list));

        // Deleting the hall row asks for confirmation; here BUTTON_NEGATIVE is the button that
        // confirms, after which the list and the server drop back to the default room alone.
        click(list.getChildAt(1).findViewById(R.id.item_room_list_del));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, rooms().length());
    }

    @Test
    public void roomsScreenKeepsItsRowsUsableWhileItReloadsTheirDevices() throws Exception {
        bindHub("XE01", "厅里", addRoom("客厅"));
        ActivityController<RoomActivity> controller = Robolectric.buildActivity(RoomActivity.class).setup();
        ListView list = controller.get().roomList;
        waitFor(() -> list.getAdapter().getCount() == 2);
        layout(list);
        // Pausing and resuming makes the screen load its rooms again, so a second getAreaList log
        // line appears.
        controller.pause().resume();
        boolean tapped = false;
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds. Each pass idles the main looper while holding the
        // CloudServer class lock and, once two getAreaList log lines exist, taps the hall row
        // twice while its devices are still on the way.
        while (!tapped && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            synchronized (CloudServer.class) { // the rooms are back, their devices still on the way
                idle();
                if (ShadowLog.getLogsForTag("RoomActivity").stream().filter(l -> l.msg.startsWith("getAreaList:")).count() == 2) {
                    click(list.getChildAt(1).findViewById(R.id.list_room_root));
                    click(list.getChildAt(1).findViewById(R.id.list_room_root));
                    layout(list);
                    tapped = true;
                }
            }
        }
        assertTrue(tapped);
        // Once the loading dialog has closed, the hall row must still show its hub, so taps during
        // the reload leave the rows intact.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        layout(list);
        assertEquals(List.of("默认房间", "客厅", "场景控A1(厅里)"), texts(list));
    }

    @Test
    public void roomDialogsAddEditAndDeleteARoomButNotTheDefaultOne() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView title = main.findViewById(R.id.title_middle_tv);
        waitFor(() -> "默认房间".equals(title.getText().toString()));
        // The title's long-press dialog refuses both editing and deleting the default room, each
        // with its own toast.
        title.performLongClick();
        clickInDialog("编辑");
        assertEquals("默认房间不可以编辑", ShadowToast.getTextOfLatestToast());
        title.performLongClick();
        clickInDialog("删除");
        assertEquals("默认房间不可以删除", ShadowToast.getTextOfLatestToast());

        // The add-room dialog stays open when the name is empty; with a name and the second icon
        // chosen, it saves a room whose img is that icon's image.
        click(main.findViewById(R.id.title_right_tv));
        Dialog add = ShadowDialog.getLatestDialog();
        click(add.findViewById(R.id.dialog_home_save));
        assertEquals("房间名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        ((EditText) add.findViewById(R.id.dialog_home_input)).setText("卧室");
        RecyclerView icons = add.findViewById(R.id.rv_add_room);
        layout(icons);
        click(icons.getChildAt(1));
        click(add.findViewById(R.id.dialog_home_save));
        waitFor(() -> {
            try {
                return rooms().length() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject bedroom = rooms().getJSONObject(1);
        assertEquals("卧室", bedroom.getString("areaName"));
        assertEquals(((AddRoomAdapter) icons.getAdapter()).getItem(1).getImg(), bedroom.getString("img"));

        // After switching to the new room, editing it keeps its icon and renames it, and the title
        // follows the new name.
        click(main.findViewById(R.id.title_left_ll));
        ConvertRoomActivity convert = Robolectric.buildActivity(ConvertRoomActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView roomGrid = convert.findViewById(R.id.rv_item_room);
        waitFor(() -> roomGrid.getAdapter().getItemCount() == 2);
        click(rowWith(roomGrid, "卧室"));
        assertEquals("卧室", title.getText().toString());
        title.performLongClick();
        clickInDialog("编辑");
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText name = edit.findViewById(R.id.dialog_home_input);
        assertEquals("卧室", name.getText().toString());
        name.setText("主卧");
        click(edit.findViewById(R.id.dialog_home_save));
        waitFor(() -> "主卧".equals(title.getText().toString()));
        assertEquals(bedroom.getString("img"), rooms().getJSONObject(1).getString("img"));

        // Deleting the current room after confirmation returns the title to the default room and
        // leaves only that room on the server.
        title.performLongClick();
        clickInDialog("删除");
        clickInDialog("确定");
        waitFor(() -> "默认房间".equals(title.getText().toString()));
        assertEquals(1, rooms().length());
    }

    @Test
    public void customRoomScreenOpensWithItsButtonAndCloses() {
        // Without a customRoom extra only the commit button is shown; with one, the add-again
        // button is also visible, and the left title area finishes the screen.
        CustomRoomActivity plain = Robolectric.setupActivity(CustomRoomActivity.class);
        assertEquals("添加房间", plain.titleMiddleTv.getText().toString());
        assertEquals(View.VISIBLE, plain.addRoomCommit.getVisibility());
        assertEquals(View.GONE, plain.addRoomAgain.getVisibility());
        Intent again = new Intent(RuntimeEnvironment.getApplication(), CustomRoomActivity.class).putExtra("customRoom", "书房");
        CustomRoomActivity named = Robolectric.buildActivity(CustomRoomActivity.class, again).setup().get();
        assertEquals(View.VISIBLE, named.addRoomAgain.getVisibility());
        click(named.findViewById(R.id.title_left_ll));
        assertTrue(named.isFinishing());
    }

    @Test
    public void roomDevicesAreRenamedMovedAndDeleted() throws Exception {
        long hall = addRoom("客厅");
        bindHub("XE01", "一号", 0);
        bindHub("XE02", "二号", 0);
        bindHub("XE03", "三号", hall);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView title = main.findViewById(R.id.title_middle_tv);
        waitFor(() -> "默认房间".equals(title.getText().toString()));
        // A short click on the title opens ControlDeviceActivity for the current room, which lists
        // each hub's name followed by its id.
        click(title);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ControlDeviceActivity activity = Robolectric.buildActivity(ControlDeviceActivity.class, intent).setup().get();
        RecyclerView grid = activity.rvItemControlDevice;
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(List.of("一号", "XE01", "二号", "XE02"), gridTexts(grid));

        click(rowWith(grid, "一号"));
        clickInDialog("编辑");
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.dialog_home_input)).setText("客厅一号");
        click(edit.findViewById(R.id.dialog_home_drop));
        ListView rooms = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing position 1 in the room pop-up moves 一号 to the hall, so it leaves this grid and
        // shows in the hall's DevicePage under its new name.
        rooms.performItemClick(null, 1, 1);
        click(edit.findViewById(R.id.dialog_home_save));
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        JSONObject moved = deviceAction("DevicePage", "{\"PlaceID\":\"" + hall + "\"}").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("客厅一号", moved.getString("Name"));

        // A room list closed by a touch outside it is not reused by the next dialog.
        click(rowWith(grid, "二号"));
        clickInDialog("编辑");
        Dialog first = ShadowDialog.getLatestDialog();
        click(first.findViewById(R.id.dialog_home_drop));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // An ACTION_OUTSIDE touch on the pop-up's root view closes it.
        popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(popup.isShowing());
        click(first.findViewById(R.id.dialog_home_cancel));
        click(rowWith(grid, "二号"));
        clickInDialog("编辑");
        // The new dialog's drop-down opens its own list, and picking position 1 there must update
        // this dialog's text to the hall.
        TextView drop = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_home_drop);
        click(drop);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        assertEquals("客厅", drop.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_home_cancel));

        click(rowWith(grid, "二号"));
        // Deleting after confirmation removes the hub from the grid and from the default room on
        // the server.
        clickInDialog("删除");
        clickInDialog("确定");
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(0, deviceAction("DevicePage", "{\"PlaceID\":\"0\"}").getJSONObject("data").getJSONArray("list").length());
    }
}
