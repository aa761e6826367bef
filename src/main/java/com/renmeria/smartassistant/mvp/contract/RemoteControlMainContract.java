/*
 * No Model is declared, matching RemoteControlMainModule, which binds only the view.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.jess.arms.mvp.IView;

/**
 * The remote-control main screen; nothing beyond IView.
 */
public interface RemoteControlMainContract {
    interface View extends IView {

    }
}
