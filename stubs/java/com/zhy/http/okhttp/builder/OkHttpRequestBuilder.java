// Stand-in for the OkHttpUtils library (com.zhy.http.okhttp, not served by any registry): only the
// members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Collects the address, headers and (for a POST) the body of one request. */
public class OkHttpRequestBuilder {

    private final boolean post;
    private final Request.Builder request = new Request.Builder();
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
    private String content = "";

    public OkHttpRequestBuilder(boolean post) {
        this.post = post;
    }

    public OkHttpRequestBuilder url(String url) {
        request.url(url);
        return this;
    }

    public OkHttpRequestBuilder addHeader(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    public OkHttpRequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public OkHttpRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        if (post) {
            request.post(RequestBody.create(mediaType, content));
        }
        return new RequestCall(request.build());
    }
}
