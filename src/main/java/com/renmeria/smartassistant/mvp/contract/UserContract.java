/*
 * User-tab contract: the model fetches the newest VersionInfo, and the view is told to update.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface UserContract {
    interface View extends IView {
        void updateVersion();
    }

    interface Model extends IModel {
        /**
         * Returns void and takes an observer, so the result arrives through the observer passed in
         * rather than through a returned stream.
         */
        void GetVersion(RxJavaObserver<WrapperRspEntity<VersionInfo>> callback);
    }
}
