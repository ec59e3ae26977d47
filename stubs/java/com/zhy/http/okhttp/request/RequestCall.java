// Stand-in for the OkHttpUtils library (com.zhy.http.okhttp, not served by any registry): only the
// members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the request on OkHttp's own threads and reads the reply there with the callback's
 * {@link Callback#parseNetworkResponse}; then calls {@code onResponse}, or {@code onError} for a
 * failed request, an HTTP status other than 2xx or a reply that cannot be read, on the main thread.
 */
public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, ID));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = response) {
                    if (!reply.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + reply.code());
                    }
                    T result = callback.parseNetworkResponse(reply, ID);
                    main.post(() -> callback.onResponse(result, ID));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, ID));
                }
            }
        });
    }
}
