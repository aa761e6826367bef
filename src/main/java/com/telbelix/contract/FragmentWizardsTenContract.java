/*
 * Declares the model call that starts pairing for a device and returns the status-wrapped pairing
 * result as an observable; the view declares no callbacks.
 */
package com.telbelix.contract;

import com.renmeria.bean.TWKWrapperRspEntity;
import com.renmeria.bean.result.OneKeyPairResultBean;
import com.telbelix.base.IModel;
import com.telbelix.base.IView;

import io.reactivex.Observable;

public interface FragmentWizardsTenContract {
    interface View extends IView{

    }
    interface Model extends IModel{
        /**
         * The response carries an OneKeyPairResultBean payload inside the status wrapper.
         */
        Observable<TWKWrapperRspEntity<OneKeyPairResultBean>> startPair(String deviceID);
    }

}
