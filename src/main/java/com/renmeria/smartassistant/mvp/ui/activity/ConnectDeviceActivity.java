/*
 * Provisions a device onto the phone's current Wi-Fi network and then hands it off to room
 * binding. A connectivity receiver keeps the SSID field in step with the phone's Wi-Fi, and the
 * confirm button checks the device code and location permission before LinkTask starts an
 * EsptouchTask on a worker thread. A device reply or a timeout both lead to checkDeviceState,
 * which queries the device's server status and binding and then cancels the rotating animation.
 * That cancel starts a chain: the logo shrinks, then a success or failure icon grows, then
 * toSelectRoom runs or a failure panel appears. The fields gIsConnected, isBand and unableBack
 * carry state across these asynchronous callbacks, and each is set before the cancel so the later
 * listeners read its final value.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.XEDeviceBiz;
import com.renmeria.smartassistant.di.component.DaggerGetBackPSWComponent;
import com.renmeria.smartassistant.di.module.GetBackPSWModule;
import com.renmeria.smartassistant.di.module.entity.TotalBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.GetBackPSWContract;
import com.renmeria.smartassistant.mvp.presenter.GetBackPSWPresenter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import et.song.etclass.ETSave;
import com.renmeria.smartassistant.utils.Log;
import com.renmeria.smartassistant.utils.PermissionUtils;
import com.renmeria.smartassistant.utils.StringUtils;
import et.song.utils.ToastUtill;
import com.renmeria.smartassistant.utils.WifiUtil;
import com.renmeria.smartassistant.vendor.VendorConfig;
import com.espressif.iot.esptouch.EspWifiAdminSimple;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Implements IEsptouchListener so the activity itself receives device results from EsptouchTask,
 * and the contract View so Dagger can inject a presenter whose mErrorHandler the permission
 * requests use.
 */
public class ConnectDeviceActivity extends BaseActivity<GetBackPSWPresenter> implements IEsptouchListener, GetBackPSWContract.View {
    private static final String TAG = ConnectDeviceActivity.class.getSimpleName();
    /**
     * 30000 ms, passed to the EsptouchTask constructor as its timeout.
     */
    private static int TIMEOUT = 1000 * 30; //超时时间

    /**
     * Keys under which ETSave keeps the SSID and password of the last successful setup;
     * RecvReceiver reads them back to prefill the password when the same SSID is seen again.
     */
    private static final String SSID_SP_KEY = "ssid_sp_key";
    private static final String SSID_SP_PASSWORD = "ssid_sp_password";

    /**
     * Created lazily in onStart, before the receiver is registered, so getSSid and the worker
     * thread can use it without a null check.
     */
    private EspWifiAdminSimple mWifiManager = null;

    /**
     * A fresh receiver is built and registered in each onStart and unregistered in onStop.
     */
    private RecvReceiver mReceiver;   //广播接收
    /**
     * Set false at the start of each attempt and by onTimeOut, and set true by a device reply or
     * an ONLINE status; the animation listeners read it when they finish to pick success or
     * failure.
     */
    private boolean gIsConnected = false; //配网状态

    /**
     * configNetwork starts a new task only when this is null or FINISHED.
     */
    private LinkTask mLinkTask = null;    //配网异步
    @BindView(R.id.edit_ssid)
    EditText editSsid;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.check_show_pass)
    CheckBox checkShowPass;
    @BindView(R.id.connection_wifi_tips)
    TextView connectionWifiTips;
    @BindView(R.id.connect_device_tips)
    TextView connectDeviceTips;
    @BindView(R.id.iv_anim_aiyun)
    ImageView ivAnimAiyun;
    @BindView(R.id.iv_anim_fail)
    ImageView ivAnimFail;
    @BindView(R.id.iv_anim_success)
    ImageView ivAnimSuccess;
    @BindView(R.id.iv_round_bg)
    RelativeLayout ivRoundBg;
    @BindView(R.id.ll_connect_fail)
    LinearLayout llConnectFail;
    @BindView(R.id.ll_connect_success)
    LinearLayout llConnectSuccess;
    @BindView(R.id.load_connect_device)
    RelativeLayout loadConnectDevice;
    @BindView(R.id.connect_device_fail_tips)
    TextView connectDeviceFailTips;
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    /**
     * animSet is non-null once the logo has been shrunk, which initAnim uses as the sign that it
     * must restore the logo's scale.
     */
    private AnimatorSet animSet;
    private AnimatorSet animSetSuccess;
    private ObjectAnimator animRound;
    private String tips = "拿到设备之后，请先给设备配网，使设备能够接入互联网\n"
            + "第一步：设备连接电源，即进入待引导联网状态，指示灯红绿快闪\n"
            + "第二步：引导设备连接WiFi，联网过程中，指示灯变为红绿慢闪\n"
            + "第三步：设备联网成功，指示灯绿灯常亮";
    private String deviceCode;
    /**
     * True when the server reports a non-empty pid for the device; toSelectRoom and the
     * change-room button branch on it.
     */
    private boolean isBand = false;  //是否已经被绑定
    /**
     * True from LinkTask.onPreExecute until executeForResult returns on the worker thread; while
     * true, onKeyDown swallows the back key.
     */
    private boolean unableBack = false;  //不能返回

    private IEsptouchTask mEsptouchTask;

    //处理配网超时
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    onTimeOut();
                    break;
            }
            return true;
        }
    });

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module wrapping this view and injects mPresenter,
        // which checkDeviceState and the permission requests depend on.
        DaggerGetBackPSWComponent
                .builder()
                .appComponent(appComponent)
                .getBackPSWModule(new GetBackPSWModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_connect_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // May be null; a scan result from onActivityResult can replace it later.
        deviceCode = getIntent().getStringExtra("scan_result");
        titleMiddleTv.setText("添加设备2/3");
        connectDeviceTips.setText(tips);
        // The return value is ignored here; the call only shows a warning dialog when the network
        // is unsuitable.
        checkNetwork();
        initListener();
    }

    /**
     * Clears any result views left by an earlier attempt, then spins the given view forever. The
     * loop ends only through animRound.cancel() in checkDeviceState, whose listener hides the ring
     * and starts hideLogoAnim.
     */
    private void initAnim(View view) {
        ivAnimFail.setVisibility(View.GONE);
        ivAnimSuccess.setVisibility(View.GONE);
        llConnectFail.setVisibility(View.GONE);
        llConnectSuccess.setVisibility(View.GONE);
        ivRoundBg.setVisibility(View.VISIBLE);
        connectDeviceFailTips.setText("正在配网，请勿退出");
        // hideLogoAnim leaves the logo at scale 0, so a retry must put it back to 1 or the logo
        // stays invisible.
        if (animSet != null) {
            ivAnimAiyun.setScaleX(1.0f);
            ivAnimAiyun.setScaleY(1.0f);
        }
        LinearInterpolator interpolator = new LinearInterpolator(); //线性变化速率

        animRound = ObjectAnimator.ofFloat(view, "rotation", 0f,
                360f);
        animRound.setInterpolator(interpolator);
        animRound.setDuration(2000);
        // With INFINITE repeats onAnimationEnd never fires on its own, which is why the follow-up
        // work sits in onAnimationCancel.
        animRound.setRepeatCount(ObjectAnimator.INFINITE);
        animRound.start();
        animRound.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                ivRoundBg.setVisibility(View.GONE);
                hideLogoAnim(ivAnimAiyun);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //设备联网，logo动画消失
    private void hideLogoAnim(View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        animSet = new AnimatorSet();
        animSet.play(scaleXAnimator).with(scaleYAnimator);
        animSet.setDuration(2000);
        animSet.start();

        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (gIsConnected) {
                    showResultAnim(ivAnimSuccess);
                } else {
                    showResultAnim(ivAnimFail);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //联网成功或者失败动画显示
    private void showResultAnim(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        animSetSuccess = new AnimatorSet();
        animSetSuccess.play(scaleXAnimator).with(scaleYAnimator);
        animSetSuccess.setDuration(1000);
        animSetSuccess.start();
        animSetSuccess.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (gIsConnected) {
                    //联网成功..自动跳转至选择房间界面
                    toSelectRoom();
                } else {
                    connectDeviceFailTips.setText("场景控联网失败，请检查无线wifi密码是否输入正确。再用复位针按下场景控A1底部复位键，恢复出厂状态。");
                    llConnectFail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    private void initListener() {
        checkShowPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //光标移到文字末尾
                Selection.setSelection(editPassword.getText(), editPassword.getText().toString().length());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Kept across stop/start cycles; only the receiver is recreated.
        if (mWifiManager == null) {
            mWifiManager = new EspWifiAdminSimple(this);
        }
        mReceiver = new RecvReceiver();
        IntentFilter filter = new IntentFilter();
        // onReceive ignores which action arrived and always rereads the current Wi-Fi state, so
        // either broadcast refreshes the SSID and password fields.
        filter.addAction("ET.SONG.BROADCAST.APP.HXD.RSBACK");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, filter);
    }

    /**
     * Contract view callbacks left empty; this screen drives its own loading and navigation UI
     * directly.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it keeps onStop from crashing.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels only the AsyncTask; the plain Thread it started runs separately, which is
        // why its callbacks check handler for null.
        if (mLinkTask != null && !mLinkTask.isCancelled()) {
            mLinkTask.cancel(true);
            Log.e(TAG, "取消了异步线程");
        }
        handler.removeCallbacksAndMessages(null);
        // After this, onEsptouchResultAdded and the worker thread see null and post nothing more.
        handler = null;
    }

    /**
     * Returns true for any connected Wi-Fi network; otherwise it returns the active network's
     * availability, or false when there is none. Each non-Wi-Fi or disconnected case shows the
     * str_wifi_info dialog. A connected 5 GHz network shows the error_wifi_freq dialog but still
     * returns true. With mobile data connected, the result is isAvailable() and the dialog is
     * still shown.
     */
    private boolean checkNetwork() {
        boolean bool = false;
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        int resId = R.string.str_wifi_info;
        if (info != null) {
            bool = manager.getActiveNetworkInfo().isAvailable();
            if (info.isConnected()) {
                String name = info.getTypeName();
                if ("WIFI".equalsIgnoreCase(name)) {
                    if (WifiUtil.is5GWifi(this)) {
                        resId = R.string.error_wifi_freq;
                        showWarnDialog(resId);
                    }
                    bool = true;
                } else {
                    showWarnDialog(resId);
                }
            } else {
                showWarnDialog(resId);
            }
        } else {
            showWarnDialog(resId);
        }
        return bool;
    }

    /**
     * The OK button opens the system Wi-Fi settings screen and the cancel button only dismisses
     * the dialog.
     */
    private void showWarnDialog(int msg) {
        AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.RoundAlertDialog).setMessage(msg);
        b.setPositiveButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                dialog.cancel();
            }
        }).setNeutralButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        }).create();
        b.show();
    }

    //获取当前wifi名字
    private String getSSid() {
        String ssid = mWifiManager.getWifiConnectedSsid();
        if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Called on the Esptouch task's thread for each device that answers. The flag is set there,
     * and the status query is posted to the main thread, so every result posts its own check.
     */
    @Override
    public void onEsptouchResultAdded(IEsptouchResult result) {
        Log.e(TAG, "配网成功");
        if (handler != null) {
            gIsConnected = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkDeviceState();
                }
            });
        }
    }

    /**
     * Runs on the main thread through handler message 1. The status query is delayed by 5000 ms,
     * and an ONLINE answer can still flip gIsConnected back to true.
     */
    public void onTimeOut() {
        Log.e(TAG, "配网失败");
        gIsConnected = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkDeviceState();
            }
        }, 5000);
    }

    //联网成功,跳转至选择房间页面
    private void toSelectRoom() {
        // Saves the fields as typed, untrimmed; RecvReceiver compares the SSID field against this
        // stored value.
        ETSave.getInstance(this).put(SSID_SP_KEY, editSsid.getText().toString());
        ETSave.getInstance(this).put(SSID_SP_PASSWORD, editPassword.getText().toString());

        Intent intent = new Intent();
        if (VendorConfig.MATCH_FOR_VENDOR) {
        }
        //设备绑定过..先提示..选是换房间,跳转换房间接口...否直接配网成功
        if (isBand) {
            connectDeviceFailTips.setText("配网成功，系统检测到该设备已经绑定房间，是否更换房间？");
            llConnectSuccess.setVisibility(View.VISIBLE);
        } else {     //设备没有被绑定,直接跳转至绑定房间页面
            intent.setClass(ConnectDeviceActivity.this, BandRoomActivity.class);
            intent.putExtra("deviceid", deviceCode);
            startActivity(intent);
            finish();
        }
    }


    /**
     * An SSID containing Chinese characters only raises a warning toast; connect() runs anyway.
     */
    private void connectDevice() {
        // deviceCode comes from the "scan_result" extra or the scan button's result, and is null
        // if neither gave one.
        if (TextUtils.isEmpty(deviceCode)) {
            ToastUtill.showToast(this, "请输入设备号");
        } else {
            if (StringUtils.isContainChinese(editSsid.getText().toString())) {
                ToastUtill.showToast(this, getString(R.string.error_wifi_zn));
            }
            connect();
        }
    }

    //配网成功,查询设备是否绑定过、是否下线
    private void checkDeviceState() {
        XEDeviceBiz.getXEDeviceState(this, deviceCode, new RxJavaObserver<WrapperRspEntity<TotalBean>>() {
            @Override
            public void onNext(WrapperRspEntity<TotalBean> wrapperRspEntity) {
                if (mPresenter != null) {
                    TotalBean bean = wrapperRspEntity.getData();
                    if (bean != null) {
                        isBand = !TextUtils.isEmpty(bean.getPid());  //是否被绑定
                        Log.e(TAG, "查询状态=" + bean.getDeviceStatus());
                        if ("ONLINE".equals(bean.getDeviceStatus())) {    //判断是否下线
                            //设备联网成功
                            gIsConnected = true;
                            animRound.cancel();
                        } else {
                            //设备离线不提示用户,直接关闭动画
                            animRound.cancel();
                        }
                    } else {
                        //设备离线不提示用户,直接关闭动画
                        animRound.cancel();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mPresenter != null) {
                    //查询失败不提示用户,直接关闭动画
                    animRound.cancel();
                }
            }
        });
    }

    /**
     * The neutral button hides the progress overlay, and the confirm button runs connect() again
     * for a retry.
     */
    private void showDialog(String msg, String cancel) {
        new AlertDialog.Builder(this, R.style.RoundAlertDialog)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setNeutralButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadConnectDevice.setVisibility(View.GONE);
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        connect();
                    }
                })
                .create()
                .show();
    }

    //配网
    private void configNetwork() {
        String password = editPassword.getText().toString().trim();    //密码
        String ssid = editSsid.getText().toString().trim();    //wifi名称
        if (TextUtils.isEmpty(ssid)) {
            ToastUtill.showToast(this, "请先连接wifi");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtill.showToast(this, "密码不能为空");
        } else if (TextUtils.isEmpty(deviceCode)) {
            ToastUtill.showToast(this, "请输入设备号");
        } else {
            loadConnectDevice.setVisibility(View.VISIBLE);
            // 强制隐藏输入法键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the window token of the overlay that was just shown.
            imm.hideSoftInputFromWindow(loadConnectDevice.getWindowToken(), 0);

            // A tap while the task is PENDING or RUNNING only shows the overlay again. Because
            // doInBackground returns at once, the task reaches FINISHED long before the
            // configuration thread is done.
            if (mLinkTask == null || mLinkTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                Log.e(TAG, "开始异步任务");
                mLinkTask = new LinkTask();
                mLinkTask.execute();
            }
        }
    }

    /**
     * Request code 123 must match the check in onActivityResult. The scan screen opens only after
     * the camera and storage permissions are granted.
     */
    private void openCamera() {
        PermissionUtils.requestPermission(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                //打开扫一扫界面
                startActivityForResult(new Intent(ConnectDeviceActivity.this, CaptureActivity.class), 123);
            }
        }, new PermissionUtils.Permission(this), mPresenter.mErrorHandler, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty "result" extra replaces deviceCode; a cancelled scan keeps the old
        // code.
        if (requestCode == 123 && data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
            deviceCode = data.getStringExtra("result");
        }
    }

    /**
     * Location permission is requested before every attempt, and configNetwork runs only from the
     * grant callback.
     */
    private void connect() {
        PermissionUtils.requestPermission(new PermissionUtils.PermissionCallback() {
            @Override
            public void onRequestPermissionSuccess() {
                configNetwork();
            }
        }, new PermissionUtils.Permission(this), mPresenter.mErrorHandler, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is consumed while configuration runs, so the back key cannot close the
        // screen mid-setup.
        if (keyCode == KeyEvent.KEYCODE_BACK && unableBack) {
            //正在配网..不能回退
            ToastUtill.showToast(this, "正在配网，请稍候");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Fills the SSID field from the connected network or clears it, then restores the saved
     * password when the field equals the saved SSID. Each broadcast overwrites whatever the user
     * typed into the SSID field.
     */
    class RecvReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            @SuppressWarnings("static-access")
            ConnectivityManager connectMgr = (ConnectivityManager) ConnectDeviceActivity.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);// 获取WIFI网络状态
            if (mWifi != null && mWifi.isConnected()) {
                editSsid.setText(getSSid());
                connectionWifiTips.setText("wifi已连接");
                editPassword.requestFocus();
            } else {
                editSsid.setText("");
                connectionWifiTips.setText("请先连接wifi");
            }

            String oldSaveSSid = ETSave.getInstance(ConnectDeviceActivity.this).get(SSID_SP_KEY);
            // The comparison uses the exact stored text, so an SSID saved with leading or trailing
            // spaces never matches the field set by getSSid.
            if (editSsid.getText().toString().equals(oldSaveSSid)) {
                editPassword.setText(ETSave.getInstance(ConnectDeviceActivity.this).get(SSID_SP_PASSWORD));
                //光标移到文字末尾
                Selection.setSelection(editPassword.getText(), editPassword.getText()
                        .toString().length());
            }
        }
    }

    @OnClick({R.id.button_ok, R.id.scan_btn, R.id.title_left_ll,
            R.id.btn_connect_cancel, R.id.btn_connect_finish, R.id.btn_connect_convert_room, R.id
                    .btn_connect_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_ll: //返回
                finish();
                break;
            case R.id.scan_btn:    //扫一扫
                openCamera();
                break;
            case R.id.button_ok:   //连接设备
                connectDevice();
                break;
            // Both branches open BandRoomActivity with deviceid; only an already-bound device also
            // gets the deviceState extra.
            case R.id.btn_connect_convert_room: //联网成功，更换房间,跳到绑定房间页面
                Intent intent = new Intent();
                //在设备已经被绑定的前提
                if (isBand) {
                    //如果设备被绑定,直接跳转换房间页面
                    intent.setClass(ConnectDeviceActivity.this, BandRoomActivity.class);
                    intent.putExtra("deviceid", deviceCode);
                    intent.putExtra("deviceState", "BANDING");
                    startActivity(intent);
                    finish();
                } else {
                    //如果设备没有绑定
                    intent.setClass(ConnectDeviceActivity.this, BandRoomActivity.class);
                    intent.putExtra("deviceid", deviceCode);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_connect_finish: //联网成功，完成
                finish();
                break;
            case R.id.btn_connect_cancel: //联网失败，取消
                finish();
                break;
            // This hides the progress overlay so the form can be edited and sent again. initAnim
            // resets the result views on the next attempt.
            case R.id.btn_connect_again:  //联网失败，重试连接
                loadConnectDevice.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * An AsyncTask used only for its main-thread onPreExecute. doInBackground starts a plain
     * Thread and returns at once, so all real work happens on that thread.
     */
    class LinkTask extends AsyncTask<String, Integer, Void> {

        /**
         * Guards mEsptouchTask between the interrupt in onPreExecute and the assignment on the
         * worker thread.
         */
        private final Object mLock = new Object();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            initAnim(ivRoundBg);
            // Resets the outcome for the new attempt and blocks the back key until the worker
            // thread finishes.
            gIsConnected = false;
            unableBack = true;
            synchronized (mLock) {
                // Interrupts a task left over from an earlier attempt before the new one starts,
                // so only one task is broadcasting.
                if (mEsptouchTask != null) {
                    mEsptouchTask.interrupt();
                }
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            if (!isCancelled()) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // The SSID comes from the text field, not the live connection, while the
                        // BSSID comes from the connection the phone is on.
                        String apSsid = mWifiManager.getWifiConnectedSsidAscii(editSsid.getText().toString().trim());
                        String apBssid = mWifiManager.getWifiConnectedBssid();
                        String apPassword = editPassword.getText().toString().trim();

                        synchronized (mLock) {
                            try {
                                // If the task cannot be built, message 1 is sent so the screen
                                // goes through the failure path instead of spinning forever.
                                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, TIMEOUT, getApplicationContext
                                        ());
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(1);
                                return;
                            }
                        }
                        mEsptouchTask.setEsptouchListener(ConnectDeviceActivity.this);
                        // Blocks until the task finishes or TIMEOUT passes; device replies reach
                        // onEsptouchResultAdded while this call is still running.
                        IEsptouchResult result = mEsptouchTask.executeForResult();
                        unableBack = false;
                        // A success was already handled by the listener, and a cancel comes from a
                        // newer attempt's interrupt, so only a plain failure sends message 1.
                        if (result.isCancelled() || result.isSuc()) {
                            // doNothing
                        } else {
                            if (handler != null) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }.start();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (isCancelled()) {
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
