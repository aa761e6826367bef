/*
 * Shows an air conditioner remote screen that keeps the unit's state in a LocalAirDataWrapper,
 * turns each state change into a command string and sends it to the device through
 * RemoteControlBiz. initData restores the saved temperature and power for the device, looks up the
 * key sequence, draws the state and subscribes a 500 ms debounce to debounceSubject. onViewClicked
 * then changes the wrapper, pushes the resulting command into that subject and redraws through
 * showCurrentStatus, which also writes temperature and power back to SPUtils. When opened with
 * isAddScene, presses only change the local state, and the title-right button returns the current
 * command to the caller as an activity result instead of sending it.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.RemoteControlBiz;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.net.datautils.LocalAirDataWrapper;
import et.song.db.outdb.RemoteLocalDataSource;
import com.renmeria.smartassistant.utils.Constant.IconGlobal;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import com.renmeria.smartassistant.utils.SPUtils;
import et.song.utils.ToastUtill;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class AirActivity extends BaseActivity {
    @BindView(R.id.icon_wind_updown)
    ImageView iconWindUpdown;
    @BindView(R.id.icon_gale)
    ImageView iconGale;
    @BindView(R.id.icon_wind_down)
    ImageView iconWindDown;
    @BindView(R.id.icon_nigt)
    ImageView iconNigt;
    @BindView(R.id.icon_mute)
    ImageView iconMute;
    @BindView(R.id.text_air_temp)
    TextView textAirTemp;
    @BindView(R.id.text_air)
    TextView textAir;
    /*NessesaryUIHeader*/
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.title_right_tv)
    TextView rightTv;
    /*Icon Top*/
    @BindView(R.id.icon_top)
    TextView iconTop;
    /**
     * True when the caller opened this screen to pick a command for a scene; read from the intent
     * in initData() and checked both before sending in onViewClicked and in addScene.
     */
    private boolean isAddScene;

    /**
     * The remote being controlled, deserialized from the "remoteControlId" extra; its id keys the
     * SPUtils entries and is the target of each sent command, so it must be set before initData()
     * and showCurrentStatus() run.
     */
    RemoteControl device;

    /**
     * Holds power, temperature, mode and last-pressed key, and computes the command string for the
     * current state; each state-changing click handler changes it before asking for the command.
     */
    LocalAirDataWrapper localAirDataWrapper = new LocalAirDataWrapper();

    /**
     * Carries command strings from onViewClicked to sendCommandDebounce; with the 500 ms debounce,
     * rapid taps send only the last command, e.g. three temperature-up taps 200 ms apart produce
     * one send 500 ms after the third.
     */
    PublishSubject<String> debounceSubject = PublishSubject.create();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_air;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra holds the serialized RemoteControl object itself, not just an id.
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        // Temperature and power are stored per device under "airTemperature" or "airPower" plus
        // the id, so each air conditioner remote restores its own last state.
        int temp = SPUtils.getInt("airTemperature" + device.getId());
        int power = SPUtils.getInt("airPower" + device.getId());
        localAirDataWrapper.powerChangeVoice(power);
        // A stored temperature of 0 is skipped, leaving the wrapper's own temperature in place.
        if (temp != 0) {
            localAirDataWrapper.temperature(temp);
        }
        titleMiddleTv.setText("空调");
        // Must run after device is assigned, since it reads the device's type and model to find
        // the key sequence.
        initData();
        // Draws the restored state and also writes it straight back to SPUtils.
        showCurrentStatus();
        // The lifecycle binding disposes this subscription with the activity; errors are only
        // printed.
        debounceSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(AirActivity.this::sendCommandDebounce, ThrowableExtension::printStackTrace);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    private void initData() {
        isAddScene = getIntent().getBooleanExtra("isAddScene", false);
        if (isAddScene) {
            rightTv.setText(R.string.save);
            rightTv.setVisibility(View.VISIBLE);
        }
        // Looks up the database key sequence for this device's type and model; a value of -1 stops
        // sending in onViewClicked, while the save button still computes a command from it.
        m_key_squency = new RemoteLocalDataSource().getDbSequenceByServerRemoteKey(device.getType(), device.getModel());
    }

    /**
     * Key sequence index passed to every getFIndexByRemoteKeySequence call; assigned in
     * initData().
     */
    int m_key_squency;

    @OnClick({R.id.title_left_ll, R.id.title_right_tv, R.id.air_power,
            R.id.air_ch_add, R.id.air_ch_down, R.id.air_mode,
            R.id.up_down_wind, R.id.left_right_wind,
            R.id.down_mode_wind_speed, R.id.down_mode_wind_direction,
            R.id.down_mode_nigt, R.id.down_mode_mute})
    public void onViewClicked(View view) {
        // Set only by the keys that change state, so back, save and the two keys without a value
        // never reach the send step.
        boolean isRemoteClick = false;
        String fIndexByRemoteKeySequence;
        fIndexByRemoteKeySequence = "";
        // Vibrates on every press, including back and the keys without a value.
        ToastUtill.shake(getApplicationContext());
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                return;
            case R.id.title_right_tv:  //添加到场景
                // Save returns the command for the state built up by earlier presses; addScene
                // does nothing when isAddScene is false.
                fIndexByRemoteKeySequence = localAirDataWrapper.getFIndexByRemoteKeySequence(m_key_squency);
                addScene(fIndexByRemoteKeySequence, "kongtiao");
                return;

            // Each state key follows the same order: change the wrapper first, then compute the
            // command, so the command reflects the new state.
            case R.id.air_power:
                localAirDataWrapper.powerChange();
                isRemoteClick = true;
                fIndexByRemoteKeySequence = localAirDataWrapper.getFIndexByRemoteKeySequence(m_key_squency);
                break;

            case R.id.air_ch_add:  //温度+
                localAirDataWrapper.temperatureAdd();
                isRemoteClick = true;
                fIndexByRemoteKeySequence = localAirDataWrapper.getFIndexByRemoteKeySequence(m_key_squency);
                break;
            case R.id.air_ch_down:  //温度-
                localAirDataWrapper.temperatureReduce();
                isRemoteClick = true;
                fIndexByRemoteKeySequence = localAirDataWrapper.getFIndexByRemoteKeySequence(m_key_squency);
                break;
            case R.id.air_mode:  //模式循环
                localAirDataWrapper.modeChange();
                isRemoteClick = true;
                fIndexByRemoteKeySequence = localAirDataWrapper.getFIndexByRemoteKeySequence(m_key_squency);
                break;
            case R.id.up_down_wind: //上下风向
                localAirDataWrapper.upDownWind();
                isRemoteClick = true;
                fIndexByRemoteKeySequence = localAirDataWrapper.getFIndexByRemoteKeySequence(m_key_squency);
                break;
            case R.id.left_right_wind: //左右风向
                localAirDataWrapper.leftRightWind();
                isRemoteClick = true;
                fIndexByRemoteKeySequence = localAirDataWrapper.getFIndexByRemoteKeySequence(m_key_squency);
                break;
            case R.id.down_mode_wind_speed: //风速
                isRemoteClick = true;
                localAirDataWrapper.windSpeedChange();
                fIndexByRemoteKeySequence = localAirDataWrapper.getFIndexByRemoteKeySequence(m_key_squency);
                break;
            case R.id.down_mode_wind_direction: //风向
                localAirDataWrapper.windDirectionChange();
                isRemoteClick = true;
                fIndexByRemoteKeySequence = localAirDataWrapper.getFIndexByRemoteKeySequence(m_key_squency);
                break;
            // Night and mute have no key value: they show a toast and return before the status
            // refresh.
            case R.id.down_mode_nigt:
                ToastUtill.showToast(this, "暂无键值");
                return;
            case R.id.down_mode_mute:
                ToastUtill.showToast(this, "暂无键值");
                return;
            default:
                break;
        }
        // Sends only outside scene mode, with a known key sequence, and for a state-changing key;
        // in scene mode the change is shown but kept local.
        if (!isAddScene && m_key_squency != -1 && isRemoteClick) {
            debounceSubject.onNext(fIndexByRemoteKeySequence);
        }
        // The redraw runs even when nothing was sent, so scene-mode presses still update the
        // screen and the saved preferences.
        showCurrentStatus();

    }

    private void sendCommandDebounce(String command) {
        // Receives only the last command of each debounced burst; the device id is turned into a
        // string for RemoteControlBiz.
        RemoteControlBiz.sendOrder(this, "" + device.getId(), command, this);
    }

    /**
     * Only acts in scene mode; a null command shows a tip toast and keeps the screen open,
     * otherwise the command text and the wrapper's airCalculate are returned under
     * ADD_SCENE_COMMAND and the screen closes.
     */
    private void addScene(Object command, String keyName) {
        if (isAddScene) {
            if (command == null) {
                ToastUtill.showToast(this, getString(R.string.no_key_tips));
            } else {
                Intent intent = new Intent();
                intent.putExtra("isAddAir", true);
                intent.putExtra("command", command.toString());

                intent.putExtra("airCalculate", localAirDataWrapper.getAirCalculate());
                setResult(IntentKey.ADD_SCENE_COMMAND, intent);
                finish();
            }
        }
    }

    public void showCurrentStatus() {
        // Saving on every redraw is what lets initData restore temperature and power the next time
        // this device's screen opens.
        SPUtils.putInt("airTemperature" + device.getId(), localAirDataWrapper.getTemperature());
        SPUtils.putInt("airPower" + device.getId(), localAirDataWrapper.getPower());
        textAirTemp.setText("" + localAirDataWrapper.getTemperature());
        // Mode is the key into IconGlobal's image and label maps; setBounds is needed because
        // setCompoundDrawables draws using the drawable's bounds rather than its intrinsic size.
        Drawable image = ContextCompat.getDrawable(this, IconGlobal.airModeImageResId.get(localAirDataWrapper.getMode()));
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        iconTop.setCompoundDrawables(image, null, null, null);
        iconTop.setText(IconGlobal.airModeStringResId.get(localAirDataWrapper.getMode()));

        // highlight the icon of the last pressed key
        switch (localAirDataWrapper.getCurrentKeyPress()) {
            // Key 1 lights the up-down wind icon, 3 the gale icon and 4 the wind-down icon, each
            // greying the rest; any other value leaves the icons as they were.
            case 1:
                iconWindUpdown.setImageResource(R.drawable.remote_icon_wind_updown);
                iconGale.setImageResource(R.drawable.remote_icon_gale_gray);
                iconWindDown.setImageResource(R.drawable.remote_icon_wind_down_gray);
                iconNigt.setImageResource(R.drawable.remote_icon_nigt_mode_gray);
                iconMute.setImageResource(R.drawable.remote_icon_mute_mode_gray);
                break;
            case 3:
                iconWindUpdown.setImageResource(R.drawable.remote_icon_wind_updown_gray);
                iconGale.setImageResource(R.drawable.remote_icon_gale);
                iconWindDown.setImageResource(R.drawable.remote_icon_wind_down_gray);
                iconNigt.setImageResource(R.drawable.remote_icon_nigt_mode_gray);
                iconMute.setImageResource(R.drawable.remote_icon_mute_mode_gray);
                break;
            case 4:
                iconWindUpdown.setImageResource(R.drawable.remote_icon_wind_updown_gray);
                iconGale.setImageResource(R.drawable.remote_icon_gale_gray);
                iconWindDown.setImageResource(R.drawable.remote_icon_wind_down);
                iconNigt.setImageResource(R.drawable.remote_icon_nigt_mode_gray);
                iconMute.setImageResource(R.drawable.remote_icon_mute_mode_gray);
                break;
            default:
        }

        // Power 0 shows the temperature, mode and label; any other power value hides them.
        if (localAirDataWrapper.getPower() == 0) {
            textAirTemp.setVisibility(View.VISIBLE);
            iconTop.setVisibility(View.VISIBLE);
            textAir.setVisibility(View.VISIBLE);
        } else {
            textAirTemp.setVisibility(View.INVISIBLE);
            iconTop.setVisibility(View.INVISIBLE);
            textAir.setVisibility(View.INVISIBLE);
        }
    }
}
