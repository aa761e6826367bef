/*
 * Uses no presenter or injection; initData does all the work with plain view lookups and lambdas.
 * When the intent has no "phone" extra, the phone text is set to null, which a TextView shows as
 * empty.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

/**
 * 设置: shows the phone handed in as "phone" and opens the phone and password screens.
 */
public class SettingActivity extends BaseActivity<IPresenter> {
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_setting_phone)).setText(getIntent().getStringExtra("phone"));
        // Both rows start their screens with no extras, and this screen stays on the back stack,
        // so returning from either one lands here.
        findViewById(R.id.rl_setting_phone).setOnClickListener(v -> startActivity(new Intent(this, ModifyPhoneActivity.class)));
        findViewById(R.id.rl_setting_pw).setOnClickListener(v -> startActivity(new Intent(this, ModifyPwActivity.class)));
    }
}
