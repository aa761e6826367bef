/*
 * MVP contract for the scene list. The view shows SceneBean items, and the model returns Rx
 * observables for listing, deleting and triggering scenes.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.renmeria.smartassistant.bean.SceneBean;
import com.renmeria.smartassistant.bean.SceneListBean;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface SceneContract {

    interface View extends IView {
        void showDatas(ArrayList<SceneBean> datas);
    }
    interface Model extends IModel {
        Observable<WrapperRspEntity<SceneListBean>> getSceneList();
        /**
         * Delete and control use a raw WrapperRspEntity, so callers get the wrapper with no typed
         * payload.
         */
        Observable<WrapperRspEntity> delScene(SceneBean sceneBean);

        /**
         * The scene is named by a long id here, not by a SceneBean as in delScene.
         */
        Observable<WrapperRspEntity> ctrScene(long sceneId);
    }
}
