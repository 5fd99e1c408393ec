package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for the ad SDK's instrumentation logger: writes to the Android log (tag SafeDK). */
public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
