/*
 * A started service: onStartCommand builds a request from the intent's URL and enqueues it on a
 * new OkHttp client, then the callback streams the body into update.apk in the cache directory and
 * starts the installer through a FileProvider URI. Any network, HTTP status or write error goes
 * through failed, which posts the event and stops this start request.
 */
package com.renmeria.smartassistant.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the APK named by the "download_url" extra and hands it to the system installer. A
 * failed download posts the "updata" event, on which UserFragment offers a retry.
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A missing or malformed "download_url" makes the request builder throw here, before
        // anything is enqueued.
        Request request = new Request.Builder().url(intent.getStringExtra("download_url")).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(startId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File apk = new File(getCacheDir(), "update.apk");
                // All three resources close in reverse order when the block ends, even on error;
                // the file is opened before the status check, so a failed request still creates or
                // empties update.apk.
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    // OkHttp does not treat 4xx and 5xx answers as failures, so they are raised
                    // here to share the failure path.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    failed(startId);
                    return;
                }
                // The authority must match a FileProvider declared in the manifest as the package
                // name plus ".update", and that provider's paths must cover the cache directory.
                Uri uri = FileProvider.getUriForFile(UpdateService.this, getPackageName() + ".update", apk);
                // NEW_TASK is needed to start an activity from a service, and the read grant lets
                // the installer open the content URI.
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                stopSelf(startId);
            }
        });
        // NOT_STICKY means a killed service is not restarted, so an interrupted download is not
        // retried on its own.
        return START_NOT_STICKY;
    }

    private void failed(int startId) {
        // The string is the event and "updata" is the tag a subscriber matches on.
        EventBus.getDefault().post("下载失败", "updata");
        stopSelf(startId);
    }
}
