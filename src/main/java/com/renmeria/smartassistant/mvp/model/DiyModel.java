/*
 * Network model for DIY remote learning. One request asks a device to start learning, and another
 * saves the remote that results. Both use the action plus data envelope and the ETSave token, and
 * both go through RxJavaRequestApi. Each returns an observable that is not yet subscribed.
 */
package com.renmeria.smartassistant.mvp.model;

import android.app.Application;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.DivLearnResultBean;
import com.renmeria.smartassistant.di.module.entity.DiySaveResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.DiyContract;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class DiyModel extends BaseModel implements DiyContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public DiyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<WrapperRspEntity<DivLearnResultBean>> diyLearn(String owner_id) {
        // The owner_id argument is sent under the deviceId key.
        Map<String, Object> datas =new HashMap<>();
        datas.put("deviceId", owner_id);

        Map<String, Object> paramsMap =new HashMap<>();
        paramsMap.put("action","sendDivLearn");
        paramsMap.put("data",datas);
        // No schedulers are applied here, so the subscriber decides which thread runs the request
        // and which one receives the result.
        return RxJavaRetrofitManager.createReq(paramsMap, ETSave.getToken(), RxJavaRequestApi.class).dirLearn(
                MyRequestBody.create(paramsMap));
    }

    @Override
    public Observable<WrapperRspEntity<DiySaveResultBean>> saveRemote(AddRemoteReqBean.DataBean data) {
        // Same AddRemoteControl action as AddRemoteSelectBrandModel.saveRemote, but sent through
        // RxJavaRequestApi, with the reply typed as DiySaveResultBean.
        AddRemoteReqBean  bean =new AddRemoteReqBean();
        bean.setAction("AddRemoteControl");
        bean.setData(data);
        return RxJavaRetrofitManager.createReq(bean, ETSave.getToken(), RxJavaRequestApi.class).saveRemote(
                MyRequestBody.create(bean));
    }
}
