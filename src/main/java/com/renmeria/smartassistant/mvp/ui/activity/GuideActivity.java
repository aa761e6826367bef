/*
 * Shows the guide layout, stores false under xr_isLogin, and on tapping start opens LoginActivity
 * and finishes, so back does not return to the guide.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renmeria.smartassistant.R;

import et.song.etclass.ETSave;

/**
 * First-run guide: shown once, then the login screen.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xr_activity_guide);
        ETSave.getInstance(this).putBoolean("xr_isLogin", false);
        findViewById(R.id.tv_guide_start).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }
}
