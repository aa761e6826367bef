package com.renmeria.smartassistant.utils;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Runtime permissions: the callback runs once all the permissions asked for are granted.
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onRequestPermissionSuccess();
    }

    public static class Permission {
        private final RxPermissions rxPermissions;

        public Permission(Activity activity) {
            rxPermissions = new RxPermissions(activity);
        }
    }

    public static void requestPermission(final PermissionCallback callback, Permission permission,
                                         RxErrorHandler errorHandler, String... permissions) {
        permission.rxPermissions.request(permissions).subscribe(granted -> {
            if (granted) {
                callback.onRequestPermissionSuccess();
            }
        });
    }
}
