/*
 * Empty MVP contract for the add-scene screen; neither interface adds anything beyond the
 * framework base types.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface AddSceneContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
