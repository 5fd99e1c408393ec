package com.zalvaza.core.sdk;

/** The game's JS bridge, handed in through JsManager.onJSEvent. */
public interface JsCallBack {
    void CallJs(String jsStr);
}
