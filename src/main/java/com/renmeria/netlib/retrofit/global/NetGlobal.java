/*
 * Holds global network settings for the client library: the test-server and debug switches, the
 * server URLs, and an application Context that other code stores and reads through a static setter
 * and getter.
 */
package com.renmeria.netlib.retrofit.global;

import android.content.Context;

public class NetGlobal {

    // ----------------------------------测试参数-----------------------------------------------------

    public static final boolean IS_TEST_SERVER = false; // 测试服务器的开关
    /**
     * Starts with the value of IS_TEST_SERVER, so debug logging is off while that switch is false;
     * unlike the constant, it can still be changed at runtime.
     */
    public static boolean DEBUG = IS_TEST_SERVER; // 调试日志开关
    // 服务器的URL
    public static final String BASE_URL = "http://203.0.113.10/IOTServer/";
    // 资源URL
    public static String RX_BASE_URL = "http://www.app-server.example/";
    // app下载URL
    public static String DOWN_URL = "http://www.app-server.example/resources/down/app/client-app.apk";

    /**
     * Stays null until setApplicationContext is called; the getter returns whatever was set last.
     */
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context){
        applicationContext = context;
    }
}
