/*
 * Screen for adding or editing one scene control, a named command with a delay. initBar reads the
 * "modify" extra; initData then fills the fields from the "ctrl" extra when editing. Tapping the
 * remote row checks the name and delay and opens AddRemoteActivity for a result. The picked
 * command comes back to onActivityResult, which builds a SceneCtrlBean and returns it to the
 * caller with RESULT_OK. Back also returns RESULT_OK, but flagged "doNothing", so callers must
 * check that flag.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.bean.SceneCtrlBean;
import com.renmeria.smartassistant.di.component.DaggerAddSceneCtrlComponent;
import com.renmeria.smartassistant.di.module.AddSceneCtrlModule;
import com.renmeria.smartassistant.mvp.contract.AddSceneCtrlContract;
import com.renmeria.smartassistant.mvp.presenter.AddSceneCtrlPresenter;
import et.song.utils.ToastUtill;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class AddSceneCtrlActivity extends BaseActivity<AddSceneCtrlPresenter> implements AddSceneCtrlContract.View {

    /**
     * Request code for the remote picker; onActivityResult acts only on results carrying it.
     */
    private static final int SKIP_TO_REMOTE = 4660;

    @BindView(R.id.iv_frag_bar_left)
    public ImageView barLeft;
    @BindView(R.id.tv_frag_bar_text)
    public TextView barText;
    @BindView(R.id.et_add_ctrl_name)
    public EditText ctrlName;
    @BindView(R.id.et_add_ctrl_delay)
    public EditText ctrlDelay;

    /**
     * Set from the "modify" extra in initBar; sceneCtl is read from the intent only when this is
     * true.
     */
    private boolean mModify = false;
    private SceneCtrlBean sceneCtl;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAddSceneCtrlComponent
                .builder()
                .appComponent(appComponent)
                .addSceneCtrlModule(new AddSceneCtrlModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.xr_activity_add_scene_ctrl;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // initBar has to run first because it sets mModify, which the next check reads.
        initBar();

        if (mModify) {
            // Editing fills both fields from the serialized "ctrl" extra; the delay number is
            // turned into text.
            sceneCtl = (SceneCtrlBean) getIntent().getSerializableExtra("ctrl");
            ctrlName.setText(sceneCtl.getTitle());
            ctrlDelay.setText(""+sceneCtl.getDelay());
        }
    }

    private void initBar() {
        barLeft.setVisibility(View.VISIBLE);
        barLeft.setImageResource(R.drawable.btn_return);

        mModify = getIntent().getBooleanExtra("modify",false);
        if (mModify)
            barText.setText("编辑控制");
        else
            barText.setText("添加控制");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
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

    @Override
    public void onBackPressed() {
        // The back key does not cancel: it returns RESULT_OK with doNothing=true, the same flag
        // this screen reads from the remote picker.
        Intent intent = new Intent();
        intent.putExtra("doNothing",true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Checks in order: empty name, then empty delay, then the 120 limit; only when all pass is the
     * picker opened.
     */
    private void addRemote() {

        String name = ctrlName.getText().toString().trim();
        String delay = ctrlDelay.getText().toString().trim();

        if (TextUtils.isEmpty(name))
            ToastUtill.showToast(this,"场景事件不能为空");
        else if (TextUtils.isEmpty(delay))
            ToastUtill.showToast(this,"控制时间不能为空");
        else {

            // For example, "120" opens the picker, while "121" shows a toast and stays on this
            // screen.
            if (Integer.parseInt(delay) > 120) {
                ToastUtill.showToast(this, "请输入120以下的非负数");
            } else {

                Intent intent = new Intent(this, AddRemoteActivity.class);
                startActivityForResult(intent, SKIP_TO_REMOTE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // Only a successful picker result with data is handled; anything else leaves the form as
        // it is.
        if (SKIP_TO_REMOTE == requestCode && RESULT_OK == resultCode && data != null) {

            boolean doNothing =  data.getBooleanExtra("doNothing",false);
            // A doNothing result from the picker keeps this screen open with the fields unchanged.
            if (!doNothing) {

                String command = data.getStringExtra("command");
                String commandName = data.getStringExtra("commandName");
                String placeName = data.getStringExtra("PlaceName");
                data.getStringExtra("deviceName");
                data.getStringExtra("keyName");
                long areaId = data.getLongExtra("areaId",-1);

                String name = ctrlName.getText().toString().trim();
                // If the name still reads the literal "事件1", the picked command name replaces it
                // in both the field and the result.
                if ("事件1".equals(name)) {
                    ctrlName.setText(commandName);
                    name = commandName;
                }

                String delay = ctrlDelay.getText().toString().trim();
                // The delay is read again from the field now, so it reflects the text at return
                // time.
                int d = Integer.parseInt(delay);

                Intent intent = new Intent();
                // The control carries the room id from the picker, or -1 if the picker sent none.
                SceneCtrlBean ctrl = new SceneCtrlBean(name,d,areaId,command);
                // An edited control keeps its id and takes the picked room's place name. Its list
                // position is echoed back from the launching intent, or -1 if absent. New controls
                // get id 0.
                if (mModify) {
                    ctrl.setId(sceneCtl.getId());
                    ctrl.setPlaceName(placeName);
                    intent.putExtra("position",getIntent().getIntExtra("position",-1));
                }else {
                    ctrl.setId(0L);
                }
                intent.putExtra("ctrl",ctrl);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Both ids share one handler; the bar's back icon behaves exactly like the back key.
     */
    @OnClick({R.id.iv_frag_bar_left, R.id.rl_add_ctrl_remote})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_ctrl_remote:
                addRemote();
                break;
            case R.id.iv_frag_bar_left:
                onBackPressed();
                break;
        }
    }
}
