/*
 * Repeats the DIY learn-and-save flow as a plain class built from a view and model passed in, with
 * no injection or base presenter. Both requests run on an IO thread with results on the main
 * thread. They are not bound to any lifecycle and keep no Disposable, so they cannot be cancelled
 * from here. Every handler checks the view for null before touching it.
 */
package com.renmeria.smartassistant.mvp.presenter;

import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.app.AppContext;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.DivLearnResultBean;
import com.renmeria.smartassistant.di.module.entity.DiySaveResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.EasyDiyCommonContract;
import et.song.utils.ToastUtill;

public class EasyDiyCommonPresent {

    EasyDiyCommonContract.Model mModel;
    EasyDiyCommonContract.View mRootView;

    /**
     * Takes the view first and the model second, the reverse order of the injected presenters'
     * constructors.
     */
    public EasyDiyCommonPresent(EasyDiyCommonContract.View rootView, EasyDiyCommonContract.Model model) {
        this.mRootView = rootView;
        this.mModel = model;
    }

    public void diyLearn(String deviceId) {
        mRootView.showLearnKeyDialog();
        mModel.diyLearn(deviceId)
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(this::diyResult, this::onDiyError);
    }

    public void save(AddRemoteReqBean.DataBean dataBean) {
        mRootView.showLoading();
        mModel.saveRemote(dataBean)
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(this::saveResult, this::onSaveError);
    }

    /**
     * A result arriving with no view is dropped. On status 1 the learned code is handed to the
     * view; otherwise the view hears learnFail and the server's message is shown.
     */
    private void diyResult(WrapperRspEntity<DivLearnResultBean> result) {
        if (null == mRootView) {
            return;
        }

        mRootView.hideLearnKeyDialog();
        if (1 == result.getStatus()) {
            mRootView.learnSuccess(result.getData().getCode());

            return;
        }

        mRootView.learnFail();
        ToastUtill.showToast(AppContext.getContext(), result.getMsg());
    }

    /**
     * Status 1 passes the saved remote's id to the view; any other status only shows the server's
     * message after hiding loading.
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

    /**
     * A learning error hides the dialog and reports failure without any toast, unlike a failed
     * save.
     */
    private void onDiyError(Throwable t) {
        if (null != mRootView) {
            mRootView.hideLearnKeyDialog();
            mRootView.learnFail();
        }
    }

    private void onSaveError(Throwable t) {
        if (null != mRootView) {
            mRootView.hideLoading();
            ToastUtill.showToast(AppContext.getContext(), "保存失败");
        }
    }
}
