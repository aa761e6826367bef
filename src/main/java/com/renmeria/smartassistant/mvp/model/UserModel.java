package com.renmeria.smartassistant.mvp.model;

import android.app.Application;

import com.renmeria.netlib.retrofit.MyRequestBody;
import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.RxJavaRetrofitManager;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.UserContract;
import com.renmeria.smartassistant.net.RxJavaRequestApi;
import et.song.etclass.ETSave;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class UserModel extends BaseModel implements UserContract.Model {
    private Application mApplication;

    @Inject
    public UserModel(IRepositoryManager repositoryManager, Application application) {
        super(repositoryManager);
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public void GetVersion(RxJavaObserver<WrapperRspEntity<VersionInfo>> callback) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "GetVersion");
        paramsMap.put("source", "android");
        paramsMap.put("data", null);
        RxJavaRetrofitManager.createReq(paramsMap, ETSave.getInstance(mApplication).get("token"),
                RxJavaRequestApi.class).GetVersion(MyRequestBody.create(paramsMap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
