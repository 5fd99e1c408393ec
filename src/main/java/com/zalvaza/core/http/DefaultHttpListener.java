package com.zalvaza.core.http;

/** The outcome of one SDKHttp request. */
public interface DefaultHttpListener {
    void success(String json);

    void fail(int code, String msg);
}
