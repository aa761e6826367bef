/*
 * Builds one shared Retrofit proxy for the app's HTTP API, and helpers that wrap a JSON string or
 * key/value pairs as request bodies. getAPI calls init lazily. init wires an OkHttp client
 * (persistent cookies, timeouts, retry, LogInterceptor) into Retrofit, and resetBaseUrl rebuilds
 * both. Every call then passes through LogInterceptor. It signs the request with the POST body,
 * the stored token and a timestamp, and logs the reply. When the server answers status -2003 it
 * broadcasts a token-invalid intent.
 */
package com.renmeria.smartassistant.net;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.renmeria.netlib.retrofit.global.NetGlobal;
import com.renmeria.netlib.retrofit.global.NetModuleInit;
import com.renmeria.netlib.retrofit.utils.MD5Util;
import com.renmeria.smartassistant.app.AppContext;
import et.song.etclass.ETSave;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lordario.SLog;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AWApi {

    private static final String TAG = "AWAPI";
    /**
     * Built by init against the base URL read at that moment, and replaced on every init.
     */
    private static Retrofit retrofit;
    /**
     * A new proxy after every init; a caller still holding an older one keeps the older client and
     * base URL.
     */
    private static RxJavaRequestApi api;
    /**
     * Application context set in init before any client exists; the interceptor uses it to send
     * the token-invalid broadcast.
     */
    private static Context ctx;
    /**
     * Only getAPI sets this, after its first init, so later getAPI calls skip rebuilding.
     */
    private static boolean isinit = false;


    public static void init() {

        ctx = AppContext.getContext();
        // Cookies are kept in SharedPreferences, so server-set cookies survive app restarts and
        // are still sent by the client each later init builds.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(ctx));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor())       //添加请求log拦截器
                .cookieJar(cookieJar)       //设置cookie持久化
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)  //错误重连
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(NetGlobal.RX_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//使用rxjava+retrofit
                .addConverterFactory(GsonConverterFactory.create())//json解析
                .build();

        api = retrofit.create(RxJavaRequestApi.class);

    }


    /**
     * 获取RxJavaRequestApi
     *
     * @return
     */
    public static RxJavaRequestApi getAPI() {
        // The first call builds the client; later calls return the same proxy until another init
        // replaces it.
        if (isinit == false) {
            init();
            isinit = true;
        }
        return api;
    }


    public static void resetBaseUrl() {
        // Runs init again so a changed NetGlobal.RX_BASE_URL takes effect; callers must fetch the
        // new proxy from getAPI afterwards.
        init();
    }


    public static RequestBody getJsonRB(String jsonstr) {

        // The string is sent as-is in UTF-8 with no JSON validation, so malformed text reaches the
        // server unchanged.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
    }


    public static RequestBody getFormRB(ArrayList<Pair<String, String>> pairs) {

        // Fields are encoded in list order; a repeated key adds a second field rather than
        // replacing the first, and an empty list gives an empty form.
        FormBody.Builder formBody = new FormBody.Builder();
        for (Pair<String, String> p : pairs) {
            formBody.add(p.first, p.second);
        }
        return formBody.build();
    }


    private static boolean debug = false;

    /**
     * Interceptor for logging network communications
     */
    private static class LogInterceptor implements Interceptor {
        private static final Charset UTF8 = Charset.forName("UTF-8");

        /**
         * Samples at most the first 16 bytes of a copy, so the buffer itself is not consumed. A
         * UTF-8 sequence cut off at byte 16 takes the EOFException path and counts as binary, and
         * an empty buffer returns true.
         */
        private boolean isPlaintext(Buffer buffer) {
            try {
                Buffer prefix = new Buffer();
                long byteCount = buffer.size() < 16 ? buffer.size() : 16;
                buffer.copyTo(prefix, 0, byteCount);
                for (int i = 0; i < 16; i++) {
                    if (prefix.exhausted()) {
                        break;
                    }
                    int codePoint = prefix.readUtf8CodePoint();
                    // Tabs and newlines are control characters but also whitespace, so they pass;
                    // any other control code marks the body as binary.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false;
                    }
                }
                return true;
            } catch (EOFException e) {
                return false; // buffer接收无更多数据会抛出EOFException
            }
        }


        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // Random id printed on both the request and the response log line so the two can be
            // matched when calls overlap.
            int reqId = new Random().nextInt();
            String jsonp = "";
            if (request.method().equals("POST")) {
                // 读取请求参数
                Buffer buffer = new Buffer();
                // Only POST bodies are read; for other methods jsonp stays empty and the signature
                // covers just the token and the timestamp.
                request.body().writeTo(buffer);
                jsonp = buffer.readUtf8();
            }

            // 生成签名key
            long timestamp = System.currentTimeMillis();
            String token = ETSave.getInstance(AppContext.getContext()).get("token");
            // Example: body {"a":1}, token t and timestamp 1000 give the key {"a":1}|t|1000, whose
            // MD5 goes into the signure header.
            String key = jsonp + "|" + token + "|" + timestamp;
            String signure = MD5Util.md5(key);

            // The headers go onto a rebuilt request, and it is this signed request that
            // chain.proceed sends.
            request = request.newBuilder()
                    .addHeader("signure_type", "md5")
                    .addHeader("timestamp", "" + timestamp)
                    .addHeader("signure", signure)
                    .addHeader("token", token)
                    .build();

            long t1 = System.nanoTime();
            SLog.i("request id: " + reqId + " url:  " + request.url().host());

            Response response = chain.proceed(request);
            long t2 = System.nanoTime();

            StringBuilder respMsg = new StringBuilder("request id:")
                    .append(" ")
                    .append(reqId)
                    .append(" ");

            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // Covers only chain.proceed, which returns once the response headers arrive, before
            // the body is buffered below.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

            String message = response.message();
            String took = tookMs + "ms";
            // Example: code 200, 35 ms and message OK give [200 , 35ms , OK]; an empty message
            // closes the bracket right after the time.
            respMsg.append("[")
                    .append(response.code())
                    .append(" , ")
                    .append(took)
                    .append(message.isEmpty() ? "]" : " , " + message + "]  ");

            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            if (!isPlaintext(buffer)) {
                SLog.i(respMsg.toString());

            } else {

                // contentLength is -1 when the length is unknown, so chunked replies are still
                // logged and checked; only a declared zero-length body is skipped.
                if (contentLength != 0) {
                    // Reading a clone leaves the buffered bytes in place, so the Gson converter
                    // still sees the full body after this interceptor returns.
                    String jstr = buffer.clone().readString(charset);
                    respMsg.append(jstr);

                    // 如果为token失效，则重新发送登录广播
                    try {
                        JSONObject jo = new JSONObject(jstr);
                        // A reply with no status, or one that is not a JSON object, throws
                        // JSONException, which is caught below and leaves the response untouched.
                        if (jo.getInt("status") == -2003) {
                            JSONObject data = jo.optJSONObject("data");
                            // Code 2 is sent when data is missing or its tokenFail is absent or
                            // not an integer; otherwise tokenFail's own value is sent.
                            int errorcode = 2;
                            if (data == null) {
                                errorcode = 2;
                            } else {
                                try {
                                    errorcode = data.getInt("tokenFail");
                                } catch (JSONException e) {
                                    errorcode = 2;
                                }
                            }
                            // The broadcast only notifies listeners; the caller still receives the
                            // response as usual.
                            ctx.sendBroadcast(new Intent(NetModuleInit.BRO_ACTION_TOKEN_INVALID)
                                    .putExtra(NetModuleInit.ERRORCODE, errorcode));
                        }

                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }

                SLog.i(respMsg.toString());

            }


            // The original response is returned with its body already fully buffered in memory.
            return response;
        }
    }


}
