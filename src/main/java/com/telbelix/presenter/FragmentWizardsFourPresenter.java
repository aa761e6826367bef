/*
 * Drives the remote setup step. Each public method asks the model for an observable, applies
 * RxGenericHelper.subIoObMain() and subscribes, routing results by status. A save with status 1
 * notifies the view, test results are only checked for status 1, and errors print their message to
 * standard output.
 */
package com.telbelix.presenter;

import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.telbelix.base.BasePresenter;
import com.telbelix.contract.FragmentWizardsFourContract;

public class FragmentWizardsFourPresenter extends BasePresenter<FragmentWizardsFourContract.Model, FragmentWizardsFourContract.View> {
    public FragmentWizardsFourPresenter(FragmentWizardsFourContract.Model model, FragmentWizardsFourContract.View rootView) {
        super(model, rootView);
    }

    public void testPower(String deviceID,  String remoteCmd){
        mModel.testPower(deviceID, remoteCmd)
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(
                        entity -> onResult(entity),
                        e -> onError(e)
                );
    }
    /**
     * The four strings pass through unchanged; the model maps them to the key, type, model and
     * deviceId fields.
     */
    public void testRemoteKey(String kindex, String device_id, String m_keyfile, String remote_control_id){
        mModel.testRemoteKey(kindex, device_id, m_keyfile, remote_control_id)
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(
                        entity -> onResult(entity),
                        e -> onError(e)
                );
    }
    public void saveRemote(AddRemoteReqBean.DataBean dataBean){
        mModel.saveRemote(dataBean)
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(
                        entity -> onSaveRemoteResult(entity),
                        e -> onError(e)
                );
    }

    private void onResult(WrapperRspEntity<Object> result) {
        if (1 == result.getStatus()){

        }
    }
    /**
     * Only status 1 reaches the view; any other status, like a failed request handled by onError,
     * produces no callback.
     */
    private void onSaveRemoteResult(WrapperRspEntity<Object> result) {
        if (1 == result.getStatus()){
            mRootView.onSaveRemoteSuccessful();
        }
    }
    /**
     * The error message goes only to standard output, and the view is not told.
     */
    private void onError(Throwable t){
        System.out.println(t.getMessage());
    }
}
