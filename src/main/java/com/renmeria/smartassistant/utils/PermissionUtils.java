/*
 * A Permission wraps one RxPermissions built for an activity; requestPermission asks it for the
 * listed permissions and calls back only when the single Boolean it emits is true, meaning every
 * one was granted.
 */
package com.renmeria.smartassistant.utils;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Runtime permissions through RxPermissions: the callback runs once all asked permissions are
 * granted; a refusal only logs.
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onRequestPermissionSuccess();
    }

    /**
     * The RxPermissions of one activity.
     */
    public static class Permission {
        private final RxPermissions rxPermissions;

        public Permission(Activity activity) {
            rxPermissions = new RxPermissions(activity);
        }
    }

    public static void requestPermission(final PermissionCallback callback, Permission permission,
                                         RxErrorHandler errorHandler, final String... permissions) {
        // One refusal among the listed permissions makes the emitted value false, which leads only
        // to a log line, so the callback never runs.
        permission.rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    callback.onRequestPermissionSuccess();
                } else {
                    Log.e("PermissionUtils", "permission refused");
                }
            }
        });
    }
}
