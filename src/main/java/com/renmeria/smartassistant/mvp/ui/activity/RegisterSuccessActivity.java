/*
 * Follows a successful registration: tapping the experience view logs in with the phone number and
 * password already held in ETSave. On success it stores the returned token, nickname and avatar
 * under the keys MyActivity reads, opens MainActivity and finishes. On failure it shows a toast
 * and falls back to LoginActivity, also finishing, so back never returns here.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerLoginComponent;
import com.renmeria.smartassistant.di.module.LoginModule;
import com.renmeria.smartassistant.di.module.entity.UserInfoBean;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.renmeria.smartassistant.mvp.contract.LoginContract;
import com.renmeria.smartassistant.mvp.presenter.LoginPresenter;
import com.renmeria.smartassistant.utils.Log;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;

public class RegisterSuccessActivity extends BaseActivity<LoginPresenter> implements LoginContract.View{
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_register_success;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Found by id rather than bound with ButterKnife, so experience stays null until initData
        // runs.
        experience = findViewById(R.id.tv_experience);
        experience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String name = ETSave.getInstance(this).get("xr_userPhone");
        String pw = ETSave.getInstance(this).get("password");
        // The spinner is raised before the request and lowered first thing in both callbacks, so
        // it is cleared whichever way the login ends.
        bsShowLoading();
        mPresenter.login(name,pw, new LoginCallback() {
            @Override
            public void onSuccess(UserInfoBean info) {
                bsHideLoading();
                Log.e(TAG, "自动登陆成功:   ");
                // The token comes from the key code of the returned user info; the stored phone is
                // left as it was.
                ETSave.getInstance(RegisterSuccessActivity.this).put("token",info.getKeyCode());
                ETSave.getInstance(RegisterSuccessActivity.this).put("xr_userName",info.getNickName());
                ETSave.getInstance(RegisterSuccessActivity.this).put("xr_userAvatar",info.getImg());
                Intent intent = new Intent(RegisterSuccessActivity.this,MainActivity.class);
                RegisterSuccessActivity.this.startActivity(intent);
                RegisterSuccessActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                bsHideLoading();
                ToastUtill.showToast(RegisterSuccessActivity.this,"自动登录失败");
                Intent i =new Intent(RegisterSuccessActivity.this,LoginActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void updateVersion() {

    }

    /**
     * Loading is driven directly by bsShowLoading and bsHideLoading in login, so these view
     * callbacks leave the screen unchanged.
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

    /**
     * Public and assigned in initData; holds the view whose click starts the automatic login.
     */
    public TextView experience;
}
