/*
 * Installs MultiDex while the base context is attached, runs SafeDK's hook before the normal
 * Application startup, and keeps the instance in a static field for global access.
 */
package com.zalvaza.core.sdk;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class CoreApplication extends Application {
    public static CoreApplication coreApplication;

    public static void safedk_CoreApplication_onCreate_0bb6ee19084af66241e24c9ac997465c(CoreApplication app) {
        app.super$onCreate();
        coreApplication = app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext because it needs the base context.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/zalvaza/core/sdk/CoreApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_CoreApplication_onCreate_0bb6ee19084af66241e24c9ac997465c(this);
    }

    /**
     * Gives the static helper a way to call Application.onCreate, since a static method cannot
     * call super.
     */
    private void super$onCreate() {
        super.onCreate();
    }
}
