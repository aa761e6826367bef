/*
 * Reads the hub device and remote type from the intent and lists that type's brands from the local
 * remote-code library. Picking a brand swaps the list for the model panel at the first model; the
 * panel buttons test the current model through the presenter, step to the next model with
 * wrap-around, or save it. Back inside the panel returns to the brand list, and a successful save
 * closes the screen.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.component.DaggerAddRemoteSelectBrandComponent;
import com.renmeria.smartassistant.di.module.AddRemoteSelectBrandModule;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.renmeria.smartassistant.mvp.contract.AddRemoteSelectBrandContract;
import com.renmeria.smartassistant.mvp.presenter.AddRemoteSelectBrandPresenter;
import com.renmeria.smartassistant.utils.Constant.IconGlobal;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import et.song.db.outdb.RemoteLocalDataSource;
import et.song.db.outdb.persistence.Model;
import et.song.utils.ToastUtill;

import java.util.List;

/**
 * 选择品牌: the brands of the chosen remote type from the remote-code library; for a brand, its
 * models one at a time, each tried through the hub (power code, key test) until one works and is
 * saved as a remote in the hub's room.
 */
public class AddRemoteSelectBrandActivity extends BaseActivity<AddRemoteSelectBrandPresenter> implements AddRemoteSelectBrandContract.View {
    private XEDeviceBean device;
    private int type;
    private String brand;
    private List<Model> models;
    /**
     * Zero-based position in models of the model being tried; the panel shows it one-based.
     */
    private int index;
    private ListView brandList;
    private View modelPanel;
    private TextView modelTv;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAddRemoteSelectBrandComponent.builder().appComponent(appComponent)
                .addRemoteSelectBrandModule(new AddRemoteSelectBrandModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_add_remote_select_brand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        device = (XEDeviceBean) getIntent().getSerializableExtra(IntentKey.ADD_REMOTE_WITH_DEVICE_MSG_TYPE);
        // Type 0 is used when the caller sends none.
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.title_middle_tv)).setText(IconGlobal.REMOTE_TYPE_MAP.get(type));
        brandList = findViewById(R.id.lv_brand);
        modelPanel = findViewById(R.id.ll_model);
        modelTv = findViewById(R.id.tv_model);
        List<String> brands = new RemoteLocalDataSource().getBrands(type);
        brandList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, brands));
        // The click reads from the same list the adapter shows, so the position maps directly to a
        // brand.
        brandList.setOnItemClickListener((parent, view, position, id) -> showBrand(brands.get(position)));
        findViewById(R.id.title_left_ll).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_test_power).setOnClickListener(v ->
                mPresenter.testPower(device.getDeviceID(), models.get(index).getM_codes().split(",")[0]));
        // The key test sends the type and the model's id as strings together with the hub's device
        // ID.
        findViewById(R.id.tv_test_key).setOnClickListener(v -> mPresenter.testRemoteKey("2", String.valueOf(type),
                String.valueOf(models.get(index).getId()), device.getDeviceID()));
        // Wraps to the first model after the last: with 5 models, index 4 goes to 0.
        findViewById(R.id.tv_next_model).setOnClickListener(v -> showModel((index + 1) % models.size()));
        findViewById(R.id.tv_save_remote).setOnClickListener(v -> save());
    }

    private void showBrand(String brand) {
        this.brand = brand;
        // Picking a brand replaces models and restarts at index 0.
        models = new RemoteLocalDataSource().getModelsByBrand(type, brand);
        brandList.setVisibility(View.GONE);
        modelPanel.setVisibility(View.VISIBLE);
        showModel(0);
    }

    private void showModel(int index) {
        this.index = index;
        // The third of 12 models, for example, shows the brand followed by 型号 3/12.
        modelTv.setText(brand + " 型号 " + (index + 1) + "/" + models.size());
    }

    private void save() {
        AddRemoteReqBean.DataBean data = new AddRemoteReqBean.DataBean();
        data.setType(type);
        data.setModel(models.get(index).getId());
        // The title is the brand followed by the type's display name from REMOTE_TYPE_MAP.
        data.setTitle(brand + IconGlobal.REMOTE_TYPE_MAP.get(type));
        data.setImg("");
        // The place id is narrowed to int, and the remote goes into the hub's room.
        data.setPlace_id((int) device.getPlaceID());
        data.setDevice_id(device.getDeviceID());
        mPresenter.saveRemote(data);
    }

    @Override
    public void onBackPressed() {
        // Inside the model panel, back returns to the brand list instead of leaving; brand and
        // models stay until another brand is picked.
        if (modelPanel.getVisibility() == View.VISIBLE) {
            modelPanel.setVisibility(View.GONE);
            brandList.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveRemoteSuccessful() {
        ToastUtill.showToast(this, "保存成功");
        finish();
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
    public void showMessage(String message) {
        ToastUtill.showToast(this, message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
