/*
 * One class implements both DeviceContract.Model and RoomContract.Model, so a single ActivityScope
 * instance can be injected as either. Dagger builds it from the repository manager, Gson and the
 * Application, and the two extra references are kept in fields.
 */
package com.renmeria.smartassistant.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.renmeria.smartassistant.mvp.contract.DeviceContract;
import com.renmeria.smartassistant.mvp.contract.RoomContract;

import javax.inject.Inject;

/**
 * Model of the device tab, also given to the room dialogs it opens; the tab's requests go
 * through AreaBiz.
 */
@ActivityScope
public class DeviceModel extends BaseModel implements DeviceContract.Model, RoomContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public DeviceModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The base teardown runs first; then both fields are cleared, so after the screen ends the
     * model no longer holds the Application or the Gson instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
