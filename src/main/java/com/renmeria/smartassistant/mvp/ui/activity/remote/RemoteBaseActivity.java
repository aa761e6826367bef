/*
 * Base for remote-control screens. In onCreate it routes views pushed into a throttled subject to
 * the subclass's sendCommandThrottle, and it may show a one-time tip for the remote id taken from
 * the intent. Key learning begins with showTipDialog, which stores the device; confirming the
 * learn-mode tip runs startLearn. A status of 1 from the learn request leads learnCodeReturn to
 * save the code under the device's current learn key, and any failure shows a fail dialog whose
 * confirm button starts learning again. The device field links these steps, so showTipDialog must
 * come before the other steps.
 */
package com.renmeria.smartassistant.mvp.ui.activity.remote;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.app.AppContext;
import com.renmeria.smartassistant.app.biz.RemoteControlBiz;
import com.renmeria.smartassistant.di.module.entity.DivLearnResultBean;
import com.renmeria.smartassistant.di.module.entity.RemoteControl;
import com.renmeria.smartassistant.di.module.entity.RemoteKeyDetailResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.ui.widget.FirstInRemoteControlTipDialog;
import com.renmeria.smartassistant.mvp.ui.widget.LearnFailTipDialog;
import com.renmeria.smartassistant.mvp.ui.widget.LearnModeTipDialog;
import com.renmeria.smartassistant.mvp.ui.widget.LearnSuccessTipDialog;
import com.renmeria.smartassistant.roomdb.AppDatabase;
import com.renmeria.smartassistant.roomdb.entitys.RemoteTipEntity;
import com.renmeria.smartassistant.roomdb.model.RemoteTipModel;
import et.song.utils.ToastUtill;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class RemoteBaseActivity<P extends IPresenter> extends BaseActivity {
    /**
     * Set only by showTipDialog; learnCodeReturn and the fail dialog's retry dereference it, so
     * they need showTipDialog to have run first.
     */
    private RemoteControl device;
    /**
     * Subclasses push clicked views here, and only the first view in each 500 ms window reaches
     * sendCommandThrottle.
     */
    protected PublishSubject<View> throttleFirstSubject = PublishSubject.create();
    private LearnFailTipDialog learnFailTipDialog;
    private LearnSuccessTipDialog learnSuccessTipDialog;
    private LearnModeTipDialog learnModeTipDialog;
    /**
     * Holds the running learn request, so clearing it cancels that request while the container
     * stays usable for the next add.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // throttleFirst example: views pushed at 0, 200 and 600 ms pass at 0 and 600, and the one
        // at 200 is dropped. The lifecycle binding ends the subscription along with the activity.
        throttleFirstSubject.throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(this::sendCommandThrottle, ThrowableExtension::printStackTrace);
        // This abstract call runs inside super.onCreate of a subclass, so it can only rely on
        // state that exists before the subclass's own onCreate body runs.
        int remoteId = getRemoteIdFromIntent();
        boolean isAddScene = getIntent().getBooleanExtra("isAddScene", false);
        // The first-use tip is skipped when the screen is opened to add a scene and for any class
        // whose simple name is AirActivity.
        if (!isAddScene && !this.getClass().getSimpleName().equals("AirActivity")) {
            showIfFirstUse(remoteId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    protected void showLearnModeTip(LearnModeTipDialog.LearnModeTipDialogListener listener) {
        // Created lazily once and then reused; the listener is replaced on every call, so the
        // latest caller's action runs on confirm.
        if (learnModeTipDialog == null) {
            learnModeTipDialog = new LearnModeTipDialog(RemoteBaseActivity.this);
        }
        learnModeTipDialog.setListener(listener);
        learnModeTipDialog.show();
    }

    protected void hideLearnModeTip() {
        if (learnModeTipDialog != null && learnModeTipDialog.isShowing()) {
            learnModeTipDialog.dismiss();
        }
    }

    protected abstract void sendCommandThrottle(View v);

    protected abstract int getRemoteIdFromIntent();

    protected void getRemoteDetail(String cid, RxJavaObserver<WrapperRspEntity<RemoteKeyDetailResultBean>> callback) {
        RemoteControlBiz.getRemoteKeyDetail(this, cid, callback);
    }

    protected void showTipDialog(RemoteControl device) {
        this.device = device;
        showLearnModeTip(() -> startLearn(device.getDevice_id()));
    }

    private void startLearn(String deviceId) {
        showMyLearnKyDialog();
        // Dismissing the learn dialog clears the container, which disposes the pending learn
        // request so no result arrives after the user has closed it.
        setMyLearnDismissListener(dialog -> compositeDisposable.clear());
        compositeDisposable.add(RemoteControlBiz.diyLearn(deviceId)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(this::diyResult, this::onDiyError));
    }

    private void diyResult(WrapperRspEntity<DivLearnResultBean> result) {
        int learnStatus = result.getStatus();
        // Only status 1 counts as success; any other status closes the learn dialog, shows the
        // fail dialog and toasts the server message.
        if (1 == learnStatus) {
            learnCodeReturn(result.getData().getCode());
        } else {
            hideMyLearnKyDialog();
            learnFail();
            ToastUtill.showToast(AppContext.getContext(), result.getMsg());
        }
    }


    /**
     * The throwable is not reported, and the user sees only the fail dialog.
     */
    private void onDiyError(Throwable t) {
        hideMyLearnKyDialog();
        learnFail();
    }

    protected void learnCodeReturn(String code) {
        List<RemoteKeyDetailResultBean.KeyListBean> key_list = new ArrayList<>();
        // Sends a list with a single entry that pairs the device's current learn key with the
        // newly returned code.
        RemoteKeyDetailResultBean.KeyListBean bean = new RemoteKeyDetailResultBean.KeyListBean(device.getCurrentlearnKey(), code);
        key_list.add(bean);
        // Appending "" turns the numeric id into the String the call expects.
        RemoteControlBiz.editRemoteControl(this, device.getId() + "", device.getPlace_id(), this
                , device.getDevice_id(),
                device.getTitle(), device.getType(), device.getModel(), key_list, new RxJavaObserver<WrapperRspEntity<Object>>() {
                    @Override
                    public void onNext(WrapperRspEntity<Object> response) {
                        hideMyLearnKyDialog();
                        if (1 == response.getStatus()) {
                            showLearnSuccessDialog();
                        } else {
                            learnFail();
                            ToastUtill.showToast(RemoteBaseActivity.this.getApplicationContext(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed edit request is handled the same way as a failed learn request.
                        onDiyError(e);
                    }
                });
    }

    private void learnFail() {
        showLearnFailDialog();
    }

    private void showLearnSuccessDialog() {
        if (learnSuccessTipDialog == null) {
            learnSuccessTipDialog = new LearnSuccessTipDialog(this);
        }
        learnSuccessTipDialog.show();
    }

    private void hideLearnSuccessDialog() {
        if (learnSuccessTipDialog != null && learnSuccessTipDialog.isShowing()) {
            learnSuccessTipDialog.dismiss();
        }
    }

    private void showLearnFailDialog() {
        if (learnFailTipDialog == null) {
            learnFailTipDialog = new LearnFailTipDialog(this);
        }
        learnFailTipDialog.show();
        // The listener is set again on every show, and confirming retries learning for the same
        // stored device.
        learnFailTipDialog.setListener(new LearnFailTipDialog.LearnFailTipDialogListener() {
            @Override
            public void onConfirmClick() {
                startLearn(device.getDevice_id());
            }
        });
    }

    private void hideLearnFailDialog() {
        if (learnFailTipDialog != null && learnFailTipDialog.isShowing()) {
            learnFailTipDialog.dismiss();
        }
    }

    private void showIfFirstUse(int remoteId) {
        RemoteTipModel remoteTipModel = new RemoteTipModel(AppDatabase.getInstance().remoteTipDao());
        remoteTipModel.query(remoteId)
                .compose(RxGenericHelper.flowableSubIoObMain())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .takeWhile(result -> result.size() == 0)
                .doOnNext(result -> {
                    FirstInRemoteControlTipDialog firstInRemoteControlTipDialog = new FirstInRemoteControlTipDialog(this);
                    firstInRemoteControlTipDialog.show();
                })
                .observeOn(Schedulers.io())
                .flatMapCompletable(result -> {
                    RemoteTipEntity tip = new RemoteTipEntity();
                    tip.setRemoteId(remoteId);
                    return remoteTipModel.insert(tip);
                })
                .subscribe(() -> System.out.println("remote tip insert complete"), ThrowableExtension::printStackTrace);
    }
}
