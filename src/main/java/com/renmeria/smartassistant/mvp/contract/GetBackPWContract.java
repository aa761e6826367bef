/*
 * Declares only a View that adds nothing to IView, with no Model.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.jess.arms.mvp.IView;

public interface GetBackPWContract {
    interface View extends IView {
    }
}
