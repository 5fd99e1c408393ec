/*
 * Connects AppLovin MAX to the AdFactory lifecycle. adPlatformInit starts the SDK with the max
 * mediation provider, and when initialization reports back it creates the interstitial, banner and
 * video wrappers on ZalvazaSdk.curActivity. Until that callback runs all three fields are null, so
 * each show, hide and lifecycle method checks for null and does nothing in that case. Of the
 * lifecycle hooks, only resume and pause are passed on, and only to the video wrapper.
 */
package com.zalvaza.max;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.AdFactory;

public class MaxFactory extends AdFactory {

    private MaxInterstitial maxInterstitial;

    private MaxBanner maxBanner;

    private MaxVideo maxVideo;

    @Override
    public void adPlatformInit(Activity activity) {
        //初始化
        AppLovinSdk.getInstance(ZalvazaSdk.curActivity).setMediationProvider("max");
        // The activity argument is not used; SDK setup and every wrapper use
        // ZalvazaSdk.curActivity instead.
        AppLovinSdk.initializeSdk(ZalvazaSdk.curActivity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.d(AdConstants.LOGTAG, "maxSDK初始化成功");
                // Construction starts work at once: the interstitial begins its first load, and
                // the banner attaches its view to the activity's content.
                maxInterstitial = new MaxInterstitial(ZalvazaSdk.curActivity);
                maxBanner = new MaxBanner(ZalvazaSdk.curActivity);

                maxVideo = new MaxVideo(ZalvazaSdk.curActivity);
            }
        });
    }

    @Override
    public void showBanner() {
        if (maxBanner != null) {
            maxBanner.showBanner();
        }
    }

    @Override
    public void hideBanner() {
        if (maxBanner != null) {
            maxBanner.hideBanner();
        }
    }

    @Override
    public void showInterstitial() {
        if (maxInterstitial != null) {
            maxInterstitial.showInterstitialAd();
        }
    }

    @Override
    public void showInterstitialByStartCd() {
        if (maxInterstitial != null) {
            maxInterstitial.showInterstitialAdByStartCd();
        }
    }

    @Override
    public void showInterstitialByInterval() {
        if (maxInterstitial != null) {
            maxInterstitial.showInterstitialAdByInterval();
        }
    }

    @Override
    public void playVideo() {
        if (maxVideo != null) {
            maxVideo.playVideo(null);
        }
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Resume and pause reach MaxVideo only while gaSwitch is on; when it is off, the video
        // wrapper never gets these calls.
        if (AdConstants.gaSwitch) {
            if (maxVideo != null) {
                maxVideo.onResume();
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (AdConstants.gaSwitch) {
            if (maxVideo != null) {
                maxVideo.onPause();
            }
        }
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }
}
