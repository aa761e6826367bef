/*
 * Edits the user's profile: the nickname field and avatar start from the values stored in ETSave.
 * Picking an image from the gallery reads it, sends it as base64 JPEG and shows the returned image
 * URL. Save sends the nickname and the current avatar URL with modifyUser and, on success, writes
 * both back to ETSave and closes. The img field is shared by the picker, the upload callback and
 * save, so the URL saved is whichever was loaded or uploaded last.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.biz.UserBiz;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.model.RegisterModel;
import com.renmeria.smartassistant.utils.PictureUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;

/**
 * 编辑资料: the nickname, and an avatar picked from the gallery and uploaded; saved with modifyUser
 * and stored as xr_userName / xr_userAvatar for the profile screens.
 */
public class EditUserActivity extends BaseActivity<IPresenter> {
    /**
     * Request code that marks results coming back from the gallery picker in onActivityResult.
     */
    private static final int PICK_AVATAR = 1;
    private EditText name;
    private ImageView avatar;
    /**
     * Current avatar URL: starts as the stored value, is replaced after each successful upload,
     * and is sent as is on save.
     */
    private String img;
    /** Uploads the picked avatar (UploadFile). */
    private RegisterModel pictures;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the model directly from the app component's repository manager, gson and
        // application instead of through a presenter.
        pictures = new RegisterModel(appComponent.repositoryManager(), appComponent.gson(), appComponent.application());
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_edit_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        name = findViewById(R.id.et_edit_name);
        avatar = findViewById(R.id.iv_edit_avatar);
        name.setText(ETSave.getInstance(this).get("xr_userName"));
        img = ETSave.getInstance(this).get("xr_userAvatar");
        // Loading is skipped when no avatar is stored, leaving the layout's default image in
        // place.
        if (!TextUtils.isEmpty(img)) {
            Picasso.with(this).load(img).into(avatar);
        }
        // Any content provider that returns an image can answer; the result arrives in
        // onActivityResult with PICK_AVATAR.
        avatar.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR));
        findViewById(R.id.tv_edit_save).setOnClickListener(v -> save());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker or a result without data leaves the avatar unchanged.
        if (requestCode == PICK_AVATAR && resultCode == RESULT_OK && data != null) {
            upload(data.getData());
        }
    }

    private void upload(Uri uri) {
        // A bitmap that cannot be read stops here with a toast, before any upload is made.
        Bitmap bitmap = PictureUtil.read(this, uri);
        if (bitmap == null) {
            ToastUtill.showToast(this, "图片读取失败");
            return;
        }
        // The image is compressed to JPEG at quality 90 and sent as base64; the response is typed
        // with VersionInfo, whose download URL field carries the uploaded image's address.
        pictures.uploadHeadPic(PictureUtil.jpegBase64(bitmap, 90), new RxJavaObserver<WrapperRspEntity<VersionInfo>>() {
            @Override
            public void onNext(WrapperRspEntity<VersionInfo> rsp) {
                // Status 1 means success; only then does img change, so a failed upload keeps the
                // previous avatar for save.
                if (1 == rsp.getStatus() && rsp.getData() != null) {
                    img = rsp.getData().getDown();
                    Picasso.with(EditUserActivity.this).load(img).into(avatar);
                } else {
                    ToastUtill.showToast(EditUserActivity.this, rsp.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtill.showToast(EditUserActivity.this, "上传失败");
            }
        });
    }

    /**
     * Checks the nickname, sends it with the current img, and stores both locally only after the
     * server reports status 1.
     */
    private void save() {
        String nickName = name.getText().toString().trim();
        // A blank nickname is rejected before any request; the trimmed text is what gets saved.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtill.showToast(this, "请输入昵称");
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("nickName", nickName);
        data.put("img", img);
        UserBiz.modifyUser(this, data)
                .subscribe(new RxJavaObserver<WrapperRspEntity>() {
                    @Override
                    public void onNext(WrapperRspEntity rsp) {
                        if (1 == rsp.getStatus()) {
                            // The stored xr_userName and xr_userAvatar are updated only on status
                            // 1, so a failed save leaves the stored profile untouched.
                            ETSave.getInstance(EditUserActivity.this).put("xr_userName", nickName);
                            ETSave.getInstance(EditUserActivity.this).put("xr_userAvatar", img);
                            finish();
                        } else {
                            ToastUtill.showToast(EditUserActivity.this, rsp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtill.showToast(EditUserActivity.this, "保存失败");
                    }
                });
    }
}
