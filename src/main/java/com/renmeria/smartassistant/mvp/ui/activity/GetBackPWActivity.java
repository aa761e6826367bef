/*
 * Runs the first step of password recovery: the user enters a phone number, asks the server to
 * send a code, enters the code and has the server check it before moving on. One TextWatcher on
 * both fields turns the next button on only while both hold text. A successful code request starts
 * a one-second Handler countdown on the code button, held in mHandler and secondsLeft, which
 * onStop cancels. A successful check passes the phone number to GetBackPSWActivity and closes this
 * screen, and both requests deliver their results on the main thread.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.di.component.DaggerGetBackPWComponent;
import com.renmeria.smartassistant.di.module.GetBackPWModule;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.GetBackPWContract;
import com.renmeria.smartassistant.mvp.presenter.GetBackPWPresenter;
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
 * Description: 找回密碼頁面
 */
public class GetBackPWActivity extends BaseActivity<GetBackPWPresenter> implements GetBackPWContract.View, View.OnClickListener {

    @BindView(R.id.iv_frag_bar_left)
    public ImageView fragBarLeft;
    @BindView(R.id.iv_frag_bar_right)
    public ImageView fragBarRight;
    @BindView(R.id.tv_frag_bar_text)
    public TextView fragBarText;
    @BindView(R.id.rl_frag_action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.tv_identity_code_btn)
    public TextView identityCodeBtn;
    @BindView(R.id.tv_next_btn)
    public TextView next;
    @BindView(R.id.et_gb_psw_phone_number)
    public EditText phoneNum;
    @BindView(R.id.et_gb_identity_code)
    public EditText identityCode;

    private Handler mHandler;
    /**
     * Reads both fields rather than the changed text s, so an edit to either one re-evaluates the
     * pair; e.g. a phone number with an empty code leaves next disabled in the hint colour.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtils.isNotEmpty(phoneNum.getText().toString()) && StringUtils.isNotEmpty(identityCode.getText().toString())) {
                next.setTextColor(getResources().getColor(R.color.text_color_white));
                next.setBackgroundResource(R.drawable.login_click_effect);
                next.setEnabled(true);
            } else {
                next.setTextColor(getResources().getColor(R.color.lr_hint_text_color));
                next.setBackgroundResource(R.drawable.btn_login_next);
                next.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component around a module that holds this activity as the contract view, then
        // injects the presenter into this instance.
        DaggerGetBackPWComponent
                .builder()
                .appComponent(appComponent)
                .getBackPWModule(new GetBackPWModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_get_back_pw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initActionBar();
        initViews();
    }

    private void initViews() {
        identityCodeBtn.setOnClickListener(this);
        next.setOnClickListener(this);
        // The same watcher instance goes on both fields; the back icon's click listener is set in
        // initActionBar instead.
        phoneNum.addTextChangedListener(textWatcher);
        identityCode.addTextChangedListener(textWatcher);
    }

    /**
     * Stopping cancels the countdown and gives the button back. A later successful code request
     * builds a new Handler and restarts from 60.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            // Must be 1 before the call below: the decrement brings it to 0, which takes the reset
            // branch; any other value would reach postDelayed on the mHandler just set to null.
            secondsLeft = 1;
            changeTextOnIdentityCodeBtn();
        }
    }

    private void initActionBar() {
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

    /**
     * Routes taps by view id: the back icon goes back, next asks the server to check the code, and
     * the code button asks for a new code; other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frag_bar_left:
                onBackPressed();
                break;
            case R.id.tv_next_btn:
                check();
                break;
            case R.id.tv_identity_code_btn:
                getCode();
                break;
            default:
                break;
        }
    }

    /**
     * Carries the phone number to the next step as the "phone" extra, then finishes so that going
     * back from that screen does not return here.
     */
    private void next(String phone) {
        Intent i = new Intent(this, GetBackPSWActivity.class);
        i.putExtra("phone", phone);
        launchActivity(i);
        finish();
    }

    /**
     * 验证码发送后开始60秒倒计时
     */
    private void startCountdown() {
        // new Handler() binds to the calling thread's looper; this runs from onNext, which is
        // observed on the main thread, so every tick also runs there.
        if (mHandler == null)
            mHandler = new Handler();
        // A countdown still running from an earlier request is dropped, so only one counts down.
        mHandler.removeCallbacksAndMessages(null);
        // The text shows 60 at once and the first tick comes after 1000 ms, so the button counts
        // 59 down to 1 and is reset at the 60th tick, about 60 s later.
        secondsLeft = 60;
        identityCodeBtn.setText("60s后重新获取");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeTextOnIdentityCodeBtn();
            }
        }, 1000);
        // Blocks a second request while counting; the zero branch of changeTextOnIdentityCodeBtn
        // makes it clickable again.
        identityCodeBtn.setClickable(false);
        identityCodeBtn.setBackgroundResource(R.drawable.btn_ic_visited);
    }

    /**
     * Seconds still to wait, shared by startCountdown (sets 60), each tick (decrements) and onStop
     * (sets 1 to force a reset).
     */
    int secondsLeft = 60;

    /**
     * One countdown tick: decrements secondsLeft, then either restores the button at 0 or shows
     * the new count and posts itself again after 1000 ms. E.g. 2 becomes 1, shows "1s后重新获取" and
     * reposts; 1 becomes 0, resets and posts nothing, which ends the chain.
     */
    private void changeTextOnIdentityCodeBtn() {
        secondsLeft--;
        if (secondsLeft == 0) {
            identityCodeBtn.setText("获取验证码");
            identityCodeBtn.setBackgroundResource(R.drawable.btn_identifying_code);
            identityCodeBtn.setClickable(true);
        } else {
            identityCodeBtn.setText(secondsLeft + "s后重新获取");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeTextOnIdentityCodeBtn();
                }
            }, 1000);
        }
    }

    /**
     * String.matches needs the whole string to match, so only 11 digits pass: "13812345678"
     * passes, while "1381234567" (10 digits) and "12812345678" fail; null or empty returns false
     * before the regex runs.
     */
    public static boolean isMobile(String number) {
        String num = "[1][34578]\\d{9}";// "[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。

        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }

    /**
     * A phone number that fails isMobile only shows a toast and sends nothing. Otherwise the body
     * is action rePswCode with data {tel: phone}, sent with the stored "token"; the request runs
     * on io and results are observed on the main thread, so the toasts and the countdown touch
     * views on the UI thread. The countdown starts only when status is 1, and any other status
     * shows the server's msg.
     */
    private void getCode() {
        String phone = phoneNum.getText().toString().trim();
        if (!isMobile(phone)) {
            ToastUtill.showToast(this, "请输入正确的手机号");
        } else {
            Map<String, String> data = new HashMap<>();
            data.put("tel", phone);
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("action", "rePswCode");
            paramsMap.put("data", data);
            RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(this).get("token"), RxJavaRequestApi.class)
                    .requestRegisterIdentityCode(MyRequestBody.create(paramsMap))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxJavaObserver<WrapperRspEntity>() {
                        @Override
                        public void onNext(WrapperRspEntity wrapperRspEntity) {
                            if (1 == wrapperRspEntity.getStatus()) {
                                ToastUtill.showToast(GetBackPWActivity.this, "验证码已发送");
                                startCountdown();
                            } else {
                                ToastUtill.showToast(GetBackPWActivity.this, wrapperRspEntity.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After super.onError only a fixed toast is shown; no countdown
                            // starts, so the button stays clickable.
                            super.onError(e);
                            ToastUtill.showToast(GetBackPWActivity.this, "验证码发送失败");
                        }
                    });
        }
    }

    /**
     * Sends only the trimmed code under action checkRePswCode; the phone is captured as final for
     * the success callback, which hands it to next. Status 1 moves on, any other status shows the
     * server's msg, and a request error shows a fixed toast.
     */
    private void check() {
        String code = identityCode.getText().toString().trim();
        final String phone = phoneNum.getText().toString().trim();
        Map<String, String> data = new HashMap<>();
        data.put("code", code);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "checkRePswCode");
        paramsMap.put("data", data);
        // Uses the same request method as getCode; only the action and data differ.
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(this).get("token"), RxJavaRequestApi.class)
                .requestRegisterIdentityCode(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver<WrapperRspEntity>() {
                    @Override
                    public void onNext(WrapperRspEntity wrapperRspEntity) {
                        if (1 == wrapperRspEntity.getStatus()) {
                            next(phone);
                        } else {
                            ToastUtill.showToast(GetBackPWActivity.this, wrapperRspEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtill.showToast(GetBackPWActivity.this, "验证码错误");
                    }
                });
    }
}
