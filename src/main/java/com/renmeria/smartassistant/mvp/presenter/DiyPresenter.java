/*
 * Drives learning a single key from a device and saving a custom remote, switching the view
 * between a learn dialog, a loading state and success or failure callbacks. diyLearn shows the
 * dialog and subscribes on an IO thread, with main-thread results bound to the view's lifecycle.
 * It keeps the Disposable so clearDiySubscribe can stop learning early. save shows loading and is
 * not lifecycle-bound, so its handlers check the view for null first. Both result handlers treat
 * status 1 as success and read the response data only then.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.app.Application;

import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.app.AppContext;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.DivLearnResultBean;
import com.renmeria.smartassistant.di.module.entity.DiySaveResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.DiyContract;
import et.song.utils.ToastUtill;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class DiyPresenter extends BasePresenter<DiyContract.Model, DiyContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;

    @Inject
    public DiyPresenter(DiyContract.Model model, DiyContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown, then drops the injected references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }

    /**
     * Holds the learn subscription so clearDiySubscribe can cancel it. Each diyLearn call overwrites
     * it, so only the latest one can be cancelled.
     */
    Disposable diyLearnSubscribe;

    /**
     * The dialog is shown before subscribing, and both diyResult and onDiyError hide it. If the
     * subscription is disposed by clearDiySubscribe or the lifecycle, neither handler runs, so
     * whoever disposes it must close the dialog.
     */
    public void diyLearn(String deviceId) {
        mRootView.showLearnKeyDialog();
        diyLearnSubscribe = mModel.diyLearn(deviceId)
                .compose(RxGenericHelper.subIoObMain())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(this::diyResult, this::onDiyError);
    }

    /**
     * Does nothing when no learn has started or when the current one is already disposed;
     * otherwise it stops the pending learn so its handlers never run.
     */
    public void clearDiySubscribe() {
        if (null != diyLearnSubscribe && !diyLearnSubscribe.isDisposed()) {
            diyLearnSubscribe.dispose();
        }
    }


    /**
     * There is no lifecycle binding here, so the response can arrive after the view is gone. That
     * is why saveResult and onSaveError check for a null view.
     */
    public void save(AddRemoteReqBean.DataBean dataBean) {
        mRootView.showLoading();
        mModel.saveRemote(dataBean)
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(this::saveResult, this::onSaveError);
    }

    /**
     * On status 1 the learned code from the response data goes to the view. Otherwise the view is
     * told learning failed and the server's message is shown.
     */
    private void diyResult(WrapperRspEntity<DivLearnResultBean> result) {
        mRootView.hideLearnKeyDialog();
        if (1 == result.getStatus()) {
            mRootView.learnSuccess(result.getData().getCode());
            return;
        }

        mRootView.learnFail();
        ToastUtill.showToast(AppContext.getContext(), result.getMsg());
    }

    /**
     * Status 1 passes the saved remote's id to the view. Any other status keeps the view in place
     * and only shows the server's message.
     */
    private void saveResult(WrapperRspEntity<DiySaveResultBean> result) {
        if (null != mRootView) {
            mRootView.hideLoading();
            if (1 == result.getStatus()) {
                mRootView.saveSuccess(result.getData().getId());
                return;
            }

            ToastUtill.showToast(AppContext.getContext(), result.getMsg());
        }
    }

    private void onDiyError(Throwable t) {
        mRootView.hideLearnKeyDialog();
        mRootView.learnFail();
    }

    /**
     * A request failure shows the fixed "save failed" toast, since no server message exists in
     * this case.
     */
    private void onSaveError(Throwable t) {
        if (null != mRootView) {
            mRootView.hideLoading();
            ToastUtill.showToast(AppContext.getContext(), "保存失败");
        }
    }

}
