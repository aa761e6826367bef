/*
 * Lets the user build a custom remote: each tap on learn asks DiyPresenter to learn one key on the
 * hub given in the intent, and each code it reports is added to an in-memory key list. Save sends
 * the list with the title, type and the hub's place and device ids through the presenter. The
 * presenter drives the dialogs, loading and result callbacks through the DiyContract.View methods
 * here. On a successful save an event tells other screens a remote was saved, and the screen
 * closes.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.component.DaggerDiyComponent;
import com.renmeria.smartassistant.di.module.DiyModule;
import com.renmeria.smartassistant.di.module.entity.RemoteKeyDetailResultBean;
import com.renmeria.smartassistant.di.module.entity.XEDeviceBean;
import com.renmeria.smartassistant.mvp.contract.DiyContract;
import com.renmeria.smartassistant.mvp.presenter.DiyPresenter;
import com.renmeria.smartassistant.utils.Constant.Constant;
import com.renmeria.smartassistant.utils.Constant.EventBusTag;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import et.song.utils.ToastUtill;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 自定义遥控器: learns keys one by one through the hub (closing the learning dialog stops a learn)
 * and saves the remote with its learned keys in the hub's room.
 */
public class DiyActivity extends BaseActivity<DiyPresenter> implements DiyContract.View {
    /**
     * Learned keys in learning order; the list object itself is passed to the save request, so its
     * contents at save time are what is sent.
     */
    private final List<RemoteKeyDetailResultBean.KeyListBean> keys = new ArrayList<>();
    private XEDeviceBean device;
    private TextView keysTv;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDiyComponent.builder().appComponent(appComponent).diyModule(new DiyModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_diy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The hub comes from the launching intent; learn and save both dereference it, so the
        // caller must supply it under this key.
        device = (XEDeviceBean) getIntent().getSerializableExtra(IntentKey.ADD_REMOTE_WITH_DEVICE_MSG_TYPE);
        ((TextView) findViewById(R.id.title_middle_tv)).setText("自定义");
        keysTv = findViewById(R.id.tv_diy_keys);
        EditText nameEt = findViewById(R.id.et_diy_name);
        // Closing the learn dialog tells the presenter to drop its learn subscription, so a code
        // arriving later does not add a key; mPresenter is checked because the dialog can close
        // before injection has given a presenter.
        setMyLearnDismissListener(dialog -> {
            if (mPresenter != null) {
                mPresenter.clearDiySubscribe();
            }
        });
        findViewById(R.id.title_left_ll).setOnClickListener(v -> finish());
        findViewById(R.id.tv_diy_learn).setOnClickListener(v -> mPresenter.diyLearn(device.getDeviceID()));
        // An empty or blank name falls back to the default title "自定义"; the image is always an
        // empty string.
        findViewById(R.id.tv_diy_save).setOnClickListener(v -> {
            String name = nameEt.getText().toString().trim();
            AddRemoteReqBean.DataBean data = new AddRemoteReqBean.DataBean();
            data.setType(Constant.REMOTE_CONTROL_DIY);
            data.setTitle(TextUtils.isEmpty(name) ? "自定义" : name);
            data.setImg("");
            // The place id is narrowed to int, since getPlaceID returns a wider type.
            data.setPlace_id((int) device.getPlaceID());
            data.setDevice_id(device.getDeviceID());
            data.setKey_list(keys);
            mPresenter.save(data);
        });
    }

    @Override
    public void showLearnKeyDialog() {
        showMyLearnKyDialog();
    }

    @Override
    public void hideLearnKeyDialog() {
        hideMyLearnKyDialog();
    }

    @Override
    public void learnSuccess(String code) {
        // Keys are named by their position starting at 1: with two keys already learned, the next
        // one is named "3", and the counter text shows 3.
        keys.add(new RemoteKeyDetailResultBean.KeyListBean(String.valueOf(keys.size() + 1), code));
        keysTv.setText("已学习按键：" + keys.size());
    }

    @Override
    public void learnFail() {
        ToastUtill.showToast(this, "学习失败");
    }

    @Override
    public void saveSuccess(int id) {
        ToastUtill.showToast(this, "保存成功");
        // Posts the value 1 under SAVE_REMOTE_SUCCESSFUL before finishing, so subscribers to that
        // tag can refresh their remote lists.
        EventBus.getDefault().post(1, EventBusTag.SAVE_REMOTE_SUCCESSFUL);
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
