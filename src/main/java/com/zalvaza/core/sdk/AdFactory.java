/*
 * Every hook is abstract, so a new platform must define each one, even a lifecycle step it
 * ignores. adPlatformInit sets up the platform, the ad calls come from AdManager, and the game's
 * activity must forward each lifecycle step itself, as ExampleGame's activity does for onResume
 * and onPause.
 */
package com.zalvaza.core.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * One ad platform: AdManager calls it on the UI thread, and the game's activity hands it its
 * lifecycle.
 */
public abstract class AdFactory {
    public abstract void adPlatformInit(Activity activity);

    public abstract void showBanner();

    public abstract void hideBanner();

    public abstract void showInterstitial();

    public abstract void showInterstitialByStartCd();

    public abstract void showInterstitialByInterval();

    public abstract void playVideo();

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onRestart(Activity activity);

    /**
     * Carries the same request code, result code and intent that Activity.onActivityResult
     * receives.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onBackPressed(Activity activity);
}
