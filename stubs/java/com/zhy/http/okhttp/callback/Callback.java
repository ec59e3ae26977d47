// Stand-in for the OkHttpUtils library (com.zhy.http.okhttp, not served by any registry): only the
// members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Reads a reply into a T off the main thread, then hears the result or the error on it. */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
