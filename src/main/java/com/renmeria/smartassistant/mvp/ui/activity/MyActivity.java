/*
 * Shows the signed-in user's profile and sends taps to the account, device, help and update
 * screens. Name, phone and avatar come from values kept in ETSave and are reloaded in onStart. The
 * version row depends on the presenter's answer: init asks for the version, updateVersion reveals
 * the badge, and a later tap on the update row reads that badge to choose between the download
 * dialog and a toast. Accepting the dialog starts UpdateService with the download address.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmeria.netlib.retrofit.global.NetGlobal;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerLoginComponent;
import com.renmeria.smartassistant.di.module.LoginModule;
import com.renmeria.smartassistant.mvp.contract.LoginContract;
import com.renmeria.smartassistant.mvp.presenter.LoginPresenter;
import com.renmeria.smartassistant.service.UpdateService;
import com.renmeria.smartassistant.utils.APKVersionCodeUtils;
import com.renmeria.smartassistant.utils.Log;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;

/**
 * Profile screen. It reuses the login presenter only to ask for the latest app version, and the
 * answer comes back through updateVersion.
 */
public class MyActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the login component with this activity as the presenter's view and injects
        // mPresenter; init calls the presenter, so it relies on this having run before initData.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_my;
    }
    /**
     * Views bound by id from the layout that initView returns; onStart and the click handler read
     * them, so they must be bound before either runs.
     */
    @BindView(R.id.new_version_iv)
    ImageView newVersionIv;
    @BindView(R.id.avatar_riv)
    RoundedImageView avatarRiv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.version_tv)
    TextView versionTv ;
    @Override
    public void initData(Bundle savedInstanceState) {
        init();
    }
    @Override
    public void showLoading() {
        bsShowLoading();
    }
    @Override
    public void hideLoading() {
        bsHideLoading();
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

    private void init() {

        mPresenter.getVersion();

        // Shows the installed version name, read once when the data is set up.
        versionTv.setText("" + APKVersionCodeUtils.getVerName(this));

        findViewById(R.id.rl_problem_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyActivity.this,ProblemActivity.class));
            }
        });
    }


    /**
     * Runs each time the screen becomes visible, so values saved elsewhere, such as those
     * RegisterSuccessActivity stores after logging in, appear without recreating the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String username = ETSave.getInstance(this).get("xr_userName");
        String url = ETSave.getInstance(this).get("xr_userAvatar");
        String phone = ETSave.getInstance(this).get("xr_userPhone");
        // An empty or missing value leaves whatever the layout already shows, rather than blanking
        // the field.
        if(!TextUtils.isEmpty(username)){
            nameTv.setText(username);
        }
        if(!TextUtils.isEmpty(phone)){
            phoneTv.setText(phone);
        }
        if(!TextUtils.isEmpty(url)){
            // Picasso fetches the avatar from the saved URL and fills the rounded image view when
            // the load completes.
            Picasso.with(this).load(url).into(avatarRiv);
        }
    }
    /**
     * The neutral button has no listener, so it only dismisses the dialog; the negative button,
     * labelled by sure, starts the download.
     */
    private void showUpdate(String title , String sure ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(title)
                .setNeutralButton("取消", null)
                .setNegativeButton(sure, new DialogInterface.OnClickListener() {//点击软件更新下载更新
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtill.showToast(getApplicationContext(), "开始下载新版本");
                        Intent intent = new Intent(MyActivity.this, UpdateService.class);//启动更新服务
                        // UpdateService receives the address under the download_url key, and this
                        // button is the only place in the class that starts the service.
                        intent.putExtra("download_url", NetGlobal.DOWN_URL);
                        startService(intent);
                    }


                });
        builder.create().show();
    }
    /**
     * One handler serves every listed id; an id given here without a matching case would fall to
     * the default log.
     */
    @OnClick({R.id.modify_user,R.id.device_rl,R.id.rl_modify_pw, R.id.rl_modify_phone, R.id.rl_problem_my, R.id.rl_updata_version, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.modify_user:
                startActivity(new Intent(this,EditUserActivity.class));
                break;
            case R.id.device_rl:
                Intent intent = new Intent(this, RoomActivity.class);
                intent.putExtra("toSet",true);
                intent.putExtra("isDNSCalled",true);
                startActivity(intent);
                break;
            case R.id.rl_modify_pw:
                startActivity(new Intent(this, ModifyPwActivity.class));
                break;
            case R.id.rl_modify_phone:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.rl_problem_my:
                Log.e(TAG, "rl_problem");
                startActivity(new Intent(this,ProblemActivity.class));
                break;
            case R.id.rl_updata_version:
                // The badge's visibility is the only record of a newer version. Until
                // updateVersion runs, this branch always reports that no new version exists.
                if (newVersionIv.getVisibility() == View.VISIBLE) {
                    showUpdate("检测到新版本","下载");
                } else {
                    ToastUtill.showToast(this, "暂无新版本");
                }

                break;
            default:
                Log.e(TAG, "default");
                break;
        }
    }

    @Override
    public void updateVersion() {
        // Only ever sets the badge visible, and nothing in this class hides it, so once a newer
        // version is reported every later tap on the update row offers the download.
        newVersionIv.setVisibility(View.VISIBLE);
    }
}
