package com.zalvaza.core;

import android.app.Activity;

import com.zalvaza.core.sdk.AdFactory;
import com.zalvaza.core.sdk.AdManager;
import com.zalvaza.core.tj.GAMgr;

/**
 * The SDK's start: the game's activity calls init with itself and its AdFactory, on the main
 * thread.
 */
public class ZalvazaSdk {
    public static Activity curActivity;
    public static AdFactory curAdFactory;
    public static String curApplicationId;

    public static void init(Activity activity, AdFactory factory) {
        curActivity = activity;
        curAdFactory = factory;
        curApplicationId = activity.getPackageName();
        GAMgr.initGameAnalytics(activity);
        AdManager.getInstance().initSDK(activity, factory);
    }
}
