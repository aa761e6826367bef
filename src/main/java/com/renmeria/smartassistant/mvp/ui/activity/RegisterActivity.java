/*
 * Runs sign-up on one screen. Button clicks go to onClick, which starts the code request, the
 * picture pick or the registration. Each network step is a presenter call with an RxJavaObserver
 * whose callbacks toast the result. The fields carry state between steps: headUrl stays null until
 * an upload answers with status 1, and whatever it holds when the register button is tapped goes
 * into the request. A successful registration stores the phone and password, then login stores the
 * token, name and avatar before the success screen opens.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerRegisterComponent;
import com.renmeria.smartassistant.di.module.RegisterModule;
import com.renmeria.smartassistant.di.module.entity.RegisterReq;
import com.renmeria.smartassistant.di.module.entity.UserInfoBean;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.renmeria.smartassistant.mvp.contract.RegisterContract;
import com.renmeria.smartassistant.mvp.presenter.RegisterPresenter;
import com.renmeria.smartassistant.utils.PermissionUtils;
import com.renmeria.smartassistant.utils.PictureUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;


import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;

/**
 * 注册页: a code for the phone (regCode), an optional head picture (UploadFile), then the account
 * (reg); the new account is logged in and RegisterSuccessActivity opens.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {
    /**
     * Request code for the gallery pick; onActivityResult acts only on results that carry it.
     */
    private static final int PICK_HEAD = 1;
    private EditText phone;
    private EditText code;
    private EditText password;
    private ImageView head;
    private String headUrl;
    /**
     * Created in initData and handed out through getPermissions, so it is null until initData has
     * run.
     */
    private PermissionUtils.Permission permission;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerRegisterComponent.builder().appComponent(appComponent).registerModule(new RegisterModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are looked up by hand here rather than bound, so these fields stay null until
        // initData runs, and nothing before that may touch them.
        permission = new PermissionUtils.Permission(this);
        phone = findViewById(R.id.et_register_phone);
        code = findViewById(R.id.et_register_code);
        password = findViewById(R.id.et_register_psw);
        head = findViewById(R.id.iv_register_head);
        head.setOnClickListener(this);
        findViewById(R.id.tv_register_code_btn).setOnClickListener(this);
        findViewById(R.id.tv_register_btn).setOnClickListener(this);
    }

    @Override
    public PermissionUtils.Permission getPermissions() {
        return permission;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_register_head:
                // The picker launch is not started directly; it is passed to the presenter as an
                // action together with the storage-read permission.
                mPresenter.getPermission(() -> startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_HEAD), Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_register_code_btn:
                getCode();
                break;
            case R.id.tv_register_btn:
                register();
                break;
            default:
                break;
        }
    }

    private void getCode() {
        String tel = phone.getText().toString().trim();
        // Validates the trimmed number with GetBackPWActivity.isMobile before any request, so a
        // bad number only shows a toast.
        if (!GetBackPWActivity.isMobile(tel)) {
            ToastUtill.showToast(this, "请输入正确的手机号");
            return;
        }
        mPresenter.requestRegisterIdentityCode(tel, new RxJavaObserver<WrapperRspEntity<Object>>() {
            @Override
            public void onNext(WrapperRspEntity<Object> rsp) {
                // Status 1 means the code was sent; any other status shows the server's own
                // message instead.
                ToastUtill.showToast(RegisterActivity.this, 1 == rsp.getStatus() ? "验证码已发送" : rsp.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtill.showToast(RegisterActivity.this, "验证码发送失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back with a result code other than RESULT_OK, or with no data,
        // and is ignored, so headUrl keeps its earlier value.
        if (requestCode == PICK_HEAD && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadHead(data.getData());
        }
    }

    /**
     * The picture goes up as JPEG in base64; the address comes back in the "down" field of the
     * answer (UploadFile is typed like GetVersion) and is sent with the registration.
     */
    private void uploadHead(Uri uri) {
        Bitmap bitmap = PictureUtil.read(this, uri);
        if (bitmap == null) {
            ToastUtill.showToast(this, "图片读取失败");
            return;
        }
        // The preview is shown before the upload finishes. A picture can therefore be visible
        // while headUrl is still null, or still holds an earlier upload's address if this one
        // fails.
        head.setImageBitmap(bitmap);
        mPresenter.uploadHeadPic(PictureUtil.jpegBase64(bitmap, 80), new RxJavaObserver<WrapperRspEntity<VersionInfo>>() {
            @Override
            public void onNext(WrapperRspEntity<VersionInfo> rsp) {
                // headUrl is replaced only when the status is 1 and data is present; a failed
                // answer leaves the previous value in place.
                if (1 == rsp.getStatus() && rsp.getData() != null) {
                    headUrl = rsp.getData().getDown();
                } else {
                    ToastUtill.showToast(RegisterActivity.this, rsp.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtill.showToast(RegisterActivity.this, "头像上传失败");
            }
        });
    }

    private void register() {
        final String tel = phone.getText().toString().trim();
        // The password is taken as typed, without a trim, so leading or trailing spaces become
        // part of it; the phone and code are trimmed.
        final String psw = password.getText().toString();
        String identityCode = code.getText().toString().trim();
        // Checks run in the order phone, code, password and stop at the first failure with one
        // toast; the request is built only when all three pass.
        if (!GetBackPWActivity.isMobile(tel)) {
            ToastUtill.showToast(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(identityCode)) {
            ToastUtill.showToast(this, "请输入验证码");
        } else if (TextUtils.isEmpty(psw)) {
            ToastUtill.showToast(this, "请输入密码");
        } else {
            RegisterReq req = new RegisterReq();
            req.setUserName(tel);
            req.setPassWord(psw);
            req.setCode(identityCode);
            // headUrl can still be null here: when no picture was picked, when the upload failed,
            // or when it has not answered yet. The request then goes without an image.
            req.setImg(headUrl);
            // On success the loading view stays up through both registration and login. It is
            // hidden on each failure path, and finally in openSuccess.
            bsShowLoading();
            mPresenter.registerUser(req, new RxJavaObserver<WrapperRspEntity<Object>>() {
                @Override
                public void onNext(WrapperRspEntity<Object> rsp) {
                    if (1 == rsp.getStatus()) {
                        // Phone and password are stored before login is tried, so they stay saved
                        // even if the login fails.
                        ETSave.getInstance(RegisterActivity.this).put("xr_userPhone", tel);
                        ETSave.getInstance(RegisterActivity.this).put("password", psw);
                        login(tel, psw);
                    } else {
                        bsHideLoading();
                        ToastUtill.showToast(RegisterActivity.this, rsp.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    bsHideLoading();
                    ToastUtill.showToast(RegisterActivity.this, "注册失败");
                }
            });
        }
    }

    /**
     * Logs the new account in to keep its token, name and avatar; RegisterSuccessActivity opens
     * either way and logs in again from the stored phone and password.
     */
    private void login(String tel, String psw) {
        mPresenter.login(tel, psw, new LoginCallback() {
            @Override
            public void onSuccess(UserInfoBean info) {
                ETSave save = ETSave.getInstance(RegisterActivity.this);
                save.put("token", info.getKeyCode());
                save.put("xr_userName", info.getNickName());
                save.put("xr_userAvatar", info.getImg());
                openSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // After a failed login, this screen writes no token, name or avatar to ETSave.
                openSuccess();
            }
        });
    }

    private void openSuccess() {
        bsHideLoading();
        // finish removes the sign-up screen from the back stack, so pressing back on the success
        // screen does not return to the filled-in form.
        startActivity(new Intent(this, RegisterSuccessActivity.class));
        finish();
    }

    /**
     * This screen shows loading with bsShowLoading and bsHideLoading; these contract hooks do
     * nothing.
     */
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
