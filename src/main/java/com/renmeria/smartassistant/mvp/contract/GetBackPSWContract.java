/*
 * An empty view contract; the screen needs only what IView declares.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.jess.arms.mvp.IView;

public interface GetBackPSWContract {
    interface View extends IView {
    }
}
