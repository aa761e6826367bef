/*
 * Screen for creating or editing a scene: a name, an icon picked from a grid, a list of
 * remote-control commands and an optional timer. initData reads the intent extras and builds both
 * lists, and in edit mode asks the presenter for the scene's detail to fill the commands, icon and
 * timer. Commands are added or replaced by starting the remote screen for a result and turning the
 * returned extras into list rows, while deleted rows are kept aside with negated ids. Saving
 * checks the name and command count, then calls the presenter's add or update and reports success
 * back to the caller.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneCtrlBean;
import com.renmeria.smartassistant.bean.SceneIconBean;
import com.renmeria.smartassistant.bean.ScheduledTaskBean;
import com.renmeria.smartassistant.di.component.DaggerAddSceneComponent;
import com.renmeria.smartassistant.di.module.AddSceneModule;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.AddSceneContract;
import com.renmeria.smartassistant.mvp.presenter.AddScenePresenter;
import com.renmeria.smartassistant.mvp.ui.adapter.SceneCtrlAdapter;
import com.renmeria.smartassistant.mvp.ui.adapter.SceneIconAdapter;
import com.renmeria.smartassistant.mvp.ui.adapter.SceneListViewAdapter;
import com.renmeria.smartassistant.mvp.ui.widget.DefaultLimitEditTextView;
import com.renmeria.smartassistant.mvp.ui.widget.SceneTimerDialog;
import com.renmeria.newremotecodeconfig.AirCalculate;
import com.renmeria.smartassistant.utils.Constant.SceneIconRelate;
import com.renmeria.smartassistant.utils.Log;
import com.renmeria.smartassistant.utils.StringUtils;
import et.song.utils.ToastUtill;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class AddSceneActivity extends BaseActivity<AddScenePresenter>
        implements AddSceneContract.View, SceneTimerDialog.OnSceneTimerDialogListener {
    private static final int SKIP_TO_ADD_CTRL = 0x234;
    private static final int SKIP_TO_ADD_CTRL_FOR_EDIT = 0x235;
    /**
     * onActivityResult appends a new command for SKIP_TO_REMOTE and replaces an existing one for
     * SKIP_TO_REMOTE_EDIT.
     */
    private static final int SKIP_TO_REMOTE = 0x1234;
    private static final int SKIP_TO_REMOTE_EDIT = 0x1235;

    @BindView(R.id.title_middle_tv)
    public TextView barText;
    @BindView(R.id.title_right_tv)
    public TextView barRight;
    @BindView(R.id.rv_scene_icon_list)
    public RecyclerView rvSceneIconList;
    @BindView(R.id.rv_scene_ctrl_list)
    public RecyclerView rvSceneCtrlList;
    @BindView(R.id.rl_add_remote)
    public RelativeLayout addRemote;
    @BindView(R.id.ll_show_ctrl_list)
    public LinearLayout showCtrlList;
    @BindView(R.id.icon_timer_arrow)
    public ImageView iconTimerArrow;
    @BindView(R.id.timer_content)
    public TextView timerContent;
    @BindView(R.id.timer_root)
    public View vTimerRoot;
    @BindView(R.id.ll_root)
    public LinearLayout rootView;
    @BindView(R.id.et_scene_name)
    public DefaultLimitEditTextView sceneName;

    private SceneIconAdapter iconAdapter;
    private SceneCtrlAdapter mCtrlAdapter;
    /**
     * Rows removed while editing, each holding its negated id. Only the update request sends them,
     * after the remaining rows.
     */
    private List<SceneCtrlBean> deleteList = new ArrayList<>();
    private int scenePosition = 0;
    /**
     * Set from the "modify" extra in initBar. initViews and initCtrlRecyclerView read it, so
     * initBar has to run before them.
     */
    private boolean isModify;
    /**
     * Never null after initViews, which creates an empty scene when there is no "scene" extra and
     * gives it an empty ScheduledTaskBean when it has none. Later getScheduledTask() calls rely on
     * this.
     */
    private SceneBean mScene;
    /**
     * Backs the icon grid, so index i here is position i in iconAdapter. The detail response
     * relies on this to select a loaded icon with click(i).
     */
    private List<SceneIconBean> sceneIconBean;
    /**
     * Whether the timer is on. It is set by the dialog callback or by a non-empty loaded time, and
     * cleared by the arrow. When it is false, saveScene sends a task whose time is null.
     */
    private boolean isTimerTriggerFlag = false;
    /**
     * Icon key sent on save. It starts as the first default icon's key, then follows user taps or
     * the icon loaded in edit mode.
     */
    private String iconName;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAddSceneComponent
                .builder()
                .appComponent(appComponent)
                .addSceneModule(new AddSceneModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_add_scene;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.titleBar(R.id.toolbar).init();//状态栏字体是深色，不写默认为亮色
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters. initBar fills isModify, initViews creates mScene, and
        // initIconRecyclerView fills sceneIconBean and iconAdapter, all before
        // initCtrlRecyclerView may start the detail request that reads them.
        initBar();
        initViews();
        initIconRecyclerView();
        initCtrlRecyclerView();
    }

    /**
     * Fetches the stored scene's detail and fills the command list, selected icon and timer from
     * it. Only initCtrlRecyclerView calls it, and only in edit mode.
     */
    private void initCtrlData() {
        bsShowLoading();
        mPresenter.acquireSceneDetailMsg(mScene, new RxJavaObserver<WrapperRspEntity<SceneBean>>() {
            @Override
            public void onNext(WrapperRspEntity<SceneBean> response) {
                // A null presenter is taken to mean the screen is gone, so the response is dropped
                // without touching any views.
                if (mPresenter == null) return;
                bsHideLoading();
                SceneBean resSceneBean = response.getData();
                // With no data, the loading indicator is already hidden and nothing else changes.
                if (resSceneBean == null) return;
                if (resSceneBean.getItem() != null) {
                    // Replaces the empty list that initCtrlRecyclerView installed.
                    mCtrlAdapter.setDatas(response.getData().getItem());
                    if (isModify) {
                        // Scans every default icon and clicks the index whose key equals the
                        // scene's icon. If none matches, the first default stays selected and
                        // iconName keeps its key.
                        for (int i = 0; i < sceneIconBean.size(); i++) {
                            if (sceneIconBean.get(i).getIconKey().equals(resSceneBean.getIcon())) {
                                iconAdapter.click(i);
                                iconName = resSceneBean.getIcon();
                            }
                        }
                    }
                    // The list is only revealed when at least one command arrived; otherwise it
                    // keeps the layout's visibility.
                    if (mCtrlAdapter.getItemCount() != 0) {
                        showCtrlList.setVisibility(View.VISIBLE);
                    }
                }
                if (resSceneBean.getScheduledTask() != null) {
                    // Copied onto mScene so that showTimerContent, the timer dialog and saveScene
                    // all read the loaded timer.
                    mScene.setScheduledTask(resSceneBean.getScheduledTask());
                    showTimerContent();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mPresenter == null) return;
                bsHideLoading();
                // Failure is only logged. The command list stays empty and the user gets no
                // message.
                Log.i(TAG, "获取场景详情失败： " + e.getMessage());
            }
        });
    }

    private void initCtrlRecyclerView() {
        List<SceneCtrlBean> list = new ArrayList<>();
        rvSceneCtrlList.setHasFixedSize(true);
        rvSceneCtrlList.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvSceneCtrlList.setLayoutManager(layoutManage);
        // The adapter is created with sceneCtrlItemClick, so its rows call back into the delete
        // and edit handlers below.
        mCtrlAdapter = new SceneCtrlAdapter(new ArrayList<>(), sceneCtrlItemClick);
        rvSceneCtrlList.setAdapter(mCtrlAdapter);
        mCtrlAdapter.setDatas(list);
        // mScene is never null here after initViews, so in practice isModify alone decides whether
        // the detail is fetched.
        if (isModify && mScene != null) {
            initCtrlData();
        }
        // The list was just set empty and the detail arrives later, so revealing loaded commands
        // happens in initCtrlData's callback instead.
        if (mCtrlAdapter.getItemCount() > 0) {
            showCtrlList.setVisibility(View.VISIBLE);
        }
    }

    private void initIconRecyclerView() {
        rvSceneIconList.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);//分割线
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_scene_icon_list);
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
        }
        // createByDefaultIcon also sets iconName to the first key, so a new scene saves with that
        // icon unless another one is tapped.
        sceneIconBean = createByDefaultIcon();
        iconAdapter = new SceneIconAdapter(sceneIconBean);
        // The column count equals the icon count, which puts every icon in a single row.
        rvSceneIconList.setLayoutManager(new GridLayoutManager(this, sceneIconBean.size(), GridLayoutManager.VERTICAL, false));
        rvSceneIconList.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener<SceneIconBean>() {
            @Override
            public void onItemClick(View view, int viewType, SceneIconBean data, int position) {
                iconAdapter.click(position);
                SceneIconRelate.getSceneIcon(data.getIconKey());
                // The tapped icon's key becomes the one sent by saveScene.
                iconName = data.getIconKey();
            }
        });
    }

    private void initViews() {
        // Defaults to 0 when the caller gives no position.
        scenePosition = getIntent().getIntExtra("scene_position", 0);
        mScene = (SceneBean) getIntent().getSerializableExtra("scene");
        if (mScene == null) {
            mScene = new SceneBean();
        }
        // Guarantees a timer object, so showTimerContent and showTimerSelect can read it without
        // null checks.
        if (mScene.getScheduledTask() == null) {
            mScene.setScheduledTask(new ScheduledTaskBean());
        }
        sceneName.setHideSoftListenerEnable(this);

        if (isModify) {//如果是编辑场景则直接显示时间
            showTimerContent();
            sceneName.setText(mScene.getTitle());
            SceneIconRelate.getSceneIcon(mScene.getIcon());
        }
        // Puts the cursor at the end of the name; for a new scene the text is empty and the cursor
        // sits at 0.
        Selection.setSelection(sceneName.getText(), sceneName.getText().toString().length());
    }

    private void initBar() {
        barText.setText("添加场景");
        barText.setVisibility(View.VISIBLE);
        barText.setTextColor(Color.BLACK);
        barRight.setText("保存");
        barRight.setTextColor(Color.BLACK);
        barRight.setVisibility(View.VISIBLE);
        // Read here, before initViews runs. A new scene keeps the soft keyboard hidden when the
        // screen opens, while editing changes only the title.
        isModify = getIntent().getBooleanExtra("modify", false);
        if (isModify) {
            barText.setText("编辑场景");
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Empty on purpose; this screen shows progress with bsShowLoading and bsHideLoading instead.
     */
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
        //关闭页面
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("success", false);
        // The caller gets an OK result with success=false rather than a cancel.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data and lack a true "doNothing" extra change anything.
        // Missing extras default to -1 for areaId and 0 for the ids and type.
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean doNothing = data.getBooleanExtra("doNothing", false);
            if (!doNothing) {
                long areaId = data.getLongExtra("areaId", -1L);
                String command = data.getStringExtra("command");
                String commandName = data.getStringExtra("commandName");
                String placeName = data.getStringExtra("PlaceName");
                String deviceName = data.getStringExtra("deviceName");
                String keyName = data.getStringExtra("keyName");
                int remoteControlId = data.getIntExtra("remoteControlId", 0);
                int remoteControlType = data.getIntExtra("remoteControlType", 0);
                Log.e("remoteControlType", remoteControlType + "   qqqqq");
                boolean isAddAir = data.getBooleanExtra("isAddAir", false);
                // For air conditioner commands, keyName is replaced by a summary built from the
                // AirCalculate state. c_onoff 1 gives the off text; otherwise the text is built
                // from the mode, temperature, wind speed and wind direction. For example, mode 1,
                // temp 10, wind 2 and direction 0 give "开 制冷 26℃ 风速:风速2 风向：自动".
                if (isAddAir) {
                    AirCalculate airCalculate = (AirCalculate) data.getSerializableExtra("airCalculate");
                    if (airCalculate == null) {
                        keyName = "获取空调状态失败";
                    } else {
                        int c_onoff = airCalculate.getC_onoff();
                        if (c_onoff == 1) {
                            keyName = "关";
                        } else {
                            keyName = "开 ";
                            // A mode, wind or direction value outside the listed cases adds
                            // nothing, leaving only the fixed labels around it.
                            switch (airCalculate.getC_mode()) {
                                case 0:
                                    keyName += "自动";
                                    break;
                                case 1:
                                    keyName += "制冷";
                                    break;
                                case 2:
                                    keyName += "除湿";
                                    break;
                                case 3:
                                    keyName += "送风";
                                    break;
                                case 4:
                                    keyName += "制热";
                                    break;
                            }
                            // The temperature is stored as an offset from 16, so c_temp 10 shows
                            // as 26℃.
                            keyName += " " + (airCalculate.getC_temp() + 16) + "℃ 风速:";
                            switch (airCalculate.getC_wind()) {
                                case 0:
                                    keyName += "自动";
                                    break;
                                case 1:
                                    keyName += "风速1";
                                    break;
                                case 2:
                                    keyName += "风速2";
                                    break;
                                case 3:
                                    keyName += "风速3";
                                    break;
                            }
                            keyName += " 风向：";
                            switch (airCalculate.getC_winddir()) {
                                case 0:
                                    keyName += "自动";
                                    break;
                                case 1:
                                    keyName += "风向1";
                                    break;
                                case 2:
                                    keyName += "风向2";
                                    break;
                                case 3:
                                    keyName += "风向3";
                                    break;
                                case 4:
                                    keyName += "风向4";
                                    break;
                            }
                        }
                    }
                }
                if (requestCode == SKIP_TO_REMOTE) {
                    showCtrlList.setVisibility(View.VISIBLE);
                    // keyName is passed both as the row title and as its key name.
                    SceneCtrlBean ctrl = new SceneCtrlBean(keyName, 1, areaId, remoteControlId, remoteControlType, command, placeName, deviceName, keyName);
                    // Id 0 marks a row that was never saved; the delete handler drops such rows
                    // instead of queuing them for the server.
                    ctrl.setId(0L);
                    mCtrlAdapter.addData(ctrl);
                    // Scrolls to the new last row, for example index 2 when the list now holds 3
                    // commands.
                    rvSceneCtrlList.smoothScrollToPosition(mCtrlAdapter.getItemCount() - 1);
                }
                if (requestCode == SKIP_TO_REMOTE_EDIT) {
                    // The row index comes from the result's extras, not from the request;
                    // sceneCtrlAction sends it along when it starts the remote screen.
                    int position = data.getIntExtra("position", -1);
                    mCtrlAdapter.changeCommand(position, command, keyName, placeName, areaId, remoteControlId, remoteControlType);
                    ToastUtill.showToast(this, "恭喜您完成“" + mCtrlAdapter.getItem(position).getTitle() + "”的指令的修改！");
                }
            }
        }
    }

    /**
     * Handlers for the command list rows. Delete asks for confirmation first, and action opens the
     * remote screen to replace the command at that row.
     */
    private SceneCtrlAdapter.SceneCtrlItemClick sceneCtrlItemClick = new SceneCtrlAdapter.SceneCtrlItemClick() {

        @Override
        public void sceneCtrlDelete(View v, int position) {
            new AlertDialog.Builder(AddSceneActivity.this, R.style.RoundAlertDialog)
                    .setMessage(R.string.dialog_tip_delete_scene_task)
                    .setPositiveButton("确定", (dialog, which) -> {
                        // Runs only after the user confirms, and uses the position captured when
                        // the row's delete was tapped.
                        SceneCtrlBean delete = mCtrlAdapter.delData(position);
                        // A deleted control is kept with its id negated, for example 42 becomes
                        // -42, and is sent with the update so the server can tell deletions from
                        // kept controls. A control not yet saved (id 0) is simply dropped.
                        delete.setId(-1L * delete.getId());
                        if (delete.getId() != 0) deleteList.add(delete);
                        if (mCtrlAdapter.getItemCount() == 0) {
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }

        @Override
        public void sceneCtrlAction(View v, int position) {
            //跳转到遥控器页面，对该条指令做编辑
            Intent i = new Intent(AddSceneActivity.this, AddRemoteActivity.class);
            i.putExtra("position", position);
            startActivityForResult(i, SKIP_TO_REMOTE_EDIT);
        }
    };

    @Override
    public void setTimerData(ScheduledTaskBean scheduledTask) {
        isTimerTriggerFlag = true;
        iconTimerArrow.setImageResource(R.drawable.btn_on);
        mScene.setScheduledTask(scheduledTask);
        showTimerContent();
    }

    @OnClick({R.id.icon_timer_arrow, R.id.rl_add_remote, R.id.title_left_ll, R.id.title_right_tv, R.id.add_scene_remote_tv, R.id.timer_root})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_timer_arrow:
                // When the timer is on, the arrow turns it off and clears the text, but the task
                // stays on mScene until saveScene replaces it. When it is off, the arrow only
                // opens the dialog, and the timer turns on once the dialog reports back through
                // setTimerData.
                if (isTimerTriggerFlag) {
                    isTimerTriggerFlag = false;
                    iconTimerArrow.setImageResource(R.drawable.btn_off);
                    timerContent.setText("");
                } else
                    showTimerSelect();
                break;
            case R.id.timer_root:
                showTimerSelect();
                break;
            case R.id.rl_add_remote:
            case R.id.add_scene_remote_tv:
                addRemote();
                break;
            case R.id.title_left_ll:
                // Takes the same path as the system back key, so the caller gets success=false.
                onBackPressed();
                break;
            case R.id.title_right_tv:
                saveScene();
                break;
        }
    }

    /**
     * Trims the name. An empty name, or a list with no commands, stops with a toast before any
     * request is made.
     */
    private void saveScene() {
        String sName = sceneName.getText().toString().trim();
        if (TextUtils.isEmpty(sName)) {
            ToastUtill.showToast(this, "场景名称不能为空");
            return;
        }

        if (mCtrlAdapter.getItemCount() == 0) {
            ToastUtill.showToast(this, "至少要有一个控制");
            return;
        }
        //处理数据保存
        bsShowLoading();
        String icon = iconName;
        if (!isTimerTriggerFlag) {//如果未开启定时，则将相关数据置为null
            // Replaces the whole task with a fresh one, so any days chosen earlier are dropped
            // along with the time.
            ScheduledTaskBean scheduledTaskBean = new ScheduledTaskBean();
            scheduledTaskBean.setTime(null);
            mScene.setScheduledTask(scheduledTaskBean);
        }
        if (isModify) {
            // Sends the current rows followed by the deleted rows with negated ids. The scene is
            // identified by mScene's id and flag.
            List<SceneCtrlBean> updateData = new ArrayList<>();
            updateData.addAll(mCtrlAdapter.getInfos());
            updateData.addAll(deleteList);
            mPresenter.updateScene(icon, sName, mScene.getId(), updateData, mScene.getScheduledTask(), mScene.getFlag(), new RxJavaObserver<WrapperRspEntity<Object>>() {
                @Override
                public void onNext(WrapperRspEntity<Object> objectWrapperRspEntity) {
                    if (mPresenter == null) return;
                    bsHideLoading();
                    Log.i(TAG, "更新成功");
                    Intent intent = new Intent();
                    intent.putExtra("success", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mPresenter == null) return;
                    bsHideLoading();
                    Log.i(TAG, "更新失败： " + e.getMessage());
                    ToastUtill.showToast(AddSceneActivity.this, "更新失败");
                }
            });
        } else {
            mPresenter.addScene(icon, sName, mCtrlAdapter.getInfos(), mScene.getScheduledTask(), new RxJavaObserver<WrapperRspEntity<Object>>() {
                @Override
                public void onNext(WrapperRspEntity<Object> objectWrapperRspEntity) {
                    if (mPresenter == null) return;
                    bsHideLoading();
                    // Status 1 counts as success here; any other status shows the server's message
                    // and keeps the screen open for another try.
                    if (1 == objectWrapperRspEntity.getStatus()) {
                        Log.i(TAG, "添加场景成功");
                        Intent intent = new Intent();
                        intent.putExtra("success", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtill.showToast(AddSceneActivity.this, objectWrapperRspEntity.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mPresenter == null) return;
                    bsHideLoading();
                    Log.i(TAG, "添加场景失败： " + e.getMessage());
                    ToastUtill.showToast(AddSceneActivity.this, "添加场景失败");
                }
            });
        }
    }

    private void addRemote() {
        Intent intent = new Intent(this, AddRemoteActivity.class);
        startActivityForResult(intent, SKIP_TO_REMOTE);
    }

    private void showTimerSelect() {
        // The dialog gets the current task and the edit flag, and reports its choice through
        // setTimerData.
        SceneTimerDialog sceneTimerDialog = SceneTimerDialog.newInstance(mScene.getScheduledTask(), isModify);
        sceneTimerDialog.show(getSupportFragmentManager(), "scene_dialog");
    }

    /**
     * Builds the timer summary as days, a space, then time. An 8-character time is cut to its
     * first 5, so "07:30:00" shows as "07:30". A non-empty time also turns the timer on, and a day
     * text of "--" is shown as empty.
     */
    private void showTimerContent() {
        String time = mScene.getScheduledTask().getTime();
        if (time != null && time.length() == 8)
            time = time.substring(0, 5);
        if (StringUtils.isEmpty(time)) {
            time = "";
        } else {//当读到非空时间时则进行如下设置
            isTimerTriggerFlag = true;
            iconTimerArrow.setImageResource(R.drawable.btn_on);
        }
        String days = SceneListViewAdapter.getDayShowText(mScene.getScheduledTask().getDay());
        if (days != null && days.equals("--"))
            days = "";
        timerContent.setText(days + " " + time);
    }

    /**
     * Builds one icon bean per key of SCENE_SELECTED_ICONS_GREY, in that map's iteration order.
     * The first bean is marked selected and its key is stored in iconName. An empty map would make
     * get(0) throw.
     */
    private List<SceneIconBean> createByDefaultIcon() {
        List<SceneIconBean> beans = new ArrayList<>();
        for (String key : SceneIconRelate.SCENE_SELECTED_ICONS_GREY.keySet()) {
            beans.add(new SceneIconBean(key));
        }
        //第一个为默认选中
        beans.get(0).setSelected(true);
        iconName=beans.get(0).getIconKey();
        return beans;
    }
}
