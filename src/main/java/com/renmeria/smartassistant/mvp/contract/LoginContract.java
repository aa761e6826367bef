/*
 * MVP contract for login: the view only has to react to a version update, while the model handles
 * sign-in and the version lookup.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface LoginContract {
    interface View extends IView {
        void updateVersion();
    }

    interface Model extends IModel {
        void login(String username, String psw, LoginCallback callback);
        /**
         * The version result comes back through the passed observer, not a return value, so the
         * caller's observer sees both the reply and any error.
         */
        void GetVersion( RxJavaObserver<WrapperRspEntity<VersionInfo>> callback);
    }
}
