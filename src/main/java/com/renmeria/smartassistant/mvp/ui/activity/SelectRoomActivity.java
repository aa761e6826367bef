/*
 * Lets the user name a newly connected device and pick a room for it, then registers the device
 * with the server. Each time the screen starts, the room list is fetched and the room with id 0 is
 * preselected. The drop-down popup reads that same list and overwrites selectedArea when the user
 * picks a room. Commit needs a selected room and a non-empty name, then posts an AddDevice request
 * using the device id from the launching intent. On success it hands a device bean to the next
 * screen and finishes.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.AreaBiz;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.renmeria.smartassistant.mvp.callbacks.GetAreaListCallback;
import com.renmeria.smartassistant.utils.UIUtils;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import com.renmeria.smartassistant.utils.DisplayUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SelectRoomActivity extends BaseActivity {
    private static final String TAG = SelectRoomActivity.class.getSimpleName();
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R.id.rv_area_list)
    RecyclerView rvRoom;
    @BindView(R.id.connect_device_drop)
    TextView dropTv;
    @BindView(R.id.device_name_et)
    EditText deviceNameEt;
    /**
     * Created lazily by showRoomPopup and reset to null after a pick, so the next opening builds a
     * new window sized to the drop-down's current width.
     */
    private PopupWindow roomPopupWindow;
    /**
     * Rooms from the last successful fetch; null until then, which makes showRoomPopup return
     * without showing anything.
     */
    private List<AreaBean> list;
    /**
     * Room the device will be placed in; commit is refused while it is null.
     */
    private AreaBean selectedArea = null;
    /**
     * Device id passed in the launching intent under the key deviceid; it is sent as DeviceID and
     * copied into the bean for the next screen.
     */
    private String deviceid;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_select_room;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        init();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in initData refreshes the rooms whenever the screen becomes
        // visible again, for example after returning from another activity.
        getAreaList();
    }

    private void init() {
        titleLeftLl.setVisibility(View.GONE);
        titleMiddleTv.setText("连接设备3/3");
        deviceid = getIntent().getStringExtra("deviceid");
    }

    private void getAreaList() {
        bsShowLoading();
        AreaBiz.getAreaList(this, false, new GetAreaListCallback() {
            @Override
            public void onSuccess(List<AreaBean> rep) {
                bsHideLoading();
                // The list is replaced even when the result is null, which disables the popup
                // until a later fetch succeeds.
                list = rep;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        AreaBean ab = list.get(i);
                        // Preselects the room with id 0: with rooms [id 3, id 0] the second is
                        // chosen and its name shown in the drop-down. If several rooms have id 0
                        // the last one wins, and if none does the earlier selection is kept.
                        if (0 == ab.getId()) {
                            selectedArea = ab;
                            dropTv.setText(selectedArea.getAreaName());
                        }

                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous list and selection stay as they were.
                bsHideLoading();
            }
        });
    }

    /**
     * Used by the delete button: clears the name and gives the field focus so the keyboard opens
     * on it.
     */
    private void getFocus(EditText et) {
        et.setText("");
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        UIUtils.openKeyboard(SelectRoomActivity.this);
    }

    private void connectDevice() {
        //请求数据
        String name = deviceNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtill.showToast(this, "场景控名称不能为空");
        } else {

            // The room id is sent as a string, so room 5 becomes "5". The request body nests this
            // map under data with action AddDevice, and the stored token is passed along with it.
            Map<String, Object> data = new HashMap<>();
            data.put("DeviceID", deviceid);
            data.put("PlaceID", selectedArea == null ? "0" : selectedArea.getId() + "");
            data.put("Title", deviceNameEt.getText().toString().trim());

            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("action", "AddDevice");
            paramsMap.put("data", data);
            bsShowLoading();
            // The request runs on the IO scheduler and its callbacks on the main thread, which the
            // view and toast updates inside them need.
            RxJavaRetrofitManager
                    .createReq(paramsMap, ETSave.getInstance(this).get("token"), RxJavaRequestApi.class)
                    .AddDevice(MyRequestBody.create(paramsMap))

                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxJavaObserver<WrapperRspEntity>() {

                        @Override
                        public void onNext(final WrapperRspEntity wrapperRspEntity) {
                            bsHideLoading();
                            // A status of 1 means the device was added; any other status is
                            // handled as a refusal carrying a message.
                            if (1 == wrapperRspEntity.getStatus()) {
                                ToastUtill.showToast(SelectRoomActivity.this, "设备添加成功");
                                XEDeviceBean deviceBean = new XEDeviceBean();
                                deviceBean.setDeviceID(deviceid);
                                // Unlike the request, the bean takes the room id as a number. It
                                // is marked ONLINE because the device was just connected.
                                deviceBean.setPlaceID(selectedArea == null ? 0 : selectedArea.getId());
                                deviceBean.setName(deviceNameEt.getText().toString().trim());
                                deviceBean.setStatus("ONLINE");
                                Intent mIntent = new Intent(SelectRoomActivity.this, AddRemoteSelectTypeActivity.class);
                                mIntent.putExtra("add_remote_with_device_msg_type", deviceBean);
                                SelectRoomActivity.this.startActivity(mIntent);
                                finish();
                                // Subscribers to the home_refresh_data tag reload the home page.
                                EventBus.getDefault().post(0, "home_refresh_data");//刷新首页
                            } else {
                                bsHideLoading();
                                // A device that is already bound is handled as finished: the home
                                // page is refreshed and this screen closes without going on to add
                                // a remote.
                                if ("设备已绑定".equals(wrapperRspEntity.getMsg())) {
                                    ToastUtill.showToast(SelectRoomActivity.this, "设备已绑定房间");
                                    EventBus.getDefault().post(0, "home_refresh_data");//刷新首页
                                    finish();
                                } else {
                                    ToastUtill.showToast(SelectRoomActivity.this, wrapperRspEntity.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            bsHideLoading();
                            ToastUtill.showToast(SelectRoomActivity.this, "设备添加失败");

                        }
                    });

        }


    }

    /**
     * 显示PopMenu
     *
     * @param popView
     */
    public void showRoomPopup(final TextView popView) {
        // the room list has not been loaded yet
        if (list == null) {
            return;
        }
        // The names are rebuilt from the current list on every opening, so the adapter always
        // matches the latest fetch and adapter positions line up with list indices.
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i).getAreaName());
        }
        if (roomPopupWindow == null) {
            final ListView listView = new ListView(this);
            listView.setBackgroundResource(R.drawable.shape_stroke_gray_r5);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes list directly because the adapter was built from the
                    // same list in the same order.
                    if (roomPopupWindow != null) {
                        selectedArea = list.get(position);
                        popView.setText(selectedArea.getAreaName());
                        roomPopupWindow.dismiss();
                        // Clearing the field after a pick makes the next opening create a fresh
                        // window, while a dismissal by touching outside keeps the old window for
                        // reuse.
                        roomPopupWindow = null;

                    }
                }
            });
            // The width follows the drop-down text view, and the height is fixed at 150 dp
            // converted to pixels.
            roomPopupWindow = new PopupWindow(listView, popView.getWidth(), DisplayUtil.dip2px(SelectRoomActivity.this, 150));
            roomPopupWindow.setOutsideTouchable(true);
            roomPopupWindow.setFocusable(true);
            roomPopupWindow.setTouchable(true);
            // A background drawable is set so that outside touches can dismiss the window.
            roomPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        ListView listView = (ListView) roomPopupWindow.getContentView();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.popup_room_item, data);
        listView.setAdapter(adapter);
        roomPopupWindow.showAsDropDown(popView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key shows a failure toast before the default handling runs, because leaving
        // here means the device was not bound.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtill.showToast(this, "绑定设备失败");
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.title_left_ll, R.id.commit_btn, R.id.connect_device_drop, R.id.delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            case R.id.delete_btn:
                getFocus(deviceNameEt);
                break;
            case R.id.connect_device_drop:
                showRoomPopup(((TextView) view));
                break;
            case R.id.commit_btn:
                // Commit needs a room; the empty-name check happens inside connectDevice.
                if (selectedArea == null) {
                    ToastUtill.showToast(this, "请选择一个房间");
                    return;
                }
                connectDevice();
                break;
        }
    }

}
