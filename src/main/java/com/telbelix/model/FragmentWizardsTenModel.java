package com.telbelix.model;

import com.renmeria.bean.TWKWrapperRspEntity;
import com.renmeria.bean.result.OnKeyPairResultBean;
import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.telbelix.contract.FragmentWizardsTenContract;

import et.song.etclass.ETSave;
import et.song.net.RemoteRequestApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FragmentWizardsTenModel implements FragmentWizardsTenContract.Model {

    @Override
    public Observable<TWKWrapperRspEntity<OnKeyPairResultBean>> startPair(String deviceID) {
        // Builds the same envelope as the other requests:
        // {"action":"oneMatch","data":{"deviceId":...}}.
        Map<String, Object> datas = new HashMap<>();
        datas.put("deviceId", deviceID);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action","oneMatch");
        paramsMap.put("data",datas);
        // The request goes out with the token ETSave holds at call time.
        return RxJavaRetrofitManager.createReq(
                paramsMap,
                ETSave.getToken(),
                RemoteRequestApi.class)
                .startPair(MyRequestBody.create(paramsMap));
    }
}
