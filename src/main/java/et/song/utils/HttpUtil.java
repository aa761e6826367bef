/*
 * Runs HTTP requests against the server base URL on a fresh background thread, reads the whole
 * body, parses it as JSON and reports back on the main thread through an HttpListener. A JSON
 * object whose status is true goes to onSuccess as its re-serialised text. Otherwise onError gets
 * the object's msg field, or a fixed network-error text for non-200 codes and exceptions. The
 * Activity variants also show a single shared ProgressDialog before starting and dismiss it when
 * the result arrives. Both the main-thread handler and the dialog are static and shared by every
 * call.
 */
package et.song.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpUtil {

    /**
     * Created lazily on the first request and bound to the main looper, so every listener callback
     * runs on the UI thread whichever worker produced it.
     */
    private static Handler mainHandler;

    /** The IOT server, at the address of the setting iot.address. */
    public static String server() {
        // The property is read on every call, so changing it redirects later requests. The result
        // always ends in a slash, and callers append their path directly.
        return "http://" + System.getProperty("iot.address", "203.0.113.10") + "/IOTServer/";
    }

    /**
     * @param path     请求地址
     * @param param    请求参数
     * @param listener 响应返回
     * @param context  上下文
     */
    public static void post(final String path, final String param, final HttpListener listener, final Activity context) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // Shown on the calling thread before the worker starts. Any failure here is swallowed
        // inside showProgress, and the request still goes ahead.
        showProgress(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each request opens its own connection on its own thread. Both timeouts below
                    // are 10000 ms, so an unresponsive server fails after about 10 s per phase and
                    // lands in the catch block.
                    URL url = new URL(server() + path);
                    final HttpURLConnection mHttpURLConnection = (HttpURLConnection) url.openConnection();
                    mHttpURLConnection.setRequestMethod("POST");
                    //设置连接超时时间
                    mHttpURLConnection.setConnectTimeout(10000);
                    //设置读取超时时间
                    mHttpURLConnection.setReadTimeout(10000);

                    mHttpURLConnection.setRequestProperty("Content-Type", "application/json");
                    /**
                     * URLConnection对象默认情况下允许获得输入流,若需要URLConnection对象允许获得输出流,需要设置setDoOutput(true);
                     */
                    mHttpURLConnection.setDoOutput(true);
                    mHttpURLConnection.setDoInput(true);
                    Log.e("path", path);
                    Log.e("param", param);
                    Log.e("url", server() + path);
                    // The body is param's bytes in the default charset, sent as-is under the JSON
                    // content type. Writing this stream is what sends the request before the
                    // response code is read.
                    BufferedOutputStream out = new BufferedOutputStream(mHttpURLConnection.getOutputStream());
                    out.write(param.getBytes());
                    out.flush();
                    //判断是否成功响应
                    if (mHttpURLConnection.getResponseCode() == 200) {
                        InputStream inputStream = mHttpURLConnection.getInputStream();
                        ByteArrayOutputStream bIn = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Drains the stream in 1024-byte chunks until read returns -1, so the
                        // whole body is buffered in memory before parsing.
                        while ((len = inputStream.read(buffer)) != -1) {
                            bIn.write(buffer, 0, len);
                        }
                        Log.e("read", bIn.toString());
                        // A body that is not a JSON object makes the constructor throw, which
                        // falls through to the catch and the generic error callback.
                        final JSONObject obj = new JSONObject(bIn.toString());
                        bIn.close();
                        // The cast unboxes opt's result, so a missing or non-boolean status throws
                        // and is reported as the generic network error rather than as msg.
                        boolean status = (boolean) obj.opt("status");
                        if (status) {
                            // The dialog is dismissed inside the posted runnable, so it closes on
                            // the main thread just before the listener runs.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPro();
                                    listener.onSuccess(obj.toString());
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPro();
                                    // optString returns a default instead of throwing when msg is
                                    // absent, so this path never falls into the catch.
                                    listener.onError(obj.optString("msg"));
                                }
                            });
                        }
                    } else {
                        // Any non-200 code, including redirects and 4xx or 5xx, ends here. The
                        // body is not read, and the listener gets the fixed error text.
                        Log.e("post网络错误", mHttpURLConnection.getResponseMessage() + " code=" + mHttpURLConnection.getResponseCode());
                        dismissPro();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("网络错误");
                            }
                        });
                    }
                } catch (final Exception e) {
                    // Catches everything from URL building to JSON parsing, so each request ends
                    // in exactly one listener callback.
                    e.printStackTrace();
                    dismissPro();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("网络错误！");
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Same flow as post but sends no body. param is appended raw after a question mark, so the
     * caller must supply it already URL-encoded.
     */
    public static void get(final String path, final String param, final HttpListener listener, final Activity context) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        showProgress(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is built as base + path + ? + param. The url logged below leaves out
                    // the query.
                    URL url = new URL(server() + path + "?" + param);
                    final HttpURLConnection mHttpURLConnection = (HttpURLConnection) url.openConnection();
                    mHttpURLConnection.setRequestMethod("GET");
                    //设置连接超时时间
                    mHttpURLConnection.setConnectTimeout(10000);
                    //设置读取超时时间
                    mHttpURLConnection.setReadTimeout(10000);

                    mHttpURLConnection.setRequestProperty("Content-Type", "application/json");
                    /**
                     * URLConnection对象默认情况下允许获得输入流,若需要URLConnection对象允许获得输出流,需要设置setDoOutput(true);
                     */
                    mHttpURLConnection.setDoOutput(true);
                    mHttpURLConnection.setDoInput(true);
                    // No output stream is requested, so the GET goes out when getResponseCode is
                    // called just below.
                    Log.e("path", path);
                    Log.e("param", param);
                    Log.e("url", server() + path);
                    //判断是否成功响应
                    if (mHttpURLConnection.getResponseCode() == 200) {
                        InputStream inputStream = mHttpURLConnection.getInputStream();
                        ByteArrayOutputStream bIn = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            bIn.write(buffer, 0, len);
                        }
                        Log.e("read", bIn.toString());
                        final JSONObject obj = new JSONObject(bIn.toString());
                        bIn.close();
                        boolean status = (boolean) obj.opt("status");
                        if (status) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPro();
                                    listener.onSuccess(obj.toString());
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPro();
                                    listener.onError(obj.optString("msg"));
                                }
                            });
                        }
                    } else {
                        Log.e("get1网络错误", mHttpURLConnection.getResponseMessage() + " code=" + mHttpURLConnection.getResponseCode());
                        dismissPro();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("网络错误");
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    dismissPro();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("get1网络错误!");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Silent variant with no Activity, so no dialog is shown. Its success and status-false paths
     * still call dismissPro, which closes the shared dialog if another request left it open.
     */
    public static void get(final String path, final String param, final HttpListener listener) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(server() + path + "?" + param);
                    final HttpURLConnection mHttpURLConnection = (HttpURLConnection) url.openConnection();
                    mHttpURLConnection.setRequestMethod("GET");
                    //设置连接超时时间
                    mHttpURLConnection.setConnectTimeout(10000);
                    //设置读取超时时间
                    mHttpURLConnection.setReadTimeout(10000);

                    mHttpURLConnection.setRequestProperty("Content-Type", "application/json");
                    /**
                     * URLConnection对象默认情况下允许获得输入流,若需要URLConnection对象允许获得输出流,需要设置setDoOutput(true);
                     */
                    mHttpURLConnection.setDoOutput(true);
                    mHttpURLConnection.setDoInput(true);
                    Log.e("path", path);
                    Log.e("param", param);
                    Log.e("url", server() + path);
                    //判断是否成功响应
                    if (mHttpURLConnection.getResponseCode() == 200) {
                        InputStream inputStream = mHttpURLConnection.getInputStream();
                        ByteArrayOutputStream bIn = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buffer)) != -1) {
                            bIn.write(buffer, 0, len);
                        }
                        Log.e("read", bIn.toString());
                        final JSONObject obj = new JSONObject(bIn.toString());
                        bIn.close();
                        boolean status = (boolean) obj.opt("status");
                        if (status) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPro();
                                    listener.onSuccess(obj.toString());
                                }
                            });
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissPro();
                                    listener.onError(obj.optString("msg"));
                                }
                            });
                        }
                    } else {
                        // The non-200 and exception paths here leave the shared dialog untouched.
                        Log.e("get2网络错误", mHttpURLConnection.getResponseMessage() + " code=" + mHttpURLConnection.getResponseCode());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError("网络错误");
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("get2网络错误！");
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * A single dialog shared by all requests. It is created once with the first context passed in
     * and reused afterwards, even for a different Activity.
     */
    private static ProgressDialog pg;

    /**
     * The double-checked null test builds the dialog at most once under the class lock. Message
     * and style are reset on every call before show.
     */
    public static void showProgress(Context context) {
        try {
            if (pg == null) {
                synchronized (HttpUtil.class) {
                    if (pg == null) {
                        pg = new ProgressDialog(context);
                    }
                }
            }
            pg.setMessage("请稍后");
            pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. Exceptions from dismiss are
     * printed and ignored.
     */
    public static void dismissPro() {
        try {
            if (pg != null) {
                if (pg.isShowing()) {
                    pg.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callers implement both methods. Exactly one of them is invoked per request, on the main
     * thread.
     */
    public static abstract class HttpListener {
        public abstract void onError(String msg);

        public abstract void onSuccess(String json);
    }
}
