/*
 * Fetches the room list for the room picker through AreaBiz and drives the view's loading
 * indicator around that request. No model is used: the base presenter gets null, and the
 * application context is kept because AreaBiz needs it.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.renmeria.smartassistant.app.biz.AreaBiz;
import com.renmeria.smartassistant.di.module.entity.AreaBean;
import com.renmeria.smartassistant.mvp.callbacks.GetAreaListCallback;
import com.renmeria.smartassistant.mvp.contract.ConvertRoomContract;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the rooms (PlacePage) for the room picker.
 */
@ActivityScope
public class ConvertRoomPresenter extends BasePresenter<IModel, ConvertRoomContract.View> {
    private Application mApplication;

    @Inject
    public ConvertRoomPresenter(ConvertRoomContract.View rootView, Application application) {
        // With a null model, nothing in this presenter may touch mModel.
        super(null, rootView);
        this.mApplication = application;
    }

    public void getAreaList() {
        mRootView.showLoading();
        // The false flag and the view are handed to AreaBiz as it asks; on success the list goes
        // to showRoom.
        AreaBiz.getAreaList(mApplication, false, mRootView, new GetAreaListCallback() {
            @Override
            public void onSuccess(List<AreaBean> areaBeanList) {
                mRootView.hideLoading();
                mRootView.showRoom(areaBeanList);
            }

            @Override
            public void onError(Throwable throwable) {
                // On error only the loading indicator is cleared, so the picker keeps whatever it
                // showed before.
                mRootView.hideLoading();
            }
        });
    }
}
