/*
 * Declares a remote setup step: the model tests and saves a remote and returns RxJava observables
 * of status-wrapped responses, and the view has one callback for a successful save.
 */
package com.telbelix.contract;

import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.telbelix.base.IModel;
import com.telbelix.base.IView;

import io.reactivex.Observable;

public interface FragmentWizardsFourContract {
    interface View extends IView{
        void onSaveRemoteSuccessful();
    }

    interface Model extends IModel{
        Observable<WrapperRspEntity<Object>> testPower(String deviceID, String remoteCmd);
        /**
         * The model maps device_id to the request's type field and remote_control_id to its
         * deviceId field.
         */
        Observable<WrapperRspEntity<Object>> testRemoteKey(String kindex, String device_id, String m_keyfile, String remote_control_id);
        Observable<WrapperRspEntity<Object>> saveRemote(AddRemoteReqBean.DataBean dataBean);
    }

}
