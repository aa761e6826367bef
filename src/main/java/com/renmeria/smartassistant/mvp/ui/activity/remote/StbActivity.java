/*
 * Set-top box remote screen that either sends a tapped key's command to the stored remote or, when
 * opened with isAddScene set, hands that key back as a scene command. Every key carries its
 * command string in its View tag. Taps go through sendOrder, long presses through sayGetOffMe, and
 * the panel buttons through onViewClicked and showRoot. The device field is filled only in
 * getRemoteIdFromIntent, so that call must run before any send or long press uses it.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.renmeria.newremotecodeconfig.StbSequence;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.RemoteControlBiz;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.utils.Constant.IntentKey;
import com.renmeria.smartassistant.utils.Log;
import et.song.utils.ToastUtill;
import com.jess.arms.di.component.AppComponent;

/**
 * Set-top box remote on three panels (main, more, number). Each key's tag is its row in
 * StbSequence.
 */
public class StbActivity extends RemoteBaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    @BindView(R.id.iptv_more_root)
    View iptvMoreRoot;
    @BindView(R.id.iptv_main_root)
    View iptvMainRoot;
    @BindView(R.id.iptv_number_root)
    View iptvNumberRoot;

    /**
     * The remote being driven. It is read from the intent in getRemoteIdFromIntent and
     * dereferenced by sendCommandThrottle and sayGetOffMe.
     */
    private RemoteControl device;
    /**
     * When true, key taps return a result instead of sending, and long presses do nothing. It is
     * false when the extra is absent.
     */
    private boolean isAddScene;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_stb;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText("机顶盒");
        isAddScene = getIntent().getBooleanExtra("isAddScene", false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons suit the light title bar. titleBar pads the toolbar below the
        // status bar, and init() applies both settings, so it stays last.
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    /**
     * Every tap vibrates first. In scene mode, the key name looked up in StbSequence and the raw
     * tag go back under the result code IntentKey.ADD_SCENE_COMMAND, so the caller must test for
     * that code rather than a standard result. Otherwise the view is queued on
     * throttleFirstSubject instead of being sent at once. Because the tag is joined to an empty
     * string, a view without a tag yields the command text "null".
     */
    public void sendOrder(View view) {
        ToastUtill.shake(getApplicationContext());
        if (isAddScene) {
            StbSequence sequence = new StbSequence();
            Intent intent = new Intent();
            intent.putExtra("keyName", sequence.getKey("" + view.getTag()));
            intent.putExtra("command", "" + view.getTag());
            setResult(IntentKey.ADD_SCENE_COMMAND, intent);
            finish();
        } else {
            throttleFirstSubject.onNext(view);
        }
    }

    @Override
    protected void sendCommandThrottle(View view) {
        // Sends the tag string as the command, with the remote's numeric id turned into a String.
        // This activity serves as both the context and the callback.
        RemoteControlBiz.sendOrder(this, String.valueOf(device.getId()), "" + view.getTag(), this);
    }

    @Override
    protected int getRemoteIdFromIntent() {
        // The extra holds the whole serialized RemoteControl, not a bare id. If it is absent, the
        // cast yields null and getId() throws.
        device = (RemoteControl) getIntent().getSerializableExtra("remoteControlId");
        return device.getId();
    }

    @OnClick({R.id.title_middle_tv, R.id.title_left_ll, R.id.iv_iptv_more, R.id.iv_123, R.id.iptv_more_show_main,
            R.id.iptv_more_show_123, R.id.iptv_123_show_more, R.id.iptv_123_show_main})
    public void onViewClicked(View view) {
        // Both small switch buttons on each panel lead to one of the other two panels. A tap on
        // the title reaches default and does nothing.
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            case R.id.iptv_more_show_main:
            case R.id.iptv_123_show_main:
                showRoot(iptvMainRoot);
                break;
            case R.id.iv_iptv_more:
            case R.id.iptv_123_show_more:
                showRoot(iptvMoreRoot);
                break;
            case R.id.iv_123:
            case R.id.iptv_more_show_123:
                showRoot(iptvNumberRoot);
                break;
            default:
                break;
        }
    }

    /**
     * Exactly the given panel becomes visible. The other two use GONE, so they take no layout
     * space. Passing any other view hides all three.
     */
    private void showRoot(View root) {
        iptvMainRoot.setVisibility(root == iptvMainRoot ? View.VISIBLE : View.GONE);
        iptvMoreRoot.setVisibility(root == iptvMoreRoot ? View.VISIBLE : View.GONE);
        iptvNumberRoot.setVisibility(root == iptvNumberRoot ? View.VISIBLE : View.GONE);
    }

    /**
     * Returning true consumes the long press, so the key's click does not fire after it. In scene
     * mode the press is swallowed with no effect. The tag is cast to String here, unlike the
     * concatenation in sendOrder, so a tag of another type throws.
     */
    @OnLongClick({R.id.yk_stb_1, R.id.yk_stb_2, R.id.yk_stb_3, R.id.yk_stb_4, R.id.yk_stb_5, R.id.yk_stb_6,
            R.id.yk_stb_7, R.id.yk_stb_8, R.id.yk_stb_9, R.id.yk_stb_10, R.id.yk_stb_11, R.id.yk_stb_12,
            R.id.yk_stb_13, R.id.yk_stb_14, R.id.yk_stb_15, R.id.yk_stb_16, R.id.yk_stb_17, R.id.yk_stb_18,
            R.id.yk_stb_19, R.id.yk_stb_20, R.id.yk_stb_21, R.id.yk_stb_22, R.id.yk_stb_23, R.id.yk_stb_24,
            R.id.yk_stb_25, R.id.yk_stb_26, R.id.yk_stb_27, R.id.yk_stb_28, R.id.yk_stb_29, R.id.yk_stb_30,
            R.id.yk_stb_31, R.id.yk_stb_32, R.id.yk_stb_33, R.id.yk_stb_34, R.id.yk_stb_35, R.id.yk_stb_37,
            R.id.yk_stb_38, R.id.yk_stb_39, R.id.yk_stb_40, R.id.yk_stb_41, R.id.yk_stb_42})
    boolean sayGetOffMe(View view) {
        if (!isAddScene) {
            // The key to learn is stored on the device before showTipDialog receives it.
            device.setCurrentlearnKey((String) view.getTag());
            showTipDialog(device);
            Log.e(TAG, "长按事件被触发" + view.getTag());
        }
        return true;
    }
}
