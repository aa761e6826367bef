/*
 * Lists every remote type ID from IconGlobal in a three-column grid, sorted by its UI rank, and
 * forwards the hub device and the tapped type to the next screen. DIY opens DiyActivity; every
 * other type opens the brand screen.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.renmeria.smartassistant.mvp.ui.adapter.AddRemoteTypeAdapter;
import com.renmeria.smartassistant.utils.Constant.Constant;
import com.renmeria.smartassistant.utils.Constant.IconGlobal;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 选择遥控器类型: the remote types of IconGlobal in their UI order, for the hub device handed over
 * under add_remote_with_device_msg_type. DIY goes on to the learning screen, the others to the
 * brand screen.
 */
public class AddRemoteSelectTypeActivity extends BaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.rv_select_type)
    RecyclerView mGridView;

    /**
     * No injection: this screen has no presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_add_remote_select_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText("选择遥控器类型");
        XEDeviceBean device = (XEDeviceBean) getIntent().getSerializableExtra(IntentKey.ADD_REMOTE_WITH_DEVICE_MSG_TYPE);
        // Copying keeps the sort from reordering IconGlobal's shared array, which a bare
        // Arrays.asList view would write through to.
        List<Integer> types = new ArrayList<>(Arrays.asList(IconGlobal.DB_DEVICE_ID_TO_NAME_INT));
        // Ascending by UI rank: a type ranked 1 comes before one ranked 3.
        Collections.sort(types, (a, b) -> IconGlobal.REMOTE_TYPE_MAP_UI_SORT.get(a) - IconGlobal.REMOTE_TYPE_MAP_UI_SORT.get(b));
        AddRemoteTypeAdapter adapter = new AddRemoteTypeAdapter(types);
        adapter.setOnItemClickListener((view, viewType, type, position) -> {
            Intent intent = new Intent(this, type == Constant.REMOTE_CONTROL_DIY ? DiyActivity.class : AddRemoteSelectBrandActivity.class);
            intent.putExtra(IntentKey.ADD_REMOTE_WITH_DEVICE_MSG_TYPE, device);
            // The cast matches the int the brand screen reads with getIntExtra("type", 0); an
            // extra of another type would read as that default.
            intent.putExtra("type", (int) type);
            startActivity(intent);
        });
        mGridView.setLayoutManager(new GridLayoutManager(this, 3));
        mGridView.setAdapter(adapter);
    }

    @OnClick(R.id.title_left_ll)
    public void onClick(View view) {
        finish();
    }
}
