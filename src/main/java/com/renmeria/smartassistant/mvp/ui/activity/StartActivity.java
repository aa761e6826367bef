/*
 * Runs the launch screen: it writes a set of fixed preference values and then chooses the next
 * screen. With a stored phone and password, it shows a loading GIF and logs in automatically
 * through the injected LoginPresenter, saving token, nickname and avatar on success and going to
 * MainActivity, or going to LoginActivity on error. Without credentials it goes to GuideActivity
 * when the xr_isLogin flag is true or missing, and otherwise to LoginActivity. Every route passes
 * through delay, which starts the target and finishes this activity.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.AppContext;
import com.renmeria.smartassistant.di.component.DaggerLoginComponent;
import com.renmeria.smartassistant.di.module.LoginModule;
import com.renmeria.smartassistant.di.module.entity.UserInfoBean;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.renmeria.smartassistant.mvp.contract.LoginContract;
import com.renmeria.smartassistant.mvp.presenter.LoginPresenter;
import et.song.etclass.ETSave;
import com.renmeria.smartassistant.utils.Log;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 程序启动页
 */
public class StartActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    private static final long DELAY_TIME = 100;//加载启动页最短耗时（毫秒）
    @BindView(R.id.iv_loading_start)
    ImageView ivLoadingStart;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a LoginModule for this view and injects mPresenter,
        // which initData uses for the login call.
        DaggerLoginComponent.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.xr_activity_start;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Written on every launch, so earlier values under these keys are replaced before login
        // starts.
        ETSave.getInstance(this).put("comType", "wifi2285");
        ETSave.getInstance(this).put("wifilan_ip", "wifi2285");
        ETSave.getInstance(this).put("wifilan_port", "8080");
        ETSave.getInstance(this).put("cookies", "");
        ETSave.getInstance(this).put("230", "1");
        ETSave.getInstance(this).putBoolean("sceneLearnModelClickBtnEvent", false);//场景中学习 按钮事件
        AppContext.setContext(getApplicationContext());
        //加载启动页所用时间开始
        long startSecond = System.currentTimeMillis();
        // Both must be non-empty for auto-login; a single empty value is treated as having no
        // credentials.
        String userName = ETSave.getInstance(this).get("xr_userPhone");
        String password = ETSave.getInstance(this).get("password");
        /*如果用户名和密码不为空，则执行登录逻辑*/
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            /*加载动画*/
            Glide.with(this).load(Uri.parse("file:///android_asset/loading.gif")).into(ivLoadingStart);
            ivLoadingStart.setVisibility(View.VISIBLE);
            mPresenter.login(userName, password, new LoginCallback() {
                @Override
                public void onSuccess(UserInfoBean userInfoBean) {
                    // When mPresenter is null, the callback does nothing, so no next screen is
                    // opened.
                    if (mPresenter != null) {
                        ivLoadingStart.setVisibility(View.GONE);
                        Log.e(TAG, "自动登陆成功:   ");
                        ETSave.getInstance(StartActivity.this).put("token", userInfoBean.getKeyCode());
                        ETSave.getInstance(StartActivity.this).put("xr_userName", userInfoBean.getNickName());
                        ETSave.getInstance(StartActivity.this).put("xr_userAvatar", userInfoBean.getImg());
                        //加载启动页所用时间结束
                        long endSecond = System.currentTimeMillis();
                        //确保登录所用时间大于加载启动页时间
                        long difference = DELAY_TIME - endSecond + startSecond;
                        // difference is what remains of DELAY_TIME after login: a 40 ms login
                        // gives 100 - 40 = 60 ms of waiting, and a 300 ms login gives -200, which
                        // delay turns into 0.
                        delay(difference, MainActivity.class);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mPresenter != null) {
                        ivLoadingStart.setVisibility(View.GONE);
                        Log.e(TAG, "自动登陆失败:   " + e.getMessage());
                        //加载启动页所用时间结束
                        long endSecond = System.currentTimeMillis();
                        //确保登录所用时间大于加载启动页时间
                        long difference = DELAY_TIME - endSecond + startSecond;
                        // The error path leaves the stored credentials as they are and sends the
                        // user to the manual login screen.
                        delay(difference, LoginActivity.class);

                    }
                }
            });
        } else {//如果用户名或密码为空
            // Defaults to true when the key is absent, so a device with no stored flag sees the
            // guide.
            Boolean isFirstLogin = ETSave.getInstance(StartActivity.this).getBoolean("xr_isLogin", true);
            if (isFirstLogin)
                delay(DELAY_TIME, GuideActivity.class);
            else
                delay(DELAY_TIME, LoginActivity.class);
        }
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

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * 延迟多少毫秒加载跳转的页面
     *
     * @param millis 延迟的毫秒
     * @param cls    跳转
     */
    private void delay(long millis, Class<?> cls) {
        //如果小于0，即不延时
        if (millis < 0)
            millis = 0;
        //延时执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after the delay on the looper of the thread that created the Handler;
                // finishing here removes the launch screen from the back stack.
                Intent intent = new Intent(StartActivity.this, cls);
                startActivity(intent);
                finish();
            }
        }, millis);
    }

    @Override
    public void killMyself() {

    }
}
