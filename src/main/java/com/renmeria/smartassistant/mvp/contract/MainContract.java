/*
 * Only a View exists, so MainModule binds no Model.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * Marker for screens on MainPresenter; nothing beyond IView.
 */
public interface MainContract {
    interface View extends IView {

    }
}
