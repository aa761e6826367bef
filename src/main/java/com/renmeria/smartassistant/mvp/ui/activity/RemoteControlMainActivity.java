/*
 * Hosts a remote-control screen under a toolbar and waits for a device to be chosen. initData
 * registers with EventBus as a sticky subscriber, so an ETDevice posted with the
 * into_remote_control tag reaches the handler, which swaps a new RemoteAirFragment into the
 * container. The device object itself is not passed to the fragment. The view calls the presenter
 * makes are turned into snackbars, activity launches and finish through ArmsUtils.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerRemoteControlMainComponent;
import com.renmeria.smartassistant.di.module.RemoteControlMainModule;
import com.renmeria.smartassistant.mvp.contract.RemoteControlMainContract;
import com.renmeria.smartassistant.mvp.presenter.RemoteControlMainPresenter;
import com.renmeria.smartassistant.mvp.ui.remotefragment.RemoteAirFragment;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import et.song.etclass.ETDevice;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 遥控器详情Activity
 */
public class RemoteControlMainActivity extends BaseActivity<RemoteControlMainPresenter> implements RemoteControlMainContract.View {

    @BindView(R.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container)
    RelativeLayout container;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Wires this activity in as the presenter's view through the module and sets mPresenter by
        // injection.
        DaggerRemoteControlMainComponent
                .builder()
                .appComponent(appComponent)
                .remoteControlMainModule(new RemoteControlMainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_remote_control_main;
    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first; the bar is then set to dark status-bar text with the toolbar
        // as its title bar, and init applies the settings.
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A sticky registration also receives a matching event posted before this call, so the
        // device can be sent before the screen opens.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message instead of passing it on to ArmsUtils.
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
        finish();
    }


    @OnClick({R.id.title_left_ll, R.id.title_middle_tv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        // Every bound id falls to the default branch, so taps on these title views have no effect.
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Subscriber(tag = "into_remote_control")
    private void intoRemoteControl(ETDevice device) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container held, and no back-stack entry is added,
        // so a second event swaps in a fresh RemoteAirFragment rather than stacking one on top.
        fragmentTransaction.replace(R.id.container, new RemoteAirFragment());
        fragmentTransaction.commit();
    }
}
