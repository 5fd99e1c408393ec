/*
 * Manages one MAX interstitial on ZalvazaSdk.curActivity. It loads the first ad at construction
 * and loads another each time an ad closes or fails to display. showInterstitialAd shows an ad
 * only when one is ready, and display and close are reported to the Interstitial base through
 * interstitialSuccessCb and interstitialCloseCb. Load failures are retried after a growing delay.
 * Shown, clicked and failed-show events go to GameAnalytics when gaSwitch is on, and paid revenue
 * goes to MaxFirebase.
 */
package com.zalvaza.max;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.ad.Interstitial;
import com.zalvaza.core.sdk.AdConstants;

import java.util.concurrent.TimeUnit;

public class MaxInterstitial extends Interstitial implements MaxAdListener, MaxAdRevenueListener {

    /**
     * This one ad object is reused for every load and show; retryAttempt counts failed loads in a
     * row and goes back to zero in onAdLoaded.
     */
    private MaxInterstitialAd interstitialAd;
    // Retry attempt
    private int retryAttempt;

    public MaxInterstitial(Activity activity) {
        super(activity);
        InitAd();
    }

    public void InitAd() {
        Log.d(AdConstants.LOGTAG, "max插屏初始化");
        interstitialAd = new MaxInterstitialAd(AdConstants.interstitialId, ZalvazaSdk.curActivity);
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);

        // Load the first ad
        interstitialAd.loadAd();
    }

    @Override
    public void showInterstitialAd() {
        //测试是否准备好
        Log.d(AdConstants.LOGTAG, "OM ShowInterstitialAd isReady:" + interstitialAd.isReady());
        // When no ad is ready, nothing is shown, no callback fires and no load is requested here;
        // new ads come only from the load and retry paths.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            Log.d(AdConstants.LOGTAG, "max插屏未准备好");
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "max插屏加载成功");
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "max插屏展示成功");
        interstitialSuccessCb();
        if (AdConstants.gaSwitch) {
            GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Interstitial, ad.getNetworkName(), ad.getAdUnitId());
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "max插屏隐藏");
        // The close callback runs before the next load is requested.
        interstitialCloseCb();
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "max插屏点击");
        if (AdConstants.gaSwitch) {
            GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Interstitial, ad.getNetworkName(), ad.getAdUnitId());
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, final MaxError error) {
        Log.d(AdConstants.LOGTAG, "max插屏加载失败: adUnitId = " + adUnitId);
        Log.d(AdConstants.LOGTAG, "max插屏失败code:" + error.toString());
        Log.d(AdConstants.LOGTAG, "max插屏失败msg:" + error.getCode());
        Log.d(AdConstants.LOGTAG, "max插屏失败info:" + error.getAdLoadFailureInfo());

        // Interstitial ad failed to load
        // Retry with exponentially higher delays, up to a maximum delay (in this case 64 seconds)
        retryAttempt++;
        // You can remove the maximum cap by removing Math.min if you prefer exponentially growing up to the max attempt count in the exponent
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // Worked delays: the first failure waits 2 s, the third waits 8 s, and the sixth and later
        // wait 64 s. The Handler uses the looper of the thread that delivers this callback, and
        // each failure schedules its own retry.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(AdConstants.LOGTAG, "max插屏重新加载");
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(AdConstants.LOGTAG, "max插屏展示失败:" + error.getCode() + "," + error.getMessage());
        Log.d(AdConstants.LOGTAG, "getWaterFull:" + error.getWaterfall());
        // Interstitial ad failed to display. Load the next ad.
        interstitialAd.loadAd();
        // A failed display is reported to the base as a close, with no success callback, so the
        // caller goes on as if the ad had been dismissed.
        interstitialCloseCb();
        if (AdConstants.gaSwitch) {
            GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Interstitial, ad.getNetworkName(), ad.getAdUnitId());
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "MaxInterstitial广告展现数据");
        // Interstitial revenue goes through the same shared tracker that the banner uses.
        MaxFirebase.getInstance().FireBaseTrackAdImpression(ad);
    }
}
