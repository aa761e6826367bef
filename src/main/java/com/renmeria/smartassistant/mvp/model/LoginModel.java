/*
 * Performs sign-in and the version lookup for the login screen. login builds a typed request
 * envelope, posts it through AWApi with RxGenericHelper.subIoObMain() applied, and turns the
 * server reply into LoginCallback calls. GetVersion subscribes the caller's own observer and sets
 * the IO and main-thread schedulers explicitly. Gson and Application come in through the
 * constructor, and onDestroy clears them.
 */
package com.renmeria.smartassistant.mvp.model;

import android.app.Application;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.di.module.entity.LoginReqDataBean;
import com.renmeria.smartassistant.di.module.entity.UserInfoBean;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperReqEntity;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.renmeria.smartassistant.mvp.contract.LoginContract;
import com.renmeria.smartassistant.net.AWApi;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;
import com.renmeria.smartassistant.utils.ShowThrowable;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public void login(String username, String psw, LoginCallback callback) {
        WrapperReqEntity<LoginReqDataBean> req = new WrapperReqEntity<>();
        req.setAction("login");
        req.setSource("android");
        LoginReqDataBean data = new LoginReqDataBean();
        data.setUserName(username);
        data.setPassWord(psw);
        req.setData(data);

        // Goes through AWApi.getAPI() instead of RxJavaRetrofitManager.createReq, so no token is
        // passed with this request.
        AWApi.getAPI().login(MyRequestBody.create(req))
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(new RxJavaObserver<WrapperRspEntity<UserInfoBean>>() {
            @Override
            public void onNext(WrapperRspEntity<UserInfoBean> data) {
                // Status 1 is the only success value. Any other status, for example 0, is wrapped
                // with the whole response in a ShowThrowable, so the callback gets an error
                // instead of user data.
                if (1 == data.getStatus()) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onError(new ShowThrowable(data));
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJavaObserver's own error handling runs first; then the error is forwarded.
                // Transport failures and rejected logins therefore both reach callback.onError.
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    @Override
    public void GetVersion( RxJavaObserver<WrapperRspEntity<VersionInfo>> callback) {
        Map<String,Object> paramsMap =new HashMap<>();
        paramsMap.put("action","GetVersion");
        paramsMap.put("source","android");
        // The request has no payload; only the action and source identify it.
        paramsMap.put("data", null);
        // The token comes from the "token" entry ETSave stores for this Application. Network work
        // runs on Schedulers.io, the callback runs on the Android main thread, and unsubscribeOn
        // keeps disposal off the main thread.
        RxJavaRetrofitManager.createReq(paramsMap , ETSave.getInstance(mApplication).get("token"),
                RxJavaRequestApi.class).GetVersion( MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
