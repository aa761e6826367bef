/*
 * Starts pairing through the model, applying RxGenericHelper.subIoObMain() before subscribing;
 * results are checked for status 1, and errors print their message to standard output.
 */
package com.telbelix.presenter;

import com.renmeria.bean.TWKWrapperRspEntity;
import com.renmeria.bean.result.OneKeyPairResultBean;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.telbelix.base.BasePresenter;
import com.telbelix.contract.FragmentWizardsTenContract;

public class FragmentWizardsTenPresenter extends BasePresenter<FragmentWizardsTenContract.Model,FragmentWizardsTenContract.View> {

    public FragmentWizardsTenPresenter(FragmentWizardsTenContract.Model model, FragmentWizardsTenContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Each call opens a new subscription, and the returned Disposable is not stored.
     */
    public void startPair(String deviceID){
        mModel.startPair(deviceID)
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(
                        entity -> onResult(entity),
                        e -> onError(e)
                );
    }

    private void onResult(TWKWrapperRspEntity<OneKeyPairResultBean> result){
        if (1 == result.getStatus()){

        }
    }
    private void onError(Throwable t){
        System.out.println(t.getMessage());
    }
}
