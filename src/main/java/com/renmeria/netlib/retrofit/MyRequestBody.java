/*
 * Serializes any bean or map with a new Gson and wraps the text as a UTF-8 JSON request body for
 * the Retrofit calls.
 */
package com.renmeria.netlib.retrofit;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request body of a request bean.
 */
public class MyRequestBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody create(Object params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
