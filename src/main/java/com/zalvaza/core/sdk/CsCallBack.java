package com.zalvaza.core.sdk;

/** The game's C# bridge, handed in through JsManager.onCSEvent. */
public interface CsCallBack {
    void CallCs(String method, String param);
}
