/*
 * Lists every room with its remotes, and a tap on a remote opens that remote type's screen in
 * scene mode for a result. When that screen returns ADD_SCENE_COMMAND with data, its intent is
 * copied, extended with the room, remote and key name plus the caller's position, and returned as
 * RESULT_OK. The chosen room and remote are kept in fields between the tap and the result, so the
 * result handler relies on openRemote having run first.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.AreaBiz;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.AirActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.AirClearActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.CurtainActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.DvdActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.FanActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.HotWaterActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.ProjectorActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.StbActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.TVActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.TvBoxActivity;
import com.renmeria.smartassistant.mvp.ui.activity.remote.VoiceActivity;
import com.renmeria.smartassistant.mvp.ui.adapter.AddRemoteAdapter;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import et.song.utils.ToastUtill;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

/**
 * Picks a remote key for a scene: lists the rooms with their remotes, opens the chosen remote's
 * screen in scene mode and hands the key it returns back with the room and the remote. The
 * "position" extra of the caller is echoed; back returns doNothing.
 */
public class AddRemoteActivity extends BaseActivity {
    /**
     * Request code that marks the remote screen's result in onActivityResult.
     */
    private static final int SKIP_TO_REMOTE_SCREEN = 0x1236;
    /** The screen of each remote type (Constant.REMOTE_CONTROL_*, and 13 the curtain); DIY has none. */
    private static final Class<?>[] REMOTE_SCREENS = {null, AirActivity.class, TVActivity.class, StbActivity.class,
            DvdActivity.class, FanActivity.class, AirClearActivity.class, TvBoxActivity.class, ProjectorActivity.class,
            VoiceActivity.class, HotWaterActivity.class, null, null, CurtainActivity.class};

    /** The screen of a remote type, or null for none. */
    public static Class<?> screenFor(int type) {
        // Types past the end of the array, and types whose slot is null, give null; for example
        // type 13 gives CurtainActivity and type 11 gives null.
        return type < REMOTE_SCREENS.length ? REMOTE_SCREENS[type] : null;
    }

    private AddRemoteAdapter mAdapter;
    /**
     * Set in openRemote and read in onActivityResult; both refer to the last tapped remote.
     */
    private AreaBean mArea;
    private RemoteControl mRemote;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.xr_activity_add_remote;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_frag_bar_text)).setText("选择遥控器");
        // The toolbar's back arrow takes the same path as the system back key.
        findViewById(R.id.iv_frag_bar_left).setOnClickListener(v -> onBackPressed());
        RecyclerView list = findViewById(R.id.rv_add_remote_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddRemoteAdapter(this);
        // The adapter reports the room index and the remote index within that room.
        mAdapter.setCallback(this::openRemote);
        list.setAdapter(mAdapter);
        loadRooms();
    }

    private void loadRooms() {
        bsShowLoading();
        AreaBiz.loadHomeData(this, new RxJavaObserver<WrapperRspEntity<ArrayList<AreaBean>>>() {
            @Override
            public void onNext(WrapperRspEntity<ArrayList<AreaBean>> response) {
                bsHideLoading();
                // The response data replaces the adapter's list; no status check is made here.
                mAdapter.setDatas(response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bsHideLoading();
                // On failure the list stays as it was and a net error toast is shown.
                ToastUtill.showToast(AddRemoteActivity.this, R.string.net_error);
            }
        });
    }

    private void openRemote(int areaPosition, int remotePosition) {
        mArea = mAdapter.getItem(areaPosition);
        // Both positions come from the adapter, so they index the same room list and that room's
        // remotes.
        mRemote = mArea.getRemoteControl().get(remotePosition);
        Class<?> screen = screenFor(mRemote.getType());
        // The curtain screen has no scene mode.
        if (screen == null || screen == CurtainActivity.class) {
            ToastUtill.showToast(this, "该遥控器不能加入场景");
            return;
        }
        Intent intent = new Intent(this, screen);
        // The remote screen gets the scene flag and the whole remote object.
        intent.putExtra(IntentKey.IS_ADDSCENE, true);
        intent.putExtra(IntentKey.REMOTE_CONTROL_ID, mRemote);
        startActivityForResult(intent, SKIP_TO_REMOTE_SCREEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, result code or a null intent is ignored, leaving this screen
        // open.
        if (requestCode == SKIP_TO_REMOTE_SCREEN && resultCode == IntentKey.ADD_SCENE_COMMAND && data != null) {
            // Copying keeps every extra the remote screen set, so its key data travels back
            // alongside the added fields.
            Intent intent = new Intent(data);
            intent.putExtra("areaId", mArea.getId());
            intent.putExtra("PlaceName", mArea.getAreaName());
            intent.putExtra("deviceName", mRemote.getTitle());
            intent.putExtra("remoteControlId", mRemote.getId());
            intent.putExtra("remoteControlType", mRemote.getType());
            intent.putExtra("commandName", data.getStringExtra("keyName"));
            // The caller's position is echoed back unchanged, or -1 if it sent none.
            intent.putExtra("position", getIntent().getIntExtra("position", -1));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes with RESULT_OK and doNothing set rather than a cancelled result, so
        // the caller has to check that flag.
        Intent intent = new Intent();
        intent.putExtra("doNothing", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
