/*
 * Holds the same methods as DiyContract, so the learning flow reads the same.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.DivLearnResultBean;
import com.renmeria.smartassistant.di.module.entity.DiySaveResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;

import io.reactivex.Observable;

/**
 * DiyContract without MVPArms: the model is created with new and has no onDestroy.
 */
public interface EasyDiyCommonContract {
    /**
     * This View does not extend IView, so showLoading and hideLoading are declared here directly,
     * and a screen can implement the flow without MVPArms base classes.
     */
    interface View {
        void showLoading();

        void hideLoading();

        void showLearnKeyDialog();

        void hideLearnKeyDialog();

        void learnSuccess(String code);

        void learnFail();

        void saveSuccess(int id);
    }

    interface Model {
        Observable<WrapperRspEntity<DivLearnResultBean>> diyLearn(String owner_id);

        Observable<WrapperRspEntity<DiySaveResultBean>> saveRemote(AddRemoteReqBean.DataBean data);
    }
}
