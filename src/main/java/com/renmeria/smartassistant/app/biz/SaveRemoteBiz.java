/*
 * Saves a remote control by wrapping the given data in an AddRemoteControl request and returning
 * the unsubscribed Observable to the caller.
 */
package com.renmeria.smartassistant.app.biz;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import et.song.net.RemoteRequestApi;
import et.song.etclass.ETSave;

import io.reactivex.Observable;

public class SaveRemoteBiz {

    /** 保存按键 */
    public static Observable<WrapperRspEntity<Object>> saveRemote(AddRemoteReqBean.DataBean dataBean){
        AddRemoteReqBean addRemoteReqBean = new AddRemoteReqBean();
        addRemoteReqBean.setAction("AddRemoteControl");
        addRemoteReqBean.setData(dataBean);
        // The same request bean is passed to createReq and posted as the body. subIoObMain applies
        // the schedulers, and nothing is sent until the caller subscribes.
        return RxJavaRetrofitManager.createReq(addRemoteReqBean, ETSave.getToken(), RemoteRequestApi.class)
                .saveRemote(MyRequestBody.create(addRemoteReqBean))
                .compose(RxGenericHelper.subIoObMain());
    }
}
