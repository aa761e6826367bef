/*
 * Shows the remote devices of one area in a three-column grid and lets the user rename a device,
 * move it to another area or delete it. The area comes from the launching intent, and init loads
 * its devices from the server through XEDeviceBiz. A click or long click on a tile stores that
 * device in selectDevice and opens an edit/delete menu. Editing and deleting each build an
 * action/data map and send it with the saved token; on a status of 1 they update the grid and post
 * "home_refresh_data" on EventBus. The dialogs and the requests share selectDevice and selectArea,
 * so each request reads the values set by the dialog that started it.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.XEDeviceBiz;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.renmeria.smartassistant.di.module.entity.XEDeviceListRsp;
import com.renmeria.smartassistant.mvp.ui.adapter.ControlDeviceAdapter;
import com.renmeria.smartassistant.mvp.ui.widget.ItemDialog;
import com.renmeria.smartassistant.mvp.ui.widget.MyDialog;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import com.renmeria.smartassistant.utils.DisplayUtil;
import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;
import com.renmeria.smartassistant.utils.UIUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Has no injected presenter, so setupActivityComponent is empty and the activity builds and sends
 * its network requests itself.
 */
public class ControlDeviceActivity extends BaseActivity {

    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.rv_item_control_device)
    RecyclerView rvItemControlDevice;
    /**
     * Area whose devices are shown. It is read from the "area" extra in init and used again to
     * reload the grid after an edit.
     */
    private AreaBean area;
    private List<AreaBean> areaList;
    /**
     * Device last tapped in the grid. The edit dialog, the delete dialog and both requests read it
     * from here instead of taking it as a parameter.
     */
    private XEDeviceBean selectDevice;

    private ControlDeviceAdapter adapter;
    /**
     * Backing list for the grid. getControlDevice replaces it with the server's list, and
     * delDevice removes from it by position, so every listItem passed between methods must index
     * this list.
     */
    List<XEDeviceBean> devices = new ArrayList<>();
    private PopupWindow roomPopupWindow;
    /**
     * Target area of an edit. It is reset to the current area each time the edit dialog opens, may
     * be changed by a pick in the room popup, and is sent as PlaceID.
     */
    private AreaBean selectArea;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_control_device;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons, with the toolbar laid out below the status bar.
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // init has to run first because initListener attaches to the adapter that init creates.
        init();
        initListener();
    }

    private void init() {
        // Throws if the "area" extra is missing, because the next line calls getAreaName on it.
        area = (AreaBean) getIntent().getSerializableExtra("area");
        titleMiddleTv.setText(area.getAreaName());
        rvItemControlDevice.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new ControlDeviceAdapter();
        rvItemControlDevice.setAdapter(adapter);
        // The "area_list" extra feeds the room drop-down in showRoomPopup. A missing list throws
        // there on the first tap of the drop-down.
        areaList = (List<AreaBean>) getIntent().getSerializableExtra("area_list");
        getControlDevice(area.getId());
    }

    private void initListener() {
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<XEDeviceBean>() {
            @Override
            public void onItemClick(View view, int viewType, XEDeviceBean data, int position) {
                // Click and long click do the same thing: remember the device, then open the menu
                // with its grid position.
                selectDevice = data;
                selectDialog(position);
            }
        });

        adapter.setOnItemLongClickListener(new DefaultAdapter.OnRecyclerViewItemLongClickListener<XEDeviceBean>() {
            @Override
            public void onItemLongClick(View view, int viewType, XEDeviceBean data, int position) {
                selectDevice = data;
                selectDialog(position);
            }
        });
    }

    /**
     * Opens a two-item menu. Item 0 opens the edit dialog and item 1 opens the delete
     * confirmation; both receive the grid position listItem.
     */
    private void selectDialog(final int listItem) {
        ItemDialog itemDialog = new ItemDialog(this);
        itemDialog.setItemsIcon(new int[]{R.drawable.icon_dialog_edit, R.drawable.icon_dialog_del});
        itemDialog.setItemsTv(new String[]{"编辑", "删除"});
        itemDialog.show();

        itemDialog.setOnItemListener(new ItemDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(int position) {
                switch (position) {
                    case 0://编辑
                        editControlDevice(listItem);
                        break;
                    case 1://删除
                        showDelDialog(listItem);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the rename/move dialog, prefilled with the device name and the current area. Save
     * trims the name. An empty result shows a toast and leaves the dialog open; otherwise
     * editDevice is called and the dialog closes.
     */
    private void editControlDevice(final int listItem) {
        // Resets the target so that a room picked in an earlier, cancelled dialog does not carry
        // over.
        selectArea = area;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_home_modify_device, null);
        builder.setView(dialogView);
        final EditText input = dialogView.findViewById(R.id.dialog_home_input);
        final TextView drop = dialogView.findViewById(R.id.dialog_home_drop);
        final TextView dropTitle = dialogView.findViewById(R.id.dialog_home_title);
        drop.setText(selectArea.getAreaName());
        dropTitle.setText("编辑设备属性");
        input.setText(selectDevice.getName());
        TextView cancel = dialogView.findViewById(R.id.dialog_home_cancel);
        TextView save = dialogView.findViewById(R.id.dialog_home_save);
        builder.create();
        // builder.show creates and shows the dialog. Its result is kept so the cancel and save
        // buttons can dismiss it.
        final AlertDialog customAlert = builder.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before dismissing so it does not stay open over the grid.
                UIUtils.hideKeyboard(ControlDeviceActivity.this, input);
                customAlert.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.hideKeyboard(ControlDeviceActivity.this, input);
                String name = input.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtill.showToast(ControlDeviceActivity.this, "遥控名称不能为空");
                } else {
                    editDevice(listItem, name);
                    customAlert.dismiss();
                }
            }
        });
        drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomPopup(drop);
            }
        });
    }

    /**
     * Lists the names from areaList in the same order, so a tapped row's position indexes areaList
     * directly; for example, row 2 selects areaList.get(2).
     */
    public void showRoomPopup(final TextView popView) {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            data.add(areaList.get(i).getAreaName());
        }
        // The popup is created only when the field is null. Picking a row or closing the popup
        // sets the field back to null, so the next open builds a new window whose listener writes
        // to the current popView.
        if (roomPopupWindow == null) {
            //设置内容
            final ListView listView = new ListView(this);
            listView.setBackgroundResource(R.drawable.shape_stroke_gray_r5);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Skips a row click that arrives after the window has already been dismissed
                    // and cleared.
                    if (roomPopupWindow != null) {
                        selectArea = areaList.get(position);
                        popView.setText(selectArea.getAreaName());
                        roomPopupWindow.dismiss();
                        roomPopupWindow = null;
                    }


                }
            });
            // The popup is as wide as the anchor text view and 150 dp tall, converted to pixels
            // for the current screen.
            roomPopupWindow = new PopupWindow(listView, popView.getWidth(), DisplayUtil.dip2px(this, 150));
            // Outside touches and focus let a tap outside close the window. On older platform
            // versions a background drawable is needed for that dismissal to work.
            roomPopupWindow.setOutsideTouchable(true);
            roomPopupWindow.setFocusable(true);
            roomPopupWindow.setTouchable(true);
            roomPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            roomPopupWindow.setOnDismissListener(() -> roomPopupWindow = null);
        }

        //获取列表
        ListView listView = (ListView) roomPopupWindow.getContentView();
        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.popup_room_item, data);
        listView.setAdapter(adapter);

        roomPopupWindow.showAsDropDown(popView);
    }

    /**
     * Asks for confirmation, naming the selected device. Confirming runs delDevice with the same
     * position; cancelling only closes the dialog.
     */
    private void showDelDialog(final int listItem) {
        final MyDialog delDialog = new MyDialog(this);
        delDialog.setTitle("确定删除“" + selectDevice.getName() + "”设备？");
        delDialog.setMessage("");
        delDialog.setSureOnclickListener("确定", new MyDialog.onSureOnclickListener() {
            @Override
            public void onSureClick() {
                delDevice(listItem);
                delDialog.dismiss();
            }
        });
        delDialog.setCancelOnclickListener("取消", new MyDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                delDialog.dismiss();
            }
        });
        delDialog.show();
    }

    /**
     * Sends a DelDevice action with a one-element DeviceIDs array. The request runs on the io
     * scheduler, is tied to the activity lifecycle, and delivers its result on the main thread.
     * Only a status of 1 with non-null data removes the tile at listItem and asks the home screen
     * to refresh; any other response leaves the grid unchanged.
     */
    private void delDevice(final int listItem) {
        String[] device = new String[]{selectDevice.getDeviceID()};
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("DeviceIDs", device);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("action", "DelDevice");
        paramsMap.put("data", datas);
        // The token saved under "token" in ETSave authenticates the request.
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(this).get("token"), RxJavaRequestApi.class)
                .delDevice(MyRequestBody.create(paramsMap)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).compose(RxLifecycleUtils.bindToLifecycle(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>() {
                    @Override
                    public void onNext(WrapperRspEntity<Object> rsp) {
                        if (1 == rsp.getStatus() && rsp.getData() != null) {
                            devices.remove(listItem);
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(0, "home_refresh_data");
                        }
                    }
                });
    }

    /**
     * Sends an EditDevice action with DeviceID, the new Title and PlaceID as a string; for
     * example, area id 7 is sent as "7". On status 1 it reloads the current area instead of
     * changing the list in place, so a device moved to another area drops out of the grid.
     */
    private void editDevice(int listItem, String title) {
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("DeviceID", selectDevice.getDeviceID());
        datas.put("Title", title);
        datas.put("PlaceID", "" + selectArea.getId());
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("action", "EditDevice");
        paramsMap.put("data", datas);
        // The loading view shown here is hidden in both onNext and onError, so it does not stay up
        // after a failure.
        bsShowLoading();
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(this).get("token"), RxJavaRequestApi.class)
                .delDevice(MyRequestBody.create(paramsMap)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).compose(RxLifecycleUtils.bindToLifecycle(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>() {
                    @Override
                    public void onNext(WrapperRspEntity<Object> rsp) {
                        bsHideLoading();
                        if (1 == rsp.getStatus()) {
                            getControlDevice(area.getId());
                            EventBus.getDefault().post(0, "home_refresh_data");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        bsHideLoading();
                        ToastUtill.showToast(ControlDeviceActivity.this, "编辑失败");
                    }
                });
    }


    /**
     * Loads the devices of areaId. If the response carries a list, devices is replaced by it;
     * otherwise devices is emptied, so the grid shows no tiles rather than stale ones.
     */
    public void getControlDevice(long areaId) {
        bsShowLoading();
        XEDeviceBiz.getXEDevice(this, "" + areaId, this,
                new RxJavaObserver<WrapperRspEntity<XEDeviceListRsp>>() {

                    @Override
                    public void onNext(WrapperRspEntity<XEDeviceListRsp> rsp) {
                        bsHideLoading();
                        if (rsp.getData() != null && rsp.getData().getList() != null) {
                            devices = rsp.getData().getList();
                            adapter.setData(devices);
                        } else {
                            devices.clear();
                            adapter.setData(devices);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs RxJavaObserver's own onError first, then hides the loading view
                        // that was shown above.
                        super.onError(e);
                        bsHideLoading();
                    }
                });
    }

    /**
     * The back area of the title bar closes the screen.
     */
    @OnClick(R.id.title_left_ll)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            default:
                break;
        }
    }
}
