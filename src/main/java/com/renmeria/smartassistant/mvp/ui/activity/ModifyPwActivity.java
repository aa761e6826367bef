/*
 * Changes the password in two steps, both against the stored phone and token: getCode asks the
 * server to send a code to xr_userPhone, then submit sends the phone, that code and the new
 * password. Each request wraps its values in a map with an action name and a data map, and is
 * built with the stored token. It runs on an IO thread with results delivered on the main thread.
 * A successful change also replaces the stored password.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import java.util.HashMap;
import java.util.Map;

import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;

/**
 * 修改密码: a code sent to the user's phone (sendUpdatePswCode), then the new password (updatePsw),
 * which is also stored for the next automatic login.
 */
public class ModifyPwActivity extends BaseActivity<IPresenter> {
    private EditText code;
    private EditText password;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_modify_pw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        code = findViewById(R.id.et_pw_code);
        password = findViewById(R.id.et_pw_new);
        findViewById(R.id.tv_pw_get_code).setOnClickListener(v -> getCode());
        findViewById(R.id.tv_pw_submit).setOnClickListener(v -> submit());
    }

    /**
     * The code goes to the stored phone number, not to anything typed on this screen.
     */
    private void getCode() {
        Map<String, String> data = new HashMap<>();
        data.put("tel", ETSave.getInstance(this).get("xr_userPhone"));
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "sendUpdatePswCode");
        // The request body is an envelope of action plus data; the same map is passed to createReq
        // along with the token and used as the body.
        paramsMap.put("data", data);
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(this).get("token"), RxJavaRequestApi.class)
                .sendUpdatePswCode(MyRequestBody.create(paramsMap))
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(new RxJavaObserver<WrapperRspEntity>() {
                    @Override
                    public void onNext(WrapperRspEntity rsp) {
                        // Status 1 shows a fixed sent message; any other status shows the server's
                        // message.
                        ToastUtill.showToast(ModifyPwActivity.this, 1 == rsp.getStatus() ? "验证码已发送" : rsp.getMsg());
                    }
                });
    }

    private void submit() {
        String psw = password.getText().toString();
        // Both the code and the new password are required; the code is trimmed when sent, the
        // password is sent exactly as typed.
        if (TextUtils.isEmpty(code.getText()) || TextUtils.isEmpty(psw)) {
            ToastUtill.showToast(this, "请输入验证码和新密码");
            return;
        }
        Map<String, String> data = new HashMap<>();
        // The user name sent is the stored phone, so it must match the number the code was sent
        // to.
        data.put("userName", ETSave.getInstance(this).get("xr_userPhone"));
        data.put("code", code.getText().toString().trim());
        data.put("passWord", psw);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "updatePsw");
        paramsMap.put("data", data);
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(this).get("token"), RxJavaRequestApi.class)
                .updatePsw(MyRequestBody.create(paramsMap))
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(new RxJavaObserver<WrapperRspEntity>() {
                    @Override
                    public void onNext(WrapperRspEntity rsp) {
                        // Only status 1 replaces the stored password and closes the screen;
                        // otherwise the server's message is shown and the inputs stay for another
                        // try.
                        if (1 == rsp.getStatus()) {
                            ETSave.getInstance(ModifyPwActivity.this).put("password", psw);
                            ToastUtill.showToast(ModifyPwActivity.this, "密码修改成功");
                            finish();
                        } else {
                            ToastUtill.showToast(ModifyPwActivity.this, rsp.getMsg());
                        }
                    }
                });
    }
}
