/*
 * Checks whether a newer app version exists. getVersion asks the model for version info, saves the
 * download URL in NetGlobal.DOWN_URL, and asks the view to prompt for an update when the server
 * version is greater than the installed version code. The loading indicator is shown at the start
 * and hidden in both callbacks, but only while the view is still attached.
 */
package com.renmeria.smartassistant.mvp.presenter;

import android.app.Application;

import com.renmeria.netlib.retrofit.RxJavaObserver;
import com.renmeria.netlib.retrofit.global.NetGlobal;
import com.renmeria.smartassistant.di.module.entity.VersionInfo;
import com.renmeria.smartassistant.di.module.entity.WrapperRspEntity;
import com.renmeria.smartassistant.mvp.contract.UserContract;
import com.renmeria.smartassistant.utils.APKVersionCodeUtils;
import et.song.utils.ToastUtill;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView, RxErrorHandler handler,
                         Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 获取版本信息
     */
    public void getVersion() {
        mRootView.showLoading();
        mModel.GetVersion(new RxJavaObserver<WrapperRspEntity<VersionInfo>>() {
            @Override
            public void onNext(WrapperRspEntity<VersionInfo> versionInfoWrapperRspEntity) {
                if (mRootView != null) {
                    mRootView.hideLoading();
                    // Both status 1 and non-null data are required; otherwise a toast reports that
                    // the version could not be fetched.
                    if (1 == versionInfoWrapperRspEntity.getStatus() && versionInfoWrapperRspEntity.getData() != null) {
                        // The download URL is stored globally before the comparison, so it is
                        // updated even when no update is needed.
                        NetGlobal.DOWN_URL = versionInfoWrapperRspEntity.getData().getDown();
                        double version = versionInfoWrapperRspEntity.getData().getVersion();
                        // The server's double is compared with the installed version code: 12.0
                        // against code 11 triggers the update prompt, while 11.0 does not.
                        if (version > APKVersionCodeUtils.getVersionCode(mApplication)){
                            mRootView.updateVersion();
                        }
                    }else {
                        ToastUtill.showToast(mApplication,"获取版本号失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mRootView != null) {
                    // Falls back to RxJavaObserver's default error handling, and only while the
                    // view is attached.
                    super.onError(e);
                    mRootView.hideLoading();
                }
            }
        });
    }
}
