package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for GameAnalytics, which no reachable registry serves: once initialised with a game key
 * and secret it writes each event to the Android log (tag GameAnalytics); before that it drops
 * them, as the real SDK does.
 */
public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    private static boolean initialized;

    public static void configureAutoDetectAppVersion(boolean flag) {
        Log.d(TAG, "auto detect app version: " + flag);
    }

    public static void initialize(Activity activity, String gameKey, String secretKey) {
        initialized = gameKey != null && !gameKey.isEmpty() && secretKey != null && !secretKey.isEmpty();
        Log.d(TAG, initialized ? "initialized" : "not initialized: a game key and secret are needed");
    }

    public static void addAdEvent(GAAdAction action, GAAdType type, String network, String placement) {
        send("ad " + action + " " + type + " " + network + " " + placement);
    }

    public static void addImpressionMaxEvent(String version, JSONObject data) {
        send("impression max " + version + " " + data);
    }

    public static void addProgressionEvent(GAProgressionStatus status, String progression01, String progression02, String progression03) {
        send("progression " + status + " " + progression01 + ":" + progression02 + ":" + progression03);
    }

    public static void addProgressionEvent(GAProgressionStatus status, String progression01, String progression02, String progression03, double score) {
        send("progression " + status + " " + progression01 + ":" + progression02 + ":" + progression03 + " score " + score);
    }

    private static void send(String event) {
        if (initialized) {
            Log.d(TAG, "event " + event);
        } else {
            Log.w(TAG, "dropped before initialize: " + event);
        }
    }
}
