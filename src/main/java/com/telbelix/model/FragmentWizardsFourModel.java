/*
 * Builds action requests for a remote setup step and sends them through a RemoteRequestApi service
 * that RxJavaRetrofitManager creates on every call with the token from ETSave. The two test
 * methods nest their fields in a data map under an action name and post to the same IR code
 * endpoint. Saving instead wraps a request bean and posts it to a separate endpoint. Each method
 * returns the service's Observable to the caller, who subscribes.
 */
package com.telbelix.model;

import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.telbelix.contract.FragmentWizardsFourContract;

import et.song.etclass.ETSave;
import et.song.net.RemoteRequestApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FragmentWizardsFourModel implements FragmentWizardsFourContract.Model {
    @Override
    public Observable<WrapperRspEntity<Object>> testPower(String deviceID, String remoteCmd) {
        // The device id and code go in a nested data map, which sits beside the action name in the
        // outer map.
        Map<String, Object> datas = new HashMap<>();
        datas.put("deviceId", deviceID);
        datas.put("code", remoteCmd);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "sendIrCode");
        paramsMap.put("data", datas);
        // The same params map goes both to createReq and into the request body; sendIrCode and
        // checkIrCode requests differ only in their action and data fields, not in endpoint.
        return RxJavaRetrofitManager.createReq(
                paramsMap,
                ETSave.getToken(),
                RemoteRequestApi.class)
                .sendIrDeviceCodeBase(MyRequestBody.create(paramsMap));
    }

    @Override
    public Observable<WrapperRspEntity<Object>> testRemoteKey(String kindex, String device_id, String m_keyfile, String remote_control_id) {
        // Field names differ from parameter names: kindex goes to key, device_id to type,
        // m_keyfile to model, and remote_control_id to deviceId.
        Map<String, Object> datas = new HashMap<>();
        datas.put("key", kindex);
        datas.put("type", device_id);
        datas.put("model", m_keyfile);
        datas.put("deviceId", remote_control_id);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "checkIrCode");
        paramsMap.put("data", datas);
        return RxJavaRetrofitManager.createReq(
                paramsMap,
                ETSave.getToken(),
                RemoteRequestApi.class)
                .sendIrDeviceCodeBase(MyRequestBody.create(paramsMap));
    }

    @Override
    public Observable<WrapperRspEntity<Object>> saveRemote(AddRemoteReqBean.DataBean dataBean) {
        // Unlike the map-based calls, saving wraps the caller's data bean in an AddRemoteReqBean
        // with action AddRemoteControl and posts it to the saveRemote endpoint.
        AddRemoteReqBean addRemoteReqBean = new AddRemoteReqBean();
        addRemoteReqBean.setAction("AddRemoteControl");
        addRemoteReqBean.setData(dataBean);

        return RxJavaRetrofitManager.createReq(
                addRemoteReqBean,
                ETSave.getToken(),
                RemoteRequestApi.class)
                .saveRemote(MyRequestBody.create(addRemoteReqBean));
    }
}
