/*
 * Every request builds its own API object through api(), which attaches the stored token, then
 * passes the stream through RxGenericHelper.subIoObMain(). The Application must still be set when
 * a request is built, so requests belong before onDestroy.
 */
package com.renmeria.smartassistant.mvp.model;

import android.app.Application;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneListBean;
import com.renmeria.smartassistant.di.module.entity.Page;
import com.renmeria.smartassistant.di.module.entity.WrapperReqEntity;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.SceneContract;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Scene list requests: ScenePage, DelScene and CallSceneCmd on the device path. The last two go
 * through AddDevice, the request of that path that returns a raw WrapperRspEntity.
 */
@ActivityScope
public class SceneModel extends BaseModel implements SceneContract.Model {
    /**
     * Needed only to reach ETSave for the token; onDestroy clears it.
     */
    private Application mApplication;

    @Inject
    public SceneModel(IRepositoryManager repositoryManager, Application application) {
        super(repositoryManager);
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    /**
     * A new API object is created per call with the request and the token read from ETSave under
     * "token", so a token stored after login is picked up by the next request.
     */
    private RxJavaRequestApi api(Object req) {
        return RxJavaRetrofitManager.createReq(req, ETSave.getInstance(mApplication).get("token"), RxJavaRequestApi.class);
    }

    @Override
    public Observable<WrapperRspEntity<SceneListBean>> getSceneList() {
        // The data map holds one entry keyed "page", giving
        // {"action":"ScenePage","data":{"page":{"max":200,"page_no":1}}}; only the first 200
        // scenes are asked for, and later pages are never requested.
        WrapperReqEntity<HashMap<String, Page>> req = new WrapperReqEntity<>();
        req.setAction("ScenePage");
        HashMap<String, Page> data = new HashMap<>();
        data.put("page", new Page(200, 1));
        req.setData(data);
        return api(req).ScenePage(MyRequestBody.create(req)).compose(RxGenericHelper.subIoObMain());
    }

    @Override
    public Observable<WrapperRspEntity> delScene(SceneBean sceneBean) {
        // Sends the single scene id under "Ids", as a string.
        return send("DelScene", "Ids", sceneBean.getId());
    }

    @Override
    public Observable<WrapperRspEntity> ctrScene(long sceneId) {
        return send("CallSceneCmd", "SceneID", sceneId);
    }

    /**
     * Builds a plain map rather than a WrapperReqEntity, so only "action" and "data" are sent,
     * with no "source". The id is turned into a string: ctrScene(42) sends
     * {"action":"CallSceneCmd","data":{"SceneID":"42"}}.
     */
    private Observable<WrapperRspEntity> send(String action, String key, long id) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, "" + id);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", action);
        paramsMap.put("data", data);
        return api(paramsMap).AddDevice(MyRequestBody.create(paramsMap)).compose(RxGenericHelper.subIoObMain());
    }
}
