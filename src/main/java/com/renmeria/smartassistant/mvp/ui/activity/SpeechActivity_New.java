/*
 * Runs a push-to-talk voice command screen. Pressing the footer speech button starts recording
 * through SpeechPresenterImpl, and releasing it stops recording and shows a spinner. Recognized
 * text arrives through voiceToText and server replies through ctrlResult, and both are appended to
 * one list shown in the ListView. A ViewSwitcher flips between a usage-tips page and that list,
 * and the header icon acts as back or close depending on which page is shown. The isworking flag,
 * set by showLoading and cleared by hideLoading, blocks touches while a result is awaited, and
 * every Rx subscription goes into disposables so onDestroy can cancel pending timers.
 */
package com.renmeria.smartassistant.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.mvp.contract.SpeechContract;
import com.renmeria.smartassistant.mvp.presenter.SpeechPresenterImpl;
import com.renmeria.smartassistant.mvp.ui.adapter.SpeechListViewAdapter_New;
import com.renmeria.smartassistant.rx.RxBus;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.utils.ActivityCollector;
import com.lordario.SLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SpeechActivity_New extends AppCompatActivity implements SpeechContract.View{

    @BindView(R.id.iv_close)        ImageView closeView;//Footer两图用一个View切换
    @BindView(R.id.iv_speech)       ImageView speechView;//Footer两图用一个View切换
    @BindView(R.id.tv_listen)       ImageView listenView;//"....请讲..."图
    @BindView(R.id.listen_layout)   LinearLayout listenLayout;//"....请讲..."容器
    @BindView(R.id.ll_static_tip_layout)   LinearLayout tipLayout;//使用小贴士容器
    @BindView(R.id.lv_result)       ListView listView;//列表容器
    @BindView(R.id.tv_statetip)     TextView tvStateTip;//语音指令示例
    @BindView(R.id.center_vierswitcher)     ViewSwitcher viewSwitcher;//切换使用小贴士和列表的容器

    /**
     * Rows shown by the adapter, which receives this same list in onCreate, so every add must be
     * followed by notifyDataSetChanged.
     */
    ArrayList<VoiceResultBean> list;
    ArrayList<String> allAreaBean;
    SpeechListViewAdapter_New myadapter;
    AnimationDrawable animationDrawable;
    Animation rotateAnimation;
    RxPermissions permissions;
    SpeechPresenterImpl presenter;
    /**
     * Time of the last ACTION_DOWN in milliseconds, compared on ACTION_UP to pick how long the
     * spinner stays.
     */
    long touchtime;
    /**
     * Set only by the permission callback, which answers asynchronously, so a touch right after
     * launch may still see false and start another request.
     */
    private boolean hasPermission = false;
    /**
     * While true, touchSpeechView ignores every touch, so a new recording cannot start before the
     * spinner is hidden.
     */
    boolean isworking = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xr_activity_speech_new);
        ButterKnife.bind(this);

        ActivityCollector.pushActivity(this);
        ImmersionBar.with(this).init();
        
        // Created here so it exists before onStart calls initAIUI on it.
        presenter = new SpeechPresenterImpl(this);
        permissions = new RxPermissions(SpeechActivity_New.this);
        if (!hasPermission)//如果没允许权限
            checkPermission();
        
        // Assumes the layout gives listenView an AnimationDrawable background; startSpeaking
        // fetches it again if this yields null.
        animationDrawable = (AnimationDrawable) listenView.getBackground();
        rotateAnimation = AnimationUtils.loadAnimation(SpeechActivity_New.this, R.anim.speech_loading);//显示加载动画
        list = new ArrayList<>();//语音识别和服务器返回的结果列表
        // Null when the launching intent carries no "area" extra.
        allAreaBean = getIntent().getStringArrayListExtra("area");//传入的所有区域
        myadapter = new SpeechListViewAdapter_New(SpeechActivity_New.this);
        myadapter.setData(list);
        listView.setAdapter(myadapter);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);//ListView自动滚动到底部

        StringBuilder builder = new StringBuilder();
        builder.append("“打开电视”").append("\n")
                .append("“打开客厅空调”").append("\n")
                .append("“把空调调到20度”").append("\n")
                .append("“把空调调到除湿模式”").append("\n")
                .append("“关闭卧室风扇”").append("\n")
                .append("“把电视音量调高一点”").append("\n")
                .append("“打开回家模式”");
        tvStateTip.setText(builder.toString());//显示语音指令示例
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so coming back to this screen initialises
        // again.
        presenter.initAIUI();//初始化AIUI
    }

    @Override
    public void showLoading() {
        isworking = true;//标记录音等待
        speechView.setImageDrawable(getResources().getDrawable(R.drawable.img_loading));//设置Footer的加载图标
        speechView.startAnimation(rotateAnimation);//显示加载动画
    }

    @Override
    public void hideLoading() {
        isworking = false;//取消录音等待标记
        speechView.clearAnimation();//隐藏加载动画
        speechView.setImageDrawable(getResources().getDrawable(R.drawable.btn_voice2));//设置Footer的语音图标
    }

    @Override
    public void showMessage(String message) {}

    @Override
    public void launchActivity(Intent intent) {}

    @Override
    public void killMyself() {}

    @OnClick(R.id.iv_tip_voice)
    public void showTipDialog(View view){//点击小贴士按钮
        viewSwitcher.showNext();//view之间切换
        // The switcher holds two children, the tips LinearLayout and the ListView, so showNext
        // alternates between them and this check tells which one is now showing.
        if (viewSwitcher.getCurrentView() instanceof LinearLayout){//LinearLayout为使用小贴士
            closeView.setImageDrawable(getResources().getDrawable(R.drawable.nav_btn_voice_back));//设置Header右边关闭按钮图标
            if (list.size() == 0)//如果List集合为空
                tipLayout.setVisibility(View.GONE);//隐藏"使用小贴士"
        } else if (viewSwitcher.getCurrentView() instanceof ListView) {//ListView为列表显示
            closeView.setImageDrawable(getResources().getDrawable(R.drawable.nav_btn_close));//设置Header右边关闭按钮图标
            if (list.size() == 0)//如果List集合为空
                tipLayout.setVisibility(View.VISIBLE);//显示"使用小贴士"
        }
    }
    
    @OnClick(R.id.iv_close)
    public void onClose(View v){//点击关闭
        // The header icon doubles as back: on the tips page it returns to the list, and anywhere
        // else it closes the screen through the overridden finish.
        if (viewSwitcher.getCurrentView() instanceof LinearLayout) {//如果当前View为使用小贴士
            closeView.setImageDrawable(getResources().getDrawable(R.drawable.nav_btn_close));//设置Header右边关闭按钮图标
            viewSwitcher.showNext();//切换View到列表显示
            if (list.size() == 0)//如果List集合为空
                tipLayout.setVisibility(View.VISIBLE);//显示"使用小贴士"
        } else//如果当前View不是使用小贴士
            finish();//关闭Activity
    }


    @OnTouch(R.id.iv_speech)
    public boolean touchSpeechView(View v, MotionEvent event) {
        // Touches are dropped entirely while a result is pending; without permission, a press only
        // repeats the permission request.
        if (!isworking) {
            if (hasPermission) {//如果允许权限
                if (event.getAction() == MotionEvent.ACTION_DOWN)//如果按下手指
                    startSpeaking();
                else if (event.getAction() == MotionEvent.ACTION_UP) {//如果离开手指
                    if (!hasPermission)//如果不允许录音权限
                        return true;
                    listenLayout.setVisibility(View.INVISIBLE);//隐藏语音输入的container
                    if (animationDrawable.isRunning())
                        animationDrawable.stop();
                    showLoading();
                    // Releasing 600 ms after pressing hides the spinner after 100 ms, while a 1500
                    // ms press keeps it for 2000 ms unless voiceToText clears it earlier.
                    if (System.currentTimeMillis() - touchtime < 1000)//如果按下时间低于1S
                        delayHideLoading(100);//延时100毫秒后隐藏Footer加载loading动画
                    else
                        delayHideLoading(2000);//延时2000毫秒后隐藏Footer加载loading动画
                    presenter.stopRecord();//停止录音
                }
            } else
                checkPermission();
        }
        // Returning true for ACTION_DOWN is what makes the view deliver the later ACTION_UP here;
        // ignored events are consumed as well.
        return true;
    }

    private void startSpeaking() {
        listenLayout.setVisibility(View.VISIBLE);//显示语音输入的container
        if (animationDrawable == null)
            animationDrawable = (AnimationDrawable) listenView.getBackground();
        animationDrawable.start();//开始container里语音输入的动画
        presenter.startRecord();//开始录音
        // Recorded after startRecord so the ACTION_UP branch can measure how long the button was
        // held.
        touchtime = System.currentTimeMillis();//标记触摸时间
    }

    private void checkPermission() {
        // The answer arrives later through the subscription, so hasPermission is still unchanged
        // when this method returns.
        disposables.add(permissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(isGranted -> {//检测是否有录音权限
                    if (isGranted)//如果有录音权限
                        hasPermission = true;
                    else {
                        Toast.makeText(SpeechActivity_New.this, "请允许录音权限,否则会影响部分功能.", Toast.LENGTH_SHORT).show();
                        hasPermission = false;
                    }
                }));
    }

    /**
     * A field initializer, so it already exists when onCreate calls checkPermission, even though
     * it is declared below the methods that use it.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    private void delayHideLoading(long time) {//延时然后停止加载圈圈转
        disposables.add(Observable.just("")
                .delay(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // The check skips hideLoading when voiceToText has already reset the footer,
                    // so the icon is not replaced twice.
                    if (isworking)//如果录音等待中
                        hideLoading();//隐藏加载动画
                }));
    }

    private void showTip(String data) {//显示Toast语句
        Toast.makeText(SpeechActivity_New.this, data, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.popActivity(this);
        presenter.onDestroy();
        // Clearing disposes pending delays and the permission subscription, so no timer touches
        // the views after the activity is gone.
        disposables.clear();//取消所有订阅
        ImmersionBar.with(this).destroy();
    }

    /**
     * Touches views and the adapter directly, so it must be called on the UI thread. It moves the
     * display to the list, adds the recognized text in curly quotes as a fromAIUI row, and hides
     * the spinner one second later.
     */
    public void voiceToText(String data) //语音返回文字
    {
        if (tipLayout.getVisibility() == View.VISIBLE)//如果"使用小贴士"容器已显示
            tipLayout.setVisibility(View.GONE);//隐藏"使用小贴士"
        if (viewSwitcher.getCurrentView() instanceof LinearLayout)//如果当前View为"使用小贴士"
            viewSwitcher.showNext();//显示列表
        SLog.i("科大讯飞解析到的语音: " + data);
        StringBuilder sb = new StringBuilder();
        sb.append("“").append(data).append("”");
        list.add(new VoiceResultBean(true, sb.toString()));
        myadapter.notifyDataSetChanged();

        // Unlike delayHideLoading, this hides unconditionally after one second, whatever the press
        // length was.
        disposables.add(Observable.just("")
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> hideLoading()
                        , error -> SLog.e(error.toString())));
    }

    /**
     * Adds the server reply as a row with fromAIUI false, passing it through the RxBus.subOnMain
     * transformer before the list and adapter are updated.
     */
    public void ctrlResult(String text) //服务器返回数据
    {
        SLog.i("服务器返回的结果: " + text);
        disposables.add(Observable.just(text)
                .compose(RxBus.subOnMain())
                .subscribe(msg -> {
                    list.add(new VoiceResultBean(false, msg));
                    myadapter.notifyDataSetChanged();
                }));
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish, including the one from onClose, so the screen always fades out.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * One list row: fromAIUI is true for recognized speech added by voiceToText and false for
     * server replies added by ctrlResult.
     */
    public static class VoiceResultBean {
        public String text;
        public boolean fromAIUI;

        public VoiceResultBean(boolean fromAIUI, String text) {
            this.fromAIUI = fromAIUI;
            this.text = text;
        }
    }
}
