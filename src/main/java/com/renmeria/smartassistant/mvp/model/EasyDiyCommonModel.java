/*
 * Sends the same two DIY requests as DiyModel and builds them the same way. It is a plain class
 * with no injection, base model or lifecycle cleanup, so it can be created with new. Both methods
 * return observables that are not subscribed and have no schedulers set.
 */
package com.renmeria.smartassistant.mvp.model;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.DivLearnResultBean;
import com.renmeria.smartassistant.di.module.entity.DiySaveResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.EasyDiyCommonContract;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EasyDiyCommonModel implements EasyDiyCommonContract.Model {
    @Override
    public Observable<WrapperRspEntity<DivLearnResultBean>> diyLearn(String owner_id) {
        Map<String, Object> datas = new HashMap<>();
        datas.put("deviceId", owner_id);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "sendDivLearn");
        paramsMap.put("data", datas);
        // The token is read from ETSave on each call, not kept in a field.
        return RxJavaRetrofitManager.createReq(paramsMap, ETSave.getToken(), RxJavaRequestApi.class).dirLearn(
                MyRequestBody.create(paramsMap)
        );
    }

    @Override
    public Observable<WrapperRspEntity<DiySaveResultBean>> saveRemote(AddRemoteReqBean.DataBean data) {
        AddRemoteReqBean bean = new AddRemoteReqBean();
        bean.setAction("AddRemoteControl");
        bean.setData(data);
        // The request envelope object is both passed to createReq and serialized as the body.
        return RxJavaRetrofitManager.createReq(bean, ETSave.getToken(), RxJavaRequestApi.class).saveRemote(
                MyRequestBody.create(bean)
        );
    }
}
