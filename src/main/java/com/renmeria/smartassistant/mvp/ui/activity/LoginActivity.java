/*
 * Signs the user in with phone and password through LoginPresenter and a LoginCallback. On success
 * it stores the returned key code as the token, the nickname and avatar, and the phone and
 * password, then opens MainActivity and finishes. Loading is shown and hidden here around the call
 * rather than through the view contract's loading methods, which are empty.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerLoginComponent;
import com.renmeria.smartassistant.di.module.LoginModule;
import com.renmeria.smartassistant.di.module.entity.UserInfoBean;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.renmeria.smartassistant.mvp.contract.LoginContract;
import com.renmeria.smartassistant.mvp.presenter.LoginPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;

/**
 * 登录页: phone and password, logged in through LoginPresenter.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    private EditText phone;
    private EditText password;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = findViewById(R.id.et_login_phone);
        password = findViewById(R.id.et_login_psw);
        // The phone field starts from the last stored phone, so a returning user only types the
        // password.
        phone.setText(ETSave.getInstance(this).get("xr_userPhone"));
        findViewById(R.id.tv_login_btn).setOnClickListener(v -> login());
        findViewById(R.id.tv_login_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.tv_login_forget).setOnClickListener(v -> startActivity(new Intent(this, GetBackPWActivity.class)));
    }

    private void login() {
        String user = phone.getText().toString().trim();
        // The phone is trimmed but the password is taken exactly as typed, spaces included.
        String psw = password.getText().toString();
        // Either field empty stops the login with a toast before the loading indicator is shown.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(psw)) {
            ToastUtill.showToast(this, "请输入手机号和密码");
            return;
        }
        bsShowLoading();
        // Both callback branches hide the loading indicator first, so it never stays up after a
        // reply.
        mPresenter.login(user, psw, new LoginCallback() {
            @Override
            public void onSuccess(UserInfoBean info) {
                bsHideLoading();
                ETSave save = ETSave.getInstance(LoginActivity.this);
                // The returned key code is stored as "token", which other screens read for their
                // requests.
                save.put("token", info.getKeyCode());
                save.put("xr_userName", info.getNickName());
                save.put("xr_userAvatar", info.getImg());
                // The phone and password kept here are what ModifyPwActivity and
                // ModifyPhoneActivity later read or overwrite.
                save.put("xr_userPhone", user);
                save.put("password", psw);
                save.putBoolean("xr_isLogin", false);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                bsHideLoading();
                // The error's message is shown directly, so whatever text the callback's throwable
                // carries reaches the user.
                ToastUtill.showToast(LoginActivity.this, e.getMessage());
            }
        });
    }

    @Override
    public void updateVersion() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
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
