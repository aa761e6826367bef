/*
 * Delivers the logged-in user, whose keyCode is the token, or the failure.
 */
package com.renmeria.smartassistant.mvp.callbacks;

import com.renmeria.smartassistant.di.module.entity.UserInfoBean;

public interface LoginCallback {
    void onSuccess(UserInfoBean userInfoBean);

    void onError(Throwable e);
}
