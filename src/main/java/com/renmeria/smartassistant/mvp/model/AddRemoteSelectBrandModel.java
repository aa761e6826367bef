/*
 * Builds requests for the infrared remote setup flow and returns them as Rx observables without
 * subscribing, so the caller chooses threads and starts the call. Each method places its arguments
 * in an action plus data envelope. It signs the call with the token from ETSave.getToken() and
 * sends it through RemoteRequestApi. testPower and testRemoteKey both go to the same
 * sendIrDeviceCodeBase endpoint and differ only in action name and payload. saveRemote uses a
 * typed envelope and its own endpoint.
 */
package com.renmeria.smartassistant.mvp.model;

import android.app.Application;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.AddRemoteSelectBrandContract;
import et.song.net.RemoteRequestApi;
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
public class AddRemoteSelectBrandModel extends BaseModel implements AddRemoteSelectBrandContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public AddRemoteSelectBrandModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<WrapperRspEntity<Object>> testPower(String deviceID, String cmdBase64) {

        // Inner payload: the target device and an IR code the caller has already Base64-encoded.
        Map<String, Object> datas =new HashMap<>();
        datas.put("deviceId",deviceID);
        datas.put("code",cmdBase64);


        // The same outer map goes to createReq along with the token and is then serialized as the
        // request body.
        Map<String, Object> paramsMap =new HashMap<>();
        paramsMap.put("action","sendIrCode");
        paramsMap.put("data",datas);


        return RxJavaRetrofitManager.createReq(paramsMap, ETSave.getToken(), RemoteRequestApi.class).sendIrDeviceCodeBase(
                MyRequestBody.create(paramsMap));
    }

    @Override
    public Observable<WrapperRspEntity<Object>> testRemoteKey(String key, String type, String model, String deviceId) {

        // checkIrCode payload: the key to test plus the remote's type, model and target device.
        Map<String, Object> datas =new HashMap<>();
        datas.put("key", key);

        datas.put("type",type);
        datas.put("model",model);
        datas.put("deviceId",deviceId);


        Map<String, Object> paramsMap =new HashMap<>();
        paramsMap.put("action","checkIrCode");


        paramsMap.put("data",datas);

        // Same endpoint as testPower; only the action name and data fields tell the two requests
        // apart.
        return RxJavaRetrofitManager.createReq(paramsMap, ETSave.getToken(), RemoteRequestApi.class).sendIrDeviceCodeBase(
                MyRequestBody.create(paramsMap));
    }

    @Override
    public Observable<WrapperRspEntity<Object>> saveRemote(AddRemoteReqBean.DataBean data) {

        // Here the envelope is a typed AddRemoteReqBean instead of a map, and the call goes to
        // RemoteRequestApi.saveRemote.
        AddRemoteReqBean  bean =new AddRemoteReqBean();

        bean.setAction("AddRemoteControl");

        bean.setData(data);


        return RxJavaRetrofitManager.createReq(bean, ETSave.getToken(), RemoteRequestApi.class).saveRemote(
                MyRequestBody.create(bean));
    }
}
