/*
 * Final step of the add-device flow. It reads the device id and state from the launching Intent,
 * loads the user's area list every time the screen starts, lets the user pick an area from a
 * drop-down popup, and takes a device name. On commit it sends either an "EditDevice" or an
 * "AddDevice" request. On success it builds an XEDeviceBean, opens AddRemoteSelectTypeActivity
 * with it, closes itself and posts a home refresh event. selectedArea is shared state: the fetch
 * presets it, a popup pick replaces it, and commit requires it.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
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
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import com.renmeria.smartassistant.utils.DisplayUtil;
import et.song.etclass.ETSave;
import com.renmeria.smartassistant.utils.EditTextLengthFilter;
import et.song.utils.ToastUtill;
import com.renmeria.smartassistant.utils.UIUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class BandRoomActivity extends BaseActivity {
    private static final String TAG = BandRoomActivity.class.getSimpleName();
    @BindView(R.id.device_name_et)
    EditText deviceNameEt;
    @BindView(R.id.connect_device_drop)
    TextView dropTv;
    @BindView(R.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    /**
     * Built lazily by showRoomPopup and set back to null after an item click, so the next opening
     * builds a new one. A dismissal by outside touch or Back keeps the instance for reuse.
     */
    private PopupWindow roomPopupWindow;
    @BindView(R.id.rv_area_list)
    RecyclerView rvRoom;
    /**
     * Null until a fetch succeeds with a non-null result. Popup positions index straight into this
     * list.
     */
    private List<AreaBean> list;

    /**
     * Sent as DeviceID and copied into the XEDeviceBean passed on after success.
     */
    private String deviceid;
    /**
     * Only compared with "BANDING" to choose between the edit action and the add action.
     */
    private String deviceState;
    /**
     * Null means no area has been chosen yet, and the commit button refuses to submit while it is
     * null.
     */
    private AreaBean selectedArea = null;

    /**
     * Left empty: no injection is done for this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_band_room;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than only in initData reloads the areas each time the screen
        // becomes visible again.
        getAreaList();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    private void init() {
        titleLeftLl.setVisibility(View.GONE);
        // Header for the third of three add-device screens. The back area is hidden just above.
        titleMiddleTv.setText("添加设备3/3");
        deviceid = getIntent().getStringExtra("deviceid");
        deviceState = getIntent().getStringExtra("deviceState");
        // Name input is restricted by EditTextLengthFilter with a limit of 10.
        InputFilter[] filters = {new EditTextLengthFilter(10)};
        deviceNameEt.setFilters(filters);
    }

    private void getAreaList() {
        // The loading indicator is hidden in both callbacks, so it does not stay up after a failed
        // fetch.
        bsShowLoading();
        AreaBiz.getAreaList(this, false, this, new GetAreaListCallback() {
            @Override
            public void onSuccess(List<AreaBean> rep) {
                bsHideLoading();
                list = rep;
                // A null result leaves list null, so showRoomPopup fetches again instead of opening.
                // The area with id 0 is preselected. If several have id 0, the last one wins. This
                // runs on every fetch, so an earlier pick is replaced whenever an id-0 area
                // exists.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        AreaBean ab = list.get(i);
                        if (0 == ab.getId()) {
                            selectedArea = ab;
                            dropTv.setText(selectedArea.getAreaName());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                bsHideLoading();
            }
        });
    }

    /**
     * Used by the delete button. It clears the name, makes the field focusable again, focuses it
     * and opens the keyboard.
     */
    private void getFocus(EditText et) {
        et.setText("");
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        UIUtils.openKeyboard(this);
    }

    private void connectDevice() {
        // The name is trimmed first, so a name of only spaces is rejected like an empty one.
        if (TextUtils.isEmpty(deviceNameEt.getText().toString().trim())) {
            ToastUtill.showToast(this, "场景控名称不能为空");
        } else {
            Map<String, Object> data = new HashMap<>();
            data.put("DeviceID", deviceid);
            // PlaceID is sent as a string. For example, an area with id 7 gives "7", and no area
            // gives "0".
            data.put("PlaceID", selectedArea == null ? "0" : selectedArea.getId() + "");
            data.put("Title", deviceNameEt.getText().toString().trim());
            Map<String, Object> paramsMap = new HashMap<>();
            // A device whose state is "BANDING" is edited. Any other state, including null, is
            // added.
            paramsMap.put("action", "BANDING".equals(deviceState) ? "EditDevice" : "AddDevice");
            paramsMap.put("data", data);
            bsShowLoading();
            // The session token saved in ETSave is passed to the request factory, and the same
            // paramsMap becomes the JSON body.
            RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(this).get("token"), RxJavaRequestApi.class)
                    .AddDevice(MyRequestBody.create(paramsMap))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxJavaObserver<WrapperRspEntity>() {
                        @Override
                        public void onNext(WrapperRspEntity wrapperRspEntity) {
                            bsHideLoading();
                            // Status 1 counts as success. Any other status falls to the message
                            // checks below.
                            if (1 == wrapperRspEntity.getStatus()) {
                                ToastUtill.showToast(BandRoomActivity.this, "设备添加成功");
                                XEDeviceBean device = new XEDeviceBean();
                                device.setDeviceID(deviceid);
                                // The bean takes the numeric id, while the request sent it as a
                                // string.
                                device.setPlaceID(selectedArea == null ? 0 : selectedArea.getId());
                                device.setName(deviceNameEt.getText().toString().trim());
                                device.setStatus("ONLINE");
                                Intent intent = new Intent(BandRoomActivity.this, AddRemoteSelectTypeActivity.class);
                                intent.putExtra("add_remote_with_device_msg_type", device);
                                startActivity(intent);
                                finish();
                                // Posted with the tag "home_refresh_data" so that subscribers to
                                // that tag can reload their data.
                                EventBus.getDefault().post(0, "home_refresh_data");
                            } else {
                                bsHideLoading();
                                // This fixed server message means the device is already bound. It
                                // is treated as finished: the home screen is refreshed and this
                                // screen closes.
                                if ("设备已绑定".equals(wrapperRspEntity.getMsg())) {
                                    ToastUtill.showToast(BandRoomActivity.this, "设备已绑定房间");
                                    EventBus.getDefault().post(0, "home_refresh_data");
                                    finish();
                                } else {
                                    ToastUtill.showToast(BandRoomActivity.this, wrapperRspEntity.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            bsHideLoading();
                            // Transport or parsing failures only show a toast. The screen stays
                            // open so the user can retry.
                            ToastUtill.showToast(BandRoomActivity.this, "设备添加失败");
                        }
                    });
        }
    }

    // popupwindow显示房间列表
    public void showRoomPopup(final TextView popView) {
        // With no list yet, tapping starts a fetch instead of opening the popup, so the user has
        // to tap again once it loads.
        if (list == null) {
            getAreaList();
        } else {
            // Names are collected in list order, so an adapter position equals an index into list.
            final ArrayList<String> data = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                data.add(list.get(i).getAreaName());
            }
            // 初始化popupwindow
            if (roomPopupWindow == null) {
                ListView listView = new ListView(this);
                listView.setBackgroundResource(R.drawable.shape_stroke_gray_r5);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Guards against a click arriving after the popup has already been
                        // cleared.
                        if (roomPopupWindow != null) {
                            selectedArea = list.get(position);
                            popView.setText(selectedArea.getAreaName());
                            roomPopupWindow.dismiss();
                            // Clearing the reference forces the next call to rebuild the popup at
                            // popView's current width.
                            roomPopupWindow = null;
                        }
                    }
                });

                // Width matches the drop-down TextView. Height is a fixed 150dp converted to
                // pixels, and the list scrolls if it has more rows than fit.
                roomPopupWindow = new PopupWindow(listView, popView.getWidth(), DisplayUtil.dip2px(this, 150));
                // 设置点击屏幕其他部位及Back键时popupWindow消失
                roomPopupWindow.setOutsideTouchable(true);
                roomPopupWindow.setFocusable(true);
                roomPopupWindow.setTouchable(true);
                // 这里如果不设置,popupwindow的背景会是透明的
                roomPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            }

            // The content view is reused, but a new adapter is set on each showing so that it
            // reflects the latest fetch.
            ListView listView = (ListView) roomPopupWindow.getContentView();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.popup_room_item, data);
            listView.setAdapter(adapter);
            roomPopupWindow.showAsDropDown(popView);

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only adds a failure toast. The event still goes to super, which handles Back as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtill.showToast(this, "绑定设备失败");
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.delete_btn, R.id.commit_btn, R.id.connect_device_drop, R.id.title_left_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_btn:
                getFocus(deviceNameEt);
                break;
            case R.id.connect_device_drop:
                showRoomPopup((TextView) view);
                break;
            case R.id.commit_btn:
                // Submitting requires an area, whether it was preselected by the fetch or picked
                // in the popup.
                if (selectedArea == null) {
                    ToastUtill.showToast(this, "请选择一个房间");
                    return;
                }
                connectDevice();
                break;
            // init hides this view with GONE, so this branch only runs if something makes the view
            // visible again.
            case R.id.title_left_ll:
                finish();
                break;
        }
    }

}
