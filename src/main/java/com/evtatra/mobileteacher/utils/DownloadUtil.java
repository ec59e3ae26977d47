/*
 * Streams an HTTP response body into a file. download() enqueues an OkHttp call, the callback
 * writes the body on OkHttp's worker thread, and every listener call is posted through a
 * main-looper Handler. One shared instance from get() holds the client and the handler. A download
 * ends in onDownloadFailed or onDownloadSuccess, possibly after some onDownloading calls.
 */
package com.evtatra.mobileteacher.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file with OkHttp. The listener is called on the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Saves url as destFileDir/destFileName (the folder is made if missing, an existing file is
     * overwritten). Progress is reported in whole percent when the length is known.
     */
    public void download(final String url, final String destFileDir, final String destFileName,
                         final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // An error status or a missing body fails with the status code in the message;
                    // the response is closed here because the try block below is never reached.
                    IOException e = new IOException("Download failed: HTTP " + response.code());
                    response.close();
                    mainHandler.post(() -> listener.onDownloadFailed(e));
                    return;
                }
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final File file = new File(dir, destFileName);
                byte[] buf = new byte[8192];
                // contentLength() is -1 when the length is unknown, which turns progress reporting
                // off.
                long total = body.contentLength();
                long sum = 0;
                int lastProgress = -1;
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // sum is a long, so sum * 100 doesn't overflow; for example, 8192 of
                            // 20000 bytes gives 40.
                            final int progress = (int) (sum * 100 / total);
                            // Only changed percentages are posted, so a run of small chunks within
                            // one percent posts once.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onDownloadFailed(e));
                    return;
                } finally {
                    // Runs on every path after the streams close, releasing the response.
                    response.close();
                }
                // Reached only when the copy finished without an IOException.
                mainHandler.post(() -> listener.onDownloadSuccess(file));
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
