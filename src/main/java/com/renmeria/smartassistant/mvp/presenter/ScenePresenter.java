/*
 * Loads, triggers and deletes scenes through SceneContract.Model and sends the results to the
 * view. Each request is bound to the view's lifecycle with RxLifecycleUtils, so its subscription
 * ends with the view. getSceneList converts each server entry into a SceneBean and passes the list
 * to showDatas. ctrScene and delScene show a loading indicator that their result and error
 * handlers hide, and a successful delete calls getSceneList again. A response status of 1 counts
 * as success throughout.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.app.Application;

import com.renmeria.smartassistant.R;
import com.renmeria.smartassistant.app.AppContext;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneListBean;
import com.renmeria.smartassistant.bean.SceneRspBean;
import com.renmeria.smartassistant.bean.ScheduledTaskBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.SceneContract;
import com.renmeria.smartassistant.utils.HttpGenericOnError;
import et.song.utils.ToastUtill;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ScenePresenter extends BasePresenter<SceneContract.Model, SceneContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public ScenePresenter(SceneContract.Model model, SceneContract.View rootView, RxErrorHandler handler,
                          Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * No loading indicator is shown for this request, and errors go to the shared
     * HttpGenericOnError handler.
     */
    public void getSceneList() {
        mModel.getSceneList()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(this::getSceneResult, HttpGenericOnError::onError);
    }

    /**
     * Loading is shown before the request; ctrSceneResult and ctrSceneError both hide it.
     */
    public void ctrScene(long idScene){
        mRootView.showLoading();
        mModel.ctrScene(idScene).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(this::ctrSceneResult,this::ctrSceneError);
    }

    public void delScene(SceneBean scene){
        mRootView.showLoading();
        // Shares ctrSceneError, so a network failure hides loading and shows the generic net_error
        // text.
        mModel.delScene(scene).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(this::delSceneResult, this::ctrSceneError);
    }

    private void getSceneResult(WrapperRspEntity<SceneListBean> response){
        // With any status other than 1 the view is left unchanged.
        if (1 == response.getStatus()){
            ArrayList<SceneRspBean> rspList = response.getData().getList();
            ArrayList<SceneBean> list = new ArrayList<>();

            // A null list from the server still reaches showDatas as an empty list, which clears
            // what the view shows.
            if (null != rspList){
                for (SceneRspBean srb : rspList){
                    SceneBean sb = new SceneBean();
                    sb.setId(srb.getId());
                    sb.setIcon(srb.getImg());
                    sb.setTitle(srb.getSceneName());
                    // Task time and task day are combined into one ScheduledTaskBean for the view.
                    sb.setScheduledTask(new ScheduledTaskBean(srb.getTaskTime(), srb.getTaskDay()));
                    sb.setCmdType(srb.getCmdType());
                    sb.setFlag(srb.getFlag());

                    list.add(sb);
                }
            }

            mRootView.showDatas(list);
        }
    }

    private void ctrSceneResult(WrapperRspEntity response){
        mRootView.hideLoading();
        if (1 == response.getStatus()){
            ToastUtill.showToast(AppContext.getContext(), "指令已发送");
        }else {
            // On failure the server's own message is shown as the toast.
            ToastUtill.showToast(AppContext.getContext(), response.getMsg());
        }
    }

    private void delSceneResult(WrapperRspEntity response){
        mRootView.hideLoading();
        if (1 == response.getStatus()){
            ToastUtill.showToast(AppContext.getContext(), "删除场景成功");
            // Reloads the list so the deleted scene disappears. This reload shows no loading
            // indicator.
            getSceneList();
        }else {
            ToastUtill.showToast(AppContext.getContext(), "删除场景失败");
        }
    }

    private void ctrSceneError(Throwable throwable){
        mRootView.hideLoading();
        ToastUtill.showToast(AppContext.getContext(), R.string.net_error);
    }
}
