/*
 * Static helpers for scene requests. Each helper builds an envelope holding an action name and a
 * data payload, and sends it through RxJavaRetrofitManager with the token stored under "token" in
 * ETSave. The call runs on the io scheduler and delivers its result on the Android main thread.
 * Each method wraps the caller's observer in an inner one. For GetScene, UpdateBatScene and
 * UpdateSceneTaskStatus, a reply whose status is not 1 becomes an error carrying its code and
 * message, while addScene hands every reply on unchanged. Transport errors run the inner
 * observer's own onError first and are then forwarded to the caller.
 */
package com.renmeria.smartassistant.app.biz;

import android.content.Context;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneDataBean;
import com.renmeria.smartassistant.bean.SceneIDDataBean;
import com.renmeria.smartassistant.di.module.entity.WrapperReqEntity;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 场景接口请求
 */

public class SceneBiz {
    /**
     * 查询场景详细信息
     * @param scene 场景信息，包含场景ID参数
     * @param callback 回调函数
     */
    public static void acquireSceneDetailMsg(final Context mCtx, final SceneBean scene, final RxJavaObserver<WrapperRspEntity<SceneBean>> callback) {
        //创建请求参数
        WrapperReqEntity<HashMap<String, String>> mReqEntity = new WrapperReqEntity<>();
        // The action string picks the server operation, so the payload only needs the scene id.
        mReqEntity.setAction("GetScene");
        HashMap<String, String> reqData = new HashMap<>();
        // Appending "" turns whatever getId returns into a string, so an id of 12 is sent as "12".
        reqData.put("id", scene.getId() + "");
        mReqEntity.setData(reqData);

        //执行请求
        RxJavaRetrofitManager.createReq(mReqEntity,
                ETSave.getInstance(mCtx).get("token"),
                RxJavaRequestApi.class)//设置token
                .acquireSceneDetailMsg(MyRequestBody.create(mReqEntity))//请求接口
                .subscribeOn(Schedulers.io())//异步加载数据
                .unsubscribeOn(Schedulers.io())//在io线程取消订阅
                .observeOn(AndroidSchedulers.mainThread())//发送数据在UI线程
                .subscribe(new RxJavaObserver<WrapperRspEntity<SceneBean>>() {
                    @Override
                    public void onNext(WrapperRspEntity<SceneBean> rsp) {
                        // Only status 1 counts as success here. Any other value reaches the caller
                        // as an error whose message reads like "code:5; msg:fail", built from the
                        // reply's code and msg.
                        if (1 == rsp.getStatus()) {//获取信息成功
                            callback.onNext(rsp);
                        } else {
                            callback.onError(new Throwable("code:" + rsp.getCode() + "; msg:" + rsp.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs RxJavaObserver's own error handling first; the caller
                        // then gets the same throwable.
                        super.onError(t);
                        callback.onError(t);
                    }
                });
    }

    /**
     * 添加场景
     * @param scene 完整的场景信息，包含名称、图标、一组任务
     */
    public static void addScene(final Context mCtx, final SceneBean scene, final RxJavaObserver<WrapperRspEntity<Object>> callback) {
        //创建请求参数
        WrapperReqEntity<SceneDataBean> mReqEntity = new WrapperReqEntity<>();
        // The whole scene, including its tasks, goes in as the item of a SceneDataBean, with no
        // separate id.
        mReqEntity.setAction("AddBatScene");
        SceneDataBean sceneData = new SceneDataBean();
        sceneData.setItem(scene);
        mReqEntity.setData(sceneData);

        //执行请求
        RxJavaRetrofitManager.createReq(mReqEntity,
                ETSave.getInstance(mCtx).get("token"),
                RxJavaRequestApi.class)//设置token
                .addScene(MyRequestBody.create(mReqEntity))//请求接口
                .subscribeOn(Schedulers.io())//异步加载数据
                .unsubscribeOn(Schedulers.io())//在io线程取消订阅
                .observeOn(AndroidSchedulers.mainThread())//发送数据在UI线程
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>() {
                    @Override
                    public void onNext(WrapperRspEntity<Object> rsp) {
                        // No status check here, so a reply whose status is not 1 still arrives in
                        // the caller's onNext. The caller must read getStatus itself.
                        callback.onNext(rsp);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callback.onError(t);
                    }
                });
    }

    /**
     * 更新场景
     * @param scene 完整的场景信息，包含名称、图标、状态、一组任务
     */
    public static void updateScene(final Context mCtx, final SceneBean scene, final RxJavaObserver<WrapperRspEntity<Object>> callback) {
        //创建请求参数
        WrapperReqEntity<SceneIDDataBean> mReqEntity = new WrapperReqEntity<>();
        // Unlike addScene, the payload carries the scene id as a string next to the full scene
        // item, so the server can match the record to update.
        mReqEntity.setAction("UpdateBatScene");
        SceneIDDataBean sceneIDData = new SceneIDDataBean();
        // Same string conversion as in acquireSceneDetailMsg, for example id 7 is sent as "7".
        sceneIDData.setId(scene.getId() + "");
        sceneIDData.setItem(scene);
        mReqEntity.setData(sceneIDData);

        //执行请求
        RxJavaRetrofitManager.createReq(mReqEntity,
                ETSave.getInstance(mCtx).get("token"),
                RxJavaRequestApi.class)//设置token
                .updateScene(MyRequestBody.create(mReqEntity))//请求接口
                .subscribeOn(Schedulers.io())//异步加载数据
                .unsubscribeOn(Schedulers.io())//在io线程取消订阅
                .observeOn(AndroidSchedulers.mainThread())//发送数据在UI线程
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>() {
                    @Override
                    public void onNext(WrapperRspEntity<Object> rsp) {
                        // Same success rule as acquireSceneDetailMsg: status 1 passes through,
                        // anything else becomes an error with code and msg.
                        if (1 == rsp.getStatus()) {//获取信息成功
                            callback.onNext(rsp);
                        } else {
                            callback.onError(new Throwable("code:" + rsp.getCode() + "; msg:" + rsp.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callback.onError(t);
                    }
                });
    }

    /**
     * 更新场景任务状态
     * @param id 场景id信息
     * @param status 场景状态信息
     */
    public static void UpdateSceneTaskStatus(final Context mCtx, String id, String status, final RxJavaObserver<WrapperRspEntity<Object>> callback){
        // Plain maps stand in for a typed entity. "data" nests the id and status map, which gives
        // the same action and data shape that WrapperReqEntity produces.
        Map<String, Object> datas=new HashMap<>();
        datas.put("id", id);
        datas.put("status", status);
        Map<String, Object> paramsMap=new HashMap<>();
        // This action name selects the task-status update, even though the request is sent through
        // the updateScene endpoint method below.
        paramsMap.put("action","UpdateSceneTaskStatus");
        paramsMap.put("data",datas);

        //执行接口请求
        RxJavaRetrofitManager.createReq(paramsMap,
                ETSave.getInstance(mCtx).get("token"),
                RxJavaRequestApi.class)//设置token
                .updateScene(MyRequestBody.create(paramsMap))//请求接口
                .subscribeOn(Schedulers.io())//异步加载数据
                .unsubscribeOn(Schedulers.io())//在io线程取消订阅
                .observeOn(AndroidSchedulers.mainThread())//发送数据在UI线程
                .subscribe(new RxJavaObserver<WrapperRspEntity<Object>>() {
                    @Override
                    public void onNext(WrapperRspEntity<Object> rsp) {
                        // A failed status is turned into an error the same way as in updateScene.
                        if (1 == rsp.getStatus()) {//获取信息成功
                            callback.onNext(rsp);
                        } else {
                            callback.onError(new Throwable("code:" + rsp.getCode() + "; msg:" + rsp.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network or parsing failures reach the caller with the original
                        // throwable, after RxJavaObserver's own handling.
                        super.onError(t);
                        callback.onError(t);
                    }
                });
    }
}
