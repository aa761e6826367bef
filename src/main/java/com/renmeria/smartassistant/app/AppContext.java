/*
 * onCreate stores the application as the static context, initializes sound playback, then makes
 * one Gson, repository manager, error handler, image loader and app manager and wraps them in an
 * AppComponent. Screens build their components from getAppComponent, which is null until onCreate
 * has run.
 */
package com.renmeria.smartassistant.app;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import et.song.utils.SoundPlayUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The application: keeps the application context for the classes that read it statically and
 * gives the screens the app-wide objects of their components.
 */
public class AppContext extends Application implements App {
    /**
     * Set in onCreate and read statically, e.g. by RxJavaRetrofitManager for its cookie store;
     * null before then.
     */
    private static Context context;
    private AppComponent appComponent;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate so that everything started afterwards can already read
        // the static context.
        setContext(this);
        SoundPlayUtils.init(this);
        final Gson gson = new Gson();
        final IRepositoryManager repositoryManager = new IRepositoryManager() {
        };
        final RxErrorHandler rxErrorHandler = new RxErrorHandler();
        final ImageLoader imageLoader = new ImageLoader();
        final AppManager appManager = new AppManager();
        // Each method returns the instance made above, so every screen component shares them;
        // DaggerAddRemoteSelectBrandComponent, for one, takes its repository manager from here.
        appComponent = new AppComponent() {
            @Override
            public Application application() {
                return AppContext.this;
            }

            @Override
            public Gson gson() {
                return gson;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }

            @Override
            public ImageLoader imageLoader() {
                return imageLoader;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }
        };
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
