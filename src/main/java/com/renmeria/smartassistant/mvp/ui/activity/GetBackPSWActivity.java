/*
 * Password-reset screen: the user types a new password twice, and when both match it is sent to
 * the server with the phone number from the launching intent. Dagger injects the presenter in
 * setupActivityComponent. initData then reads the phone and wires the action bar and listeners.
 * One shared TextWatcher enables the complete button only while both fields hold text, and each
 * eye icon toggles its own field between hidden and visible. The request runs on an io thread with
 * results handled on the main thread, where success clears the saved password and closes the
 * screen.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerGetBackPSWComponent;
import com.renmeria.smartassistant.di.module.GetBackPSWModule;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.GetBackPSWContract;
import com.renmeria.smartassistant.mvp.presenter.GetBackPSWPresenter;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import com.renmeria.smartassistant.utils.StringUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import et.song.etclass.ETSave;
import et.song.utils.ToastUtill;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own click listener for both eye icons, the complete button and the back arrow.
 */
public class GetBackPSWActivity extends BaseActivity<GetBackPSWPresenter> implements GetBackPSWContract.View,View.OnClickListener {
    @BindView(R.id.iv_frag_bar_left)
    public ImageView fragBarLeft;
    @BindView(R.id.iv_frag_bar_right)
    public ImageView fragBarRight;
    @BindView(R.id.tv_frag_bar_text)
    public TextView fragBarText;
    @BindView(R.id.rl_frag_action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_gb_psw_show_control)
    public ImageView showPsw;
    @BindView(R.id.iv_gb_psw_confirm_show_control)
    public ImageView showConfirmPsw;
    @BindView(R.id.tv_complete_btn)
    public TextView complete;
    @BindView(R.id.et_gb_psw_psw)
    public EditText psw;
    @BindView(R.id.et_gb_confirm_psw)
    public EditText confirmPsw;
    /**
     * Phone number taken from the "phone" extra and sent as userName in the reset request; it is
     * null if the extra was absent.
     */
    private String mPhone;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from AppComponent and a module that holds this activity as the
        // view, then injects the presenter field.
        DaggerGetBackPSWComponent
                .builder()
                .appComponent(appComponent)
                .getBackPSWModule(new GetBackPSWModule(this))
                .build()
                .inject(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.xr_activity_get_back_psw;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPhone = getIntent().getStringExtra("phone");
        initActionBar();
        initViews();
    }

    private void initViews() {
        showPsw.setOnClickListener(this);
        showConfirmPsw.setOnClickListener(this);
        complete.setOnClickListener(this);
        // Both fields share one watcher that rechecks both texts, so typing in either one updates
        // the button state.
        psw.addTextChangedListener(textWatcher);
        confirmPsw.addTextChangedListener(textWatcher);
    }

    private void initActionBar() {
        // Transparent bar that keeps only the back arrow and the title; GONE also removes the
        // right icon from layout.
        actionBar.setBackgroundResource(R.color.clear_color);
        fragBarLeft.setImageResource(R.drawable.btn_return);
        fragBarLeft.setOnClickListener(this);
        fragBarRight.setVisibility(View.GONE);
        fragBarText.setText("找回密码");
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_gb_psw_show_control:
                showPsw();
                break;
            case R.id.iv_gb_psw_confirm_show_control:
                showConfirmPsw();
                break;
            case R.id.tv_complete_btn:
                complete();
                break;

            case R.id.iv_frag_bar_left:
                // The back arrow goes through onBackPressed, so it behaves like the system back
                // key.
                onBackPressed();
                break;
        }
    }

    private void complete() {
        // isNotEquals compares the two raw strings. For example, "abc" against "abd" shows the
        // mismatch toast, while equal texts go on to resetPw.
        if(StringUtils.isNotEquals(psw.getText().toString(),confirmPsw.getText().toString())){
            Toast.makeText(this,"两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        }else {
            resetPw(psw.getText().toString());
        }
    }
    private void showConfirmPsw() {
        showOrHidePSW(confirmPsw ,showConfirmPsw);
    }

    private void showPsw() {
        showOrHidePSW(psw,showPsw);
    }

    private void showOrHidePSW(EditText psw,ImageView showPSW) {
        // The cursor position is saved first because changing the input type can move the cursor;
        // it is put back at the end.
        int pos = psw.getSelectionStart();
        // Any type other than the exact hidden-password combination, including the visible
        // variant, switches to hidden with eye2; only that exact combination switches to visible
        // with eye1.
        if (psw.getInputType() != (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)) {
            showPSW.setImageResource(R.drawable.btn_login_eye2);
            psw.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);// 设置EditText文本为隐藏的
        } else {
            showPSW.setImageResource(R.drawable.btn_login_eye1);
            psw.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 设置EditText文本为可见的
        }
        psw.setSelection(pos);// 调整光标位置
    }
    /**
     * Built as a field initializer, so it exists before initViews attaches it. It reads psw and
     * confirmPsw directly and ignores the changed text it is passed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // For example, "a" with "" leaves the button disabled in hint colors, while "a" with
            // "b" enables it even though the texts differ, because matching is checked later in
            // complete().
            if(StringUtils.isNotEmpty(psw.getText().toString())&&StringUtils.isNotEmpty(confirmPsw.getText().toString())){

                complete.setTextColor(getResources().getColor(R.color.text_color_white));
                complete.setBackgroundResource(R.drawable.login_click_effect);
                complete.setEnabled(true);
            }else{
                complete.setTextColor(getResources().getColor(R.color.lr_hint_text_color));
                complete.setBackgroundResource(R.drawable.btn_login_next);
                complete.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    private void resetPw(String pw){
        // Body shape is an action of modifyPwd plus a nested data map holding userName and
        // passWord.
        Map<String, String> data = new HashMap<>();
        data.put("userName", mPhone);
        data.put("passWord", pw);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "modifyPwd");
        paramsMap.put("data", data);
        RxJavaObserver observer = new RxJavaObserver<WrapperRspEntity>() {
            @Override
            public void onNext(WrapperRspEntity rspEntity) {
                int status = rspEntity.getStatus();
                // Status 1 counts as success: the stored password is set to empty and the screen
                // closes. Any other status shows the server's message.
                if (1 == status) {
                    ETSave.getInstance(GetBackPSWActivity.this).put("password","");
                    finish();
                }else {
                    ToastUtill.showToast(GetBackPSWActivity.this,rspEntity.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                // Every error, whatever its cause, shows the same fixed toast after the base
                // observer's handling.
                super.onError(e);
                ToastUtill.showToast(GetBackPSWActivity.this, "验证码错误");
            }
        };
        // The stored token goes to createReq along with the params map.
        String token = ETSave.getInstance(this).get("token");
        RxJavaRequestApi rxJavaRequestApi = RxJavaRetrofitManager.createReq(paramsMap, token, RxJavaRequestApi.class);
        // This request uses requestRegisterIdentityCode with paramsMap as the body. Subscribing
        // and unsubscribing happen on io, and results arrive on the main thread, so the observer's
        // toast and finish calls run on the UI thread.
        rxJavaRequestApi.requestRegisterIdentityCode(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
