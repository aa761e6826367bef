/*
 * An empty contract; View and Model add nothing to MVPArms' IView and IModel.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface AddSceneCtrlContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
