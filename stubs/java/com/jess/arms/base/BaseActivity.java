// Stand-in for MVPArms' BaseActivity (library not served here): only the members this app calls.
package com.jess.arms.base;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * onCreate: component setup (the Application must implement {@link App}), content view from
 * initView, ButterKnife binding, immersion bar, initData. onDestroy ends bound streams, destroys
 * the presenter and unbinds.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements Lifecycleable {
    protected final String TAG = getClass().getSimpleName();
    @Inject
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;

    private final BehaviorSubject<Object> destroyed = BehaviorSubject.create();
    private Unbinder mUnbinder;
    private ProgressDialog loadingDialog;
    private ProgressDialog learnDialog;
    private DialogInterface.OnDismissListener learnDismissListener;

    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArmsUtils.init(getApplicationContext());
        Application application = getApplication();
        // An Application that is not an App gives null here, where the library fails its check
        // that the Application implements App.
        setupActivityComponent(application instanceof App ? ((App) application).getAppComponent() : null);
        int layout = initView(savedInstanceState);
        if (layout != 0) {
            setContentView(layout);
        }
        mUnbinder = ButterKnife.bind(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismiss(loadingDialog);
        dismiss(learnDialog);
        super.onDestroy();
        destroyed.onNext(Boolean.TRUE);
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public Observable<?> destroyEvents() {
        return destroyed;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public void bsShowLoading() {
        if (isFinishing()) {
            return;
        }
        loadingDialog = show(loadingDialog, this, "加载中…");
    }

    public void bsHideLoading() {
        dismiss(loadingDialog);
    }

    /** Shows "学习中…" while the hub learns a key; cancelling it (back) dismisses it. */
    public void showMyLearnKyDialog() {
        if (isFinishing()) {
            return;
        }
        learnDialog = show(learnDialog, this, "学习中…");
        learnDialog.setOnDismissListener(learnDismissListener);
    }

    public void hideMyLearnKyDialog() {
        dismiss(learnDialog);
    }

    public void setMyLearnDismissListener(DialogInterface.OnDismissListener listener) {
        learnDismissListener = listener;
        if (learnDialog != null) {
            learnDialog.setOnDismissListener(listener);
        }
    }

    /** Shows the dialog, made with the message when there is none yet, and gives it back. */
    static ProgressDialog show(ProgressDialog dialog, Context context, String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
