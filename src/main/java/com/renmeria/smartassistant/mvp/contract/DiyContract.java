/*
 * Key-learning flow: diyLearn(owner_id) yields a DivLearnResultBean holding the learned code,
 * which the view gets through learnSuccess, or learnFail otherwise. The view shows a dialog while
 * learning. saveRemote stores the remote and hands the new id from DiySaveResultBean to
 * saveSuccess.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.renmeria.smartassistant.bean.AddRemoteReqBean;
import com.renmeria.smartassistant.di.module.entity.DivLearnResultBean;
import com.renmeria.smartassistant.di.module.entity.DiySaveResultBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface DiyContract {
    interface View extends IView {
        void showLearnKeyDialog();

        void hideLearnKeyDialog();

        void learnSuccess(String code);

        void learnFail();

        void saveSuccess(int id);
    }

    interface Model extends IModel {
        Observable<WrapperRspEntity<DivLearnResultBean>> diyLearn(String owner_id);

        Observable<WrapperRspEntity<DiySaveResultBean>> saveRemote(AddRemoteReqBean.DataBean data);
    }
}
