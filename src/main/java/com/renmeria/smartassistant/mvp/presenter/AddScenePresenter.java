/*
 * Builds scene objects for creating or editing a scene and hands them, with the caller's observer,
 * to the scene business layer. It takes its collaborators through the constructor and keeps them
 * in private fields. It does no threading or lifecycle binding itself; the caller-supplied
 * RxJavaObserver receives each response. The Application is passed to every SceneBiz call, so
 * after onDestroy clears it those calls would receive null.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.app.Application;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.app.biz.SceneBiz;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneCtrlBean;
import com.renmeria.smartassistant.bean.ScheduledTaskBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.AddSceneContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 新增场景和编辑场景
 */
@ActivityScope
public class AddScenePresenter extends BasePresenter<AddSceneContract.Model, AddSceneContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;

    @Inject
    public AddScenePresenter(AddSceneContract.Model model, AddSceneContract.View rootView, RxErrorHandler errorHandler, Application application,
                             ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * Runs the base teardown, then clears the four references set in the constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 添加场景
     *
     * @param sceneIcon      场景图标
     * @param sceneName      场景名称
     * @param sceneItemBeans 场景设备项
     * @param scheduledTask  定时设置
     */
    public void addScene(String sceneIcon, String sceneName, List<SceneCtrlBean> sceneItemBeans, ScheduledTaskBean scheduledTask,
                         RxJavaObserver<WrapperRspEntity<Object>> callback) {
        // A new scene is always created with flag 2 and no id set, and the caller has no way to
        // choose either here.
        SceneBean sceneBean = new SceneBean();
        sceneBean.setIcon(sceneIcon);
        sceneBean.setItem(sceneItemBeans);
        sceneBean.setTitle(sceneName);
        sceneBean.setFlag(2);
        sceneBean.setScheduledTask(scheduledTask);
        SceneBiz.addScene(mApplication, sceneBean, callback);
    }

    /**
     * 编辑场景
     *
     * @param sceneIcon        场景图片
     * @param sceneName        场景名称
     * @param sceneID          场景id
     * @param sceneChangeBeans 改变的设备
     * @param scheduledTask    定时器设置
     */
    public void updateScene(String sceneIcon, String sceneName, long sceneID, List<SceneCtrlBean> sceneChangeBeans, ScheduledTaskBean scheduledTask, int flag,
                            RxJavaObserver<WrapperRspEntity<Object>> callback) {
        // Unlike addScene, the id and the flag both come from the caller, so the same method can
        // send any flag value along with the changed items and timer.
        SceneBean sceneBean = new SceneBean();
        sceneBean.setId(sceneID);
        sceneBean.setIcon(sceneIcon);
        sceneBean.setItem(sceneChangeBeans);
        sceneBean.setTitle(sceneName);
        sceneBean.setScheduledTask(scheduledTask);
        sceneBean.setFlag(flag);
        SceneBiz.updateScene(mApplication, sceneBean, callback);
    }

    /**
     * Passes the given scene straight to SceneBiz to fetch its details. The answer arrives through
     * the callback as a response whose data is a SceneBean.
     */
    public void acquireSceneDetailMsg(SceneBean sceneBean, RxJavaObserver<WrapperRspEntity<SceneBean>> callback) {
        SceneBiz.acquireSceneDetailMsg(mApplication, sceneBean, callback);
    }
}
