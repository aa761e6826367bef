/*
 * Shows a curtain remote. Its buttons send the command stored in their view tag straight to the
 * device through RemoteControlBiz with no debounce, and its back area closes the screen. The
 * device id is read once in initData and kept as a string for every send.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.RemoteControlBiz;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import et.song.utils.ToastUtill;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class CurtainActivity extends BaseActivity {
    @BindView(R.id.title_middle_tv)
    TextView titleMiddleTv;
    private boolean isAddScene;
    /**
     * Device id already turned into text, since sendOrder passes it to RemoteControlBiz as a
     * string.
     */
    private String remoteControlId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_fragment_curtain;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleMiddleTv.setText("窗帘");
        isAddScene = getIntent().getBooleanExtra("isAddScene", false);
        // "remoteControlId" carries the serialized RemoteControl, as for the other remotes.
        remoteControlId = "" + ((RemoteControl) getIntent().getSerializableExtra("remoteControlId")).getId();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();
    }

    public void sendOrder(View view) {
        ToastUtill.shake(getApplicationContext());
        // A button without a tag has no key value, so a tip toast is shown instead of sending.
        if (view.getTag() == null) {
            ToastUtill.showToast(this, getString(R.string.no_key_tips));
        } else {
            RemoteControlBiz.sendOrder(this, remoteControlId, "" + view.getTag(), this);
        }
    }

    @OnClick({R.id.title_left_ll, R.id.title_middle_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_ll:
                finish();
                break;
            default:
                break;
        }
    }
}
