/*
 * Shows the installed version name and asks the presenter for the server version on start; the
 * presenter calls updateVersion when a newer one exists, which makes the new-version badge
 * visible. Tapping the update row reads that badge: hidden gives a no-update toast, visible opens
 * a dialog whose download button starts UpdateService with the link the version check stored.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeria.netlib.retrofit.global.NetGlobal;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerUserComponent;
import com.renmeria.smartassistant.di.module.UserModule;
import com.renmeria.smartassistant.mvp.contract.UserContract;
import com.renmeria.smartassistant.mvp.presenter.UserPresenter;
import com.renmeria.smartassistant.service.UpdateService;
import com.renmeria.smartassistant.utils.APKVersionCodeUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import et.song.utils.ToastUtill;

/**
 * 关于我们: the installed version, and the update entry of the Me tab (a newer server version
 * shows the badge and can be downloaded through UpdateService).
 */
public class AboutActivity extends BaseActivity<UserPresenter> implements UserContract.View {
    private View newVersion;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The module gets this activity as the view, so UserPresenter's callbacks land here.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        newVersion = findViewById(R.id.iv_about_new);
        ((TextView) findViewById(R.id.tv_about_version)).setText(APKVersionCodeUtils.getVerName(this));
        findViewById(R.id.rl_about_update).setOnClickListener(v -> update());
        // Runs after newVersion is looked up, since updateVersion sets its visibility.
        mPresenter.getVersion();
    }

    private void update() {
        // The badge's visibility is the only record kept of an available update.
        if (newVersion.getVisibility() != View.VISIBLE) {
            ToastUtill.showToast(this, "暂无新版本");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("检测到新版本")
                .setNeutralButton("取消", null)
                .setNegativeButton("下载", (dialog, which) -> {
                    ToastUtill.showToast(getApplicationContext(), "开始下载新版本");
                    // NetGlobal.DOWN_URL is read at tap time, so it holds whatever the last
                    // version check stored.
                    startService(new Intent(this, UpdateService.class).putExtra("download_url", NetGlobal.DOWN_URL));
                })
                .create().show();
    }

    @Override
    public void updateVersion() {
        newVersion.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Loading calls map to the base activity's dialog helpers.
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
