// Stand-in for Stetho's OkHttp3 interceptor (library not served here): only the members this app calls.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Passes every request through unchanged. */
public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Unlike Stetho's interceptor, this one reports nothing to the Chrome DevTools inspector.
        return chain.proceed(chain.request());
    }
}
