// Stand-in for the OkHttpUtils library (com.zhy.http.okhttp, not served by any registry): only the
// members this app calls. The requests are made by OkHttp; the callbacks run on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

/**
 * Entry points: {@code OkHttpUtils.postString().url(url).addHeader(name, value).mediaType(type)
 * .content(text).build().execute(callback)}, and {@code get().url(url).build().execute(callback)}.
 */
public class OkHttpUtils {

    /** A POST whose body is the given text. */
    public static OkHttpRequestBuilder postString() {
        return new OkHttpRequestBuilder(true);
    }

    /** A GET. */
    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(false);
    }
}
