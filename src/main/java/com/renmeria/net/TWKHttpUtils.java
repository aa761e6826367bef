/*
 * Sends JSON POST requests signed with the stored token, either asynchronously to a callback
 * (post) or blocking and returning the response (postBlock). Both build a fresh OkHttpClient on
 * each call and install it as the global OkHttpUtils client before posting. Both also share one
 * lazily created cookie jar backed by shared preferences, so session cookies carry across calls
 * and app restarts. The body is the given object serialized by Gson, and the signature headers tie
 * that exact body to the token and a millisecond timestamp.
 */
package com.renmeria.net;

import android.content.Context;
import android.util.Log;

import com.renmeria.smartassistant.app.AppContext;
import com.renmeria.netlib.retrofit.utils.MD5Util;
import com.renmeria.netlib.retrofit.utils.StethoUtil;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import et.song.etclass.ETSave;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class TWKHttpUtils {

    /**
     * Every request body is sent as UTF-8 JSON.
     */
    private static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created on first use by either method and then shared, so cookies set by one call are sent
     * with the next.
     */
    private static ClearableCookieJar cookieJar;

    public static void post(Context context, String url, Object data, StringCallback cb) {
        if (cookieJar == null) {
            // Built from the application context rather than the caller's, so the persistor does
            // not depend on whatever Context was passed in.
            cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AppContext.getContext()));
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (StethoUtil.isNeedStetho()) {
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
        builder.cookieJar(cookieJar);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(25, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Replaces the global client on every call, so these timeouts and interceptors apply to
        // OkHttpUtils requests made from this point on.
        OkHttpUtils.initClient(builder.build());
        String body = new Gson().toJson(data);
        Log.i("AppLog", "请求数据" + body);
        PostStringBuilder psb = OkHttpUtils.postString();
        // If get returns null, Java string concatenation puts the text null into the signature
        // below.
        final String token = ETSave.getInstance(context).get("token");
        final long timestamp = System.currentTimeMillis();
        // The signature is the MD5 of body, token and timestamp joined by |; for example, body {},
        // token abc and timestamp 1000 sign the string {}|abc|1000. The body must therefore be
        // sent exactly as serialized here.
        String signure = MD5Util.md5(body + "|" + token + "|" + timestamp);
        psb.url(url).content(body)
                .addHeader("signure_type", "md5")
                .addHeader("timestamp", "" + timestamp)
                .addHeader("signure", signure)
                .addHeader("token", token)
                .mediaType(mediaType)
                .build()
                .execute(cb);
    }

    /**
     * Blocks the calling thread until the response arrives, so it must not run on Android's main
     * thread, and the caller owns the returned Response and should close it. Setup matches post
     * except that the read timeout is 20 seconds instead of 25.
     */
    public static Response postBlock(Context context, String url, Object data) throws Exception {
        if (cookieJar == null) {
            cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AppContext.getContext()));
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (StethoUtil.isNeedStetho()) {
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
        builder.cookieJar(cookieJar);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        OkHttpUtils.initClient(builder.build());
        String body = new Gson().toJson(data);
        Log.i("AppLog", "请求数据" + body);
        PostStringBuilder psb = OkHttpUtils.postString();
        final String token = ETSave.getInstance(context).get("token");
        long timestamp = System.currentTimeMillis();
        final String signure = MD5Util.md5(body + "|" + token + "|" + timestamp);
        return psb.url(url).content(body)
                .addHeader("signure_type", "md5")
                .addHeader("timestamp", "" + timestamp)
                .addHeader("signure", signure)
                .addHeader("token", token)
                .mediaType(mediaType)
                .build()
                .execute();
    }
}
