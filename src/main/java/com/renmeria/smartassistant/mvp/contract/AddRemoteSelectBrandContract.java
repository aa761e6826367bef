/*
 * Contract for choosing a brand while adding a remote: the model tests commands on a device and
 * saves the remote, and the view hears only of a successful save.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface AddRemoteSelectBrandContract {
    interface View extends IView {
        void onSaveRemoteSuccessful();
    }

    interface Model extends IModel {
        /**
         * The command is passed as base64 text along with the target device id.
         */
        Observable<WrapperRspEntity<Object>> testPower(String deviceID, String cmdBase64);

        /**
         * key, type and model all go as strings here, although RemoteControl stores type and model
         * as ints.
         */
        Observable<WrapperRspEntity<Object>> testRemoteKey(String key, String type, String model, String deviceId);

        Observable<WrapperRspEntity<Object>> saveRemote(AddRemoteReqBean.DataBean data);
    }
}
