/*
 * Both getters read this app's own PackageInfo; the fallbacks 0 and "" come back only if the
 * package manager does not find the package.
 */
package com.renmeria.smartassistant.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version code and name.
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
