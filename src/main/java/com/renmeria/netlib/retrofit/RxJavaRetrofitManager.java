/*
 * createReq serializes the params once, wraps the shared client in one that adds md5 signing
 * headers to each request, and returns a fresh Retrofit service on it. The signature covers this
 * JSON string, not the bytes actually sent, so callers pass the same params as the body, as
 * UserBiz does.
 */
package com.renmeria.netlib.retrofit;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.renmeria.netlib.retrofit.global.NetGlobal;
import com.renmeria.netlib.retrofit.utils.MD5Util;
import com.renmeria.smartassistant.app.AppContext;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service on {@link NetGlobal#RX_BASE_URL} whose requests carry the signing
 * headers made from the request params and the token.
 */
public class RxJavaRetrofitManager {
    /**
     * Built once on first use by client() and shared by every service createReq returns.
     */
    private static OkHttpClient client;

    public static <T> T createReq(Object params, String token, Class<T> api) {
        final String body = new Gson().toJson(params);
        // A null token is sent and hashed as an empty string.
        final String userToken = token == null ? "" : token;
        // newBuilder keeps the shared client's cookie jar, timeouts and connection pool and adds
        // only this interceptor.
        OkHttpClient signing = client().newBuilder()
                .addInterceptor(chain -> {
                    long timestamp = System.currentTimeMillis();
                    // The timestamp is read per request, so each send is signed anew; e.g. body
                    // {"a":1}, token t and time 1000 hash the text {"a":1}|t|1000.
                    String signure = MD5Util.md5(body + "|" + userToken + "|" + timestamp);
                    return chain.proceed(chain.request().newBuilder()
                            .addHeader("signure_type", "md5")
                            .addHeader("timestamp", "" + timestamp)
                            .addHeader("signure", signure)
                            .addHeader("token", userToken)
                            .build());
                })
                .build();
        return new Retrofit.Builder()
                .client(signing)
                .baseUrl(NetGlobal.RX_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(api);
    }

    /** The client all requests share (cookies, timeouts, connections); each adds its own signing. */
    private static synchronized OkHttpClient client() {
        // Reads AppContext.getContext(), so AppContext.onCreate must have run first; the cookie
        // store persists in shared preferences across restarts.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .cookieJar(new PersistentCookieJar(new SetCookieCache(),
                            new SharedPrefsCookiePersistor(AppContext.getContext())))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
