/*
 * Turns the string body into T with Gson before onSuccess; JSON that fails to parse goes to
 * onError with a null Call, which by default only logs it.
 */
package com.renmeria.net;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Call;

/**
 * Answer of a TWKHttpUtils request, parsed from JSON into the type the subclass names.
 */
public abstract class HttpCallback<T> extends StringCallback {

    public abstract void onSuccess(T response, int id);

    @Override
    public void onResponse(String response, int id) {
        // T is read from the generic superclass, so the class that extends HttpCallback directly
        // must name a concrete type, e.g. new HttpCallback<VoiceCtrlRsp>() {} parses into
        // VoiceCtrlRsp.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        T result;
        try {
            result = new Gson().fromJson(response, type.getActualTypeArguments()[0]);
        } catch (RuntimeException e) {
            onError(null, e, id);
            return;
        }
        onSuccess(result, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("AppLog", "请求失败: " + e);
    }
}
