/*
 * Builds a checkIrCode request that tests one infrared key and returns it as an Observable for the
 * caller to subscribe to. The token comes from ETSave, and RxGenericHelper.subIoObMain sets the
 * schedulers.
 */
package com.renmeria.smartassistant.app.biz;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import et.song.net.RemoteRequestApi;
import et.song.etclass.ETSave;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RemoteKeyTestBiz {
    // 测试红外码按键
    public static Observable<WrapperRspEntity<Object>> testRemoteKey(String kindex,
                                                                         String device_id,
                                                                         String m_keyfile,
                                                                         String remote_control_id){
        // The parameters go under different key names: kindex becomes key, device_id becomes type,
        // m_keyfile becomes model, and remote_control_id becomes deviceId.
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("key", kindex);
        datas.put("type", device_id);
        datas.put("model", m_keyfile);
        datas.put("deviceId", remote_control_id);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","checkIrCode");
        paramsMap.put("data", datas);
        return RxJavaRetrofitManager.createReq(paramsMap, ETSave.getToken(), RemoteRequestApi.class)
                .sendIrDeviceCodeBase(MyRequestBody.create(paramsMap)).compose(RxGenericHelper.subIoObMain());
    }
}
