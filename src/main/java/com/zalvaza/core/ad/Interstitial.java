package com.zalvaza.core.ad;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.AdManager;
import com.zalvaza.core.sdk.JsManager;

/**
 * An ad platform's interstitial. The platform shows it and reports each show and close here.
 */
public abstract class Interstitial {
    protected Activity activity;
    // 上次插屏展示的时间戳，0表示本次启动还未展示过
    private long lastShowTime;

    public Interstitial(Activity activity) {
        this.activity = activity;
    }

    public abstract void showInterstitialAd();

    /** Shows only once startInterstitialCd seconds have passed since AdManager's appStartTime. */
    public void showInterstitialAdByStartCd() {
        if (System.currentTimeMillis() - AdManager.getInstance().appStartTime >= AdConstants.startInterstitialCd * 1000L) {
            showInterstitialAd();
        } else {
            Log.d(AdConstants.LOGTAG, "启动CD未到，不弹插屏");
        }
    }

    /** Shows only once interstitialCd seconds have passed since the last interstitial was shown. */
    public void showInterstitialAdByInterval() {
        if (System.currentTimeMillis() - lastShowTime >= AdConstants.interstitialCd * 1000L) {
            showInterstitialAd();
        } else {
            Log.d(AdConstants.LOGTAG, "插屏CD未到，不弹插屏");
        }
    }

    protected void interstitialSuccessCb() {
        lastShowTime = System.currentTimeMillis();
        JsManager.getInstance().onInterstitialShow();
    }

    protected void interstitialCloseCb() {
        JsManager.getInstance().onInterstitialClose();
    }
}
