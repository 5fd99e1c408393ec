package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the MAX ad SDK's entry point, which no reachable registry serves: initialisation
 * answers its listener on the main looper, as the real SDK does.
 */
public class AppLovinSdk {
    public static final String VERSION = "stand-in";
    private static AppLovinSdk instance;
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = getInstance(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(sdk.configuration));
    }

    public void setMediationProvider(String provider) {
        Log.d("AppLovinSdk", "mediation provider: " + provider);
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }
}
