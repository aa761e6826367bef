/*
 * Changes the user's phone number: the new number is checked with GetBackPWActivity.isMobile, sent
 * as userName through modifyUser, and stored under xr_userPhone when the server answers with
 * status 1. The screen then closes; any other status shows the server's message and stays open.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.UserBiz;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import java.util.HashMap;
import java.util.Map;

import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;

/**
 * 修改手机号: the new phone, which is also the login name, saved with modifyUser and stored as
 * xr_userPhone.
 */
public class ModifyPhoneActivity extends BaseActivity<IPresenter> {
    private EditText phone;

    /**
     * No injection is needed, because the request goes through the static UserBiz helper.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_modify_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = findViewById(R.id.et_new_phone);
        findViewById(R.id.tv_phone_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String newPhone = phone.getText().toString().trim();
        // The trimmed input must pass the same phone check used on the password recovery screen,
        // or nothing is sent.
        if (!GetBackPWActivity.isMobile(newPhone)) {
            ToastUtill.showToast(this, "请输入正确的手机号");
            return;
        }
        Map<String, String> data = new HashMap<>();
        // Only userName is sent, so the other profile values are not part of this request.
        data.put("userName", newPhone);
        UserBiz.modifyUser(this, data)
                .subscribe(new RxJavaObserver<WrapperRspEntity>() {
                    @Override
                    public void onNext(WrapperRspEntity rsp) {
                        if (1 == rsp.getStatus()) {
                            // Keeping xr_userPhone in step matters because the login screen and
                            // the password change read it.
                            ETSave.getInstance(ModifyPhoneActivity.this).put("xr_userPhone", newPhone);
                            finish();
                        } else {
                            ToastUtill.showToast(ModifyPhoneActivity.this, rsp.getMsg());
                        }
                    }
                });
    }
}
