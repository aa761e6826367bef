/*
 * Carries out the registration screen's network calls: creating the account, uploading a profile
 * picture, requesting a registration code for a phone number, and signing in. Every method is void
 * and starts its request at once; results arrive only through the passed callbacks. registerUser,
 * uploadHeadPic and requestRegisterIdentityCode subscribe the caller's RxJavaObserver directly,
 * with network work on Schedulers.io and delivery on the Android main thread. login instead adapts
 * the reply into LoginCallback calls. Most calls pass the stored ETSave token, while login passes
 * a fresh random string in its place.
 */
package com.renmeria.smartassistant.mvp.model;

import android.app.Application;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.netlib.retrofit.utils.RxGenericHelper;
import com.renmeria.smartassistant.di.module.entity.LoginReqDataBean;
import com.renmeria.smartassistant.di.module.entity.RegisterReq;
import com.renmeria.smartassistant.di.module.entity.UserInfoBean;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperReqEntity;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.callbacks.LoginCallback;
import com.renmeria.smartassistant.mvp.contract.RegisterContract;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;
import com.renmeria.smartassistant.utils.RandomStrUtil;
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
public class RegisterModel extends BaseModel implements RegisterContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public RegisterModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public void registerUser(RegisterReq req, RxJavaObserver<WrapperRspEntity<Object>> callback) {
        // Wraps the caller's RegisterReq as the data of a "reg" action from source "android".
        WrapperReqEntity<RegisterReq> request = new WrapperReqEntity<>();
        request.setData(req);
        request.setSource("android");
        request.setAction("reg");

        // The subscription starts at once. Because of observeOn, the caller's observer always runs
        // on the main thread, whether the call succeeds or fails.
        RxJavaRetrofitManager.createReq(request , ETSave.getInstance(mApplication).get("token"),
                RxJavaRequestApi.class).registerUser(MyRequestBody.create(request))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void uploadHeadPic(String imgbase64, RxJavaObserver<WrapperRspEntity<VersionInfo>> callback) {
        // The type is fixed to "jpeg", so the Base64 string is labeled as JPEG whatever it
        // contains.
        Map<String,String> data =new HashMap<>();
        data.put("file",imgbase64);
        data.put("type","jpeg");

        Map<String,Object> paramsMap =new HashMap<>();
        paramsMap.put("action","UploadFile");
        paramsMap.put("data", data);
        // The reply is parsed as VersionInfo, the type the contract declares for this call.
        RxJavaRetrofitManager.createReq(paramsMap , ETSave.getInstance(mApplication).get("token"),
                RxJavaRequestApi.class).UploadFile( MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void requestRegisterIdentityCode(String phoneNumber, RxJavaObserver<WrapperRspEntity<Object>> callback) {
        // Unlike reg and login, no source is set here; the only data entry is "tel".
        WrapperReqEntity<HashMap<String, String>> req = new WrapperReqEntity<>();
        req.setAction("regCode");
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", phoneNumber);
        req.setData(map);

        // Uses the same stored token and thread setup as registerUser.
        RxJavaRetrofitManager.createReq(req , ETSave.getInstance(mApplication).get("token"),
                RxJavaRequestApi.class).requestRegisterIdentityCode( MyRequestBody.create(req))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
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

        // RandomStrUtil.getRandomString(20) is passed where the other calls pass the ETSave token,
        // so each login request carries a new 20-character value.
        RxJavaRetrofitManager.createReq(req, RandomStrUtil.getRandomString (20), RxJavaRequestApi.class).login(MyRequestBody.create(req))
                .compose(RxGenericHelper.subIoObMain())
                .subscribe(new RxJavaObserver<WrapperRspEntity<UserInfoBean>>() {
                    @Override
                    public void onNext(WrapperRspEntity<UserInfoBean> data) {
                        // As in LoginModel, status 1 is success and any other status becomes a
                        // ShowThrowable that holds the full response.
                        if (1 == data.getStatus()) {
                            callback.onSuccess(data.getData());
                        } else {
                            callback.onError(new ShowThrowable(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first, then the callback is told, so network errors
                        // and rejected logins both end in callback.onError.
                        super.onError(e);
                        callback.onError(e);
                    }
                });
    }
}
