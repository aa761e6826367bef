/*
 * MVP contract for registration. The view supplies the runtime permissions to request. Each model
 * method is void and reports asynchronously, through either a LoginCallback or an RxJavaObserver.
 */
package com.renmeria.smartassistant.mvp.contract;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.smartassistant.di.module.entity.RegisterReq;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.renmeria.smartassistant.utils.PermissionUtils;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface RegisterContract {
    interface View extends IView {
        /**
         * 获取需要动态申请的权限
         * @return 需要申请的权限
         */
        PermissionUtils.Permission getPermissions();
    }

    interface Model extends IModel {
        /**
         * Same signature as LoginContract.Model.login, so registration code can sign a user in
         * with the same callback type.
         */
        void login(String username, String psw, LoginCallback callback);
        void registerUser(RegisterReq req, RxJavaObserver<WrapperRspEntity<Object>> callback);
        /**
         * Takes the image already encoded as a Base64 string; the reply is typed with VersionInfo.
         */
        void uploadHeadPic(String imgbase64, RxJavaObserver<WrapperRspEntity<VersionInfo>> callback);
        /**
         * Asks the server for a registration code for the given phone number; the reply carries no
         * typed payload.
         */
        void requestRegisterIdentityCode(String phoneNumber, RxJavaObserver<WrapperRspEntity<Object>> callback);
    }
}
