/*
 * First step of the add-device flow, showing connection tips. The screen reads the scanned code
 * passed under "scan_result" and registers with ActivityCollector while it is alive. On next, it
 * forwards the code under the same key to ConnectDeviceActivity and closes itself, so this screen
 * does not remain in the back stack.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmeria.smartassistant.R;
import et.song.utils.ToastUtill;
import com.jess.arms.utils.ActivityCollector;

/**
 * 添加设备-连接提示界面
 */
public class ConnectTipsActivity extends Activity {
    private String deviceCode;
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xr_activity_connect_tips);
        // Pushed here and popped in onDestroy, so the collector holds this activity only while it
        // exists.
        ActivityCollector.pushActivity(this);
        ButterKnife.bind(this);
        // May be null if the launcher did not pass the extra. That case is caught when next is
        // tapped.
        deviceCode = getIntent().getStringExtra("scan_result");
        titleMiddleTv.setText("添加设备1/3");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.popActivity(this);
    }

    @OnClick({R.id.connect_device_next, R.id.title_left_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            case R.id.connect_device_next:
                // isEmpty covers both a null code and an empty one. The user is shown a toast and
                // stays on this screen.
                if (TextUtils.isEmpty(deviceCode)) {
                    ToastUtill.showToast(ConnectTipsActivity.this, "设备号异常");
                    return;
                }
                Intent intent = new Intent(ConnectTipsActivity.this, ConnectDeviceActivity.class);
                intent.putExtra("scan_result", deviceCode);
                startActivity(intent);
                finish();
                break;
        }
    }
}
