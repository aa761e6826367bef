/*
 * The device tab keeps the home data as a list of rooms and a current index, and fills the title
 * and a three-column remote grid from the selected room. loadHomeData fetches the list, and
 * showRoom clamps the index and redraws. Events, the RoomContract.View callback and the room
 * picker all lead back to these two methods. Room add and edit go through a RoomPresenter built by
 * hand next to the injected DevicePresenter.
 */
package com.renmeria.smartassistant.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.AreaBiz;
import com.renmeria.smartassistant.di.component.DaggerDeviceComponent;
import com.renmeria.smartassistant.di.module.DeviceModule;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.DeviceContract;
import com.renmeria.smartassistant.mvp.contract.RoomContract;
import com.renmeria.smartassistant.mvp.model.DeviceModel;
import com.renmeria.smartassistant.mvp.presenter.DevicePresenter;
import com.renmeria.smartassistant.mvp.presenter.RoomPresenter;
import com.renmeria.smartassistant.mvp.ui.activity.AddRemoteActivity;
import com.renmeria.smartassistant.mvp.ui.activity.ControlDeviceActivity;
import com.renmeria.smartassistant.mvp.ui.activity.ConvertRoomActivity;
import com.renmeria.smartassistant.mvp.ui.adapter.AddRemoteListAdapter;
import com.renmeria.smartassistant.utils.Constant.IntentKey;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;

/**
 * The device tab: the remotes of the current room, from the home data (LoadHomeData). The title's
 * left part switches the room (ConvertRoomActivity posts "room_item"), its right part adds a room;
 * a tap on the room name lists the room's hub devices, a long press edits or deletes the room.
 */
public class DeviceFragment extends BaseFragment<DevicePresenter> implements DeviceContract.View, RoomContract.View {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_left_ll)
    LinearLayout titleLeftLl;
    private RecyclerView rvHomeDevice;
    /**
     * Created together with the fragment, so initData can attach it before any data arrives.
     */
    private final AddRemoteListAdapter adapter = new AddRemoteListAdapter();
    /**
     * The rooms in the server's order, which the room picker shows too, so its position selects
     * here.
     */
    private ArrayList<AreaBean> rooms = new ArrayList<>();
    /**
     * Index into rooms. It survives reloads and is reset to 0 in showRoom when the list has shrunk
     * below it.
     */
    private int roomIndex;
    /**
     * Built here rather than injected, so onDestroy must release it.
     */
    private RoomPresenter roomPresenter;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
        // The fragment is passed as the RoomContract.View, so room changes reach refreshRoom.
        roomPresenter = new RoomPresenter(new DeviceModel(appComponent.repositoryManager(), appComponent.gson(),
                appComponent.application()), this, appComponent.rxErrorHandler(), appComponent.application(),
                appComponent.imageLoader(), appComponent.appManager());
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xr_fragment_device, container, false);
        initBySubAfterBindView(view.findViewById(R.id.toolbar));
        rvHomeDevice = view.findViewById(R.id.rv_home_device);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A vertical grid of three columns.
        rvHomeDevice.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        rvHomeDevice.setAdapter(adapter);
        adapter.setOnItemClickListener((view, viewType, remote, position) -> {
            // Only remote types that screenFor maps to a screen open anything. For other types the
            // tap is ignored. The whole RemoteControl object travels in the intent.
            Class<?> screen = AddRemoteActivity.screenFor(remote.getType());
            if (screen != null) {
                Intent intent = new Intent(getActivity(), screen);
                intent.putExtra(IntentKey.REMOTE_CONTROL_ID, remote);
                startActivity(intent);
            }
        });
        titleLeftLl.setOnClickListener(v -> startActivity(new Intent(getActivity(), ConvertRoomActivity.class)));
        titleMiddleTv.setOnClickListener(v -> {
            // Both title handlers need a current room, so they do nothing while rooms is empty.
            if (!rooms.isEmpty()) {
                Intent intent = new Intent(getActivity(), ControlDeviceActivity.class);
                intent.putExtra("area", rooms.get(roomIndex));
                intent.putExtra("area_list", rooms);
                startActivity(intent);
            }
        });
        titleMiddleTv.setOnLongClickListener(v -> {
            if (!rooms.isEmpty()) {
                roomPresenter.editRoom(getActivity(), rooms.get(roomIndex));
            }
            // Returning true consumes the long press, so the click handler does not also open the
            // device list.
            return true;
        });
        loadHomeData();
    }

    private void loadHomeData() {
        AreaBiz.loadHomeData(getActivity(), new RxJavaObserver<WrapperRspEntity<ArrayList<AreaBean>>>() {
            @Override
            public void onNext(WrapperRspEntity<ArrayList<AreaBean>> response) {
                // Missing data becomes an empty list, so rooms is never null and showRoom can test
                // isEmpty.
                rooms = response.getData() == null ? new ArrayList<>() : response.getData();
                showRoom();
            }
        });
    }

    private void showRoom() {
        // The answer may come after the view is gone.
        if (titleMiddleTv == null) {
            return;
        }
        // For example, with 3 rooms and roomIndex 2, a reload that returns 2 rooms shows room 0
        // instead of failing.
        if (roomIndex >= rooms.size()) {
            roomIndex = 0;
        }
        AreaBean room = rooms.isEmpty() ? null : rooms.get(roomIndex);
        titleMiddleTv.setText(room == null ? "" : room.getAreaName());
        // With no room, or a room without remotes, the grid is cleared to an empty list rather
        // than left with the previous room's remotes.
        adapter.setDatas(room == null || room.getRemoteControl() == null ? new ArrayList<>() : room.getRemoteControl());
    }

    /**
     * Each of these event tags triggers a full reload from the server. The Integer payload is not
     * read.
     */
    @Subscriber(tag = "home_refresh_data")
    private void refreshHome(Integer flag) {
        loadHomeData();
    }

    @Subscriber(tag = "save_remote_successful")
    private void remoteSaved(Integer flag) {
        loadHomeData();
    }

    @Subscriber(tag = "room_item")
    private void convertRoom(Integer position) {
        // The picker's position is used as it stands. It matches because the picker shows the
        // rooms in the same server order, and showRoom still resets it to 0 if it falls outside
        // the list.
        roomIndex = position;
        showRoom();
    }

    @OnClick(R.id.title_right_tv)
    public void onViewClicked(View view) {
        roomPresenter.addRoom(RoomPresenter.TYPE_ADD, getActivity(), null);
    }

    @Override
    public void refreshRoom() {
        loadHomeData();
    }

    @Override
    public void onDestroy() {
        // The hand-built presenter is released before the base fragment tears down.
        roomPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        bsShowLoading();
    }

    @Override
    public void hideLoading() {
        bsHideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }
}
