package com.safedk.android.internal;

import android.app.Application;

import com.safedk.android.utils.Logger;

/** Stand-in for the ad SDK's instrumentation hooks: it notes each hook in the log and does nothing more. */
public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Logger.d("appClassOnCreateBefore " + application.getClass().getName());
    }
}
