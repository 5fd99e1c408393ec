/*
 * Wraps one MAX rewarded ad unit. Construction gets the ad for rewardedId, registers this object
 * for ad and revenue events and starts the first load. playVideo shows the ad only when it is
 * ready. The MAX callbacks then set the reward flag, report the result through
 * RewardVideo.videoResult and start the next load. callback and rewarded are per-show state,
 * written by playVideo and read when the ad closes or fails to display; retryAttempt counts load
 * failures in a row.
 */
package com.zalvaza.max;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.ad.RewardVideo;
import com.zalvaza.core.sdk.AdConstants;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Rewarded video that reloads after every close or failure and retries failed loads with growing
 * delays. The result is a success only when the ad closes after the user was rewarded.
 */
public class MaxVideo extends RewardVideo implements MaxRewardedAdListener, MaxAdRevenueListener {

    private MaxRewardedAd rewardedAd;
    private int retryAttempt;
    /**
     * Reset to false at each show and set by onUserRewarded; its value when the ad closes decides
     * the result.
     */
    private boolean rewarded;
    /**
     * The latest show's callback; null sends the result to the game's script instead.
     */
    private Consumer<Boolean> callback;

    public MaxVideo(Activity activity) {
        super(activity);
        InitAd();
    }

    public void InitAd() {
        Log.d(AdConstants.LOGTAG, "max激励视频初始化");
        // Uses ZalvazaSdk.curActivity rather than the constructor's activity, so ZalvazaSdk.init
        // must have set it first, which init does before AdManager.initSDK.
        rewardedAd = MaxRewardedAd.getInstance(AdConstants.rewardedId, ZalvazaSdk.curActivity);
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
        rewardedAd.loadAd();
    }

    @Override
    public void playVideo(Consumer<Boolean> callback) {
        Log.d(AdConstants.LOGTAG, "max激励视频 isReady:" + rewardedAd.isReady());
        if (rewardedAd.isReady()) {
            // The callback is stored only when a show really starts, so a not-ready call leaves
            // the previous show's callback in place.
            this.callback = callback;
            rewarded = false;
            rewardedAd.showAd();
        } else {
            Log.d(AdConstants.LOGTAG, "max激励视频未准备好");
            // Reports false at once, so with a null callback the game hears a failed video without
            // any wait.
            videoResult(callback, false);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "max激励视频加载成功");
        // A successful load resets the backoff, so the next failure starts again at a 2 second
        // delay.
        retryAttempt = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "max激励视频展示成功");
        if (AdConstants.gaSwitch) {
            GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.RewardedVideo, ad.getNetworkName(), ad.getAdUnitId());
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Log.d(AdConstants.LOGTAG, "max激励视频获得奖励");
        rewarded = true;
        if (AdConstants.gaSwitch) {
            GameAnalytics.addAdEvent(GAAdAction.RewardReceived, GAAdType.RewardedVideo, ad.getNetworkName(), ad.getAdUnitId());
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "max激励视频隐藏，是否获得奖励:" + rewarded);
        // The result is sent before the reload starts, so it reflects only the show that just
        // closed.
        videoResult(callback, rewarded);
        rewardedAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (AdConstants.gaSwitch) {
            GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.RewardedVideo, ad.getNetworkName(), ad.getAdUnitId());
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d(AdConstants.LOGTAG, "max激励视频加载失败: adUnitId = " + adUnitId + " code:" + error.getCode() + " msg:" + error.getMessage());
        // Retry with exponentially higher delays, up to 64 seconds, as MaxInterstitial does.
        retryAttempt++;
        // retryAttempt 1 gives 2^1 = 2 s and 3 gives 8 s; the exponent is capped at 6, so a 6th,
        // 7th or later failure in a row waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(AdConstants.LOGTAG, "max激励视频重新加载");
                rewardedAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d(AdConstants.LOGTAG, "max激励视频展示失败:" + error.getCode() + "," + error.getMessage());
        // Starts a new load, then reports false to this show's callback or to the game.
        rewardedAd.loadAd();
        videoResult(callback, false);
        if (AdConstants.gaSwitch) {
            GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.RewardedVideo, ad.getNetworkName(), ad.getAdUnitId());
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "MaxVideo广告展现数据");
        // MaxFirebase turns each paid impression into an ad_impression event and adds it to the
        // day's revenue total, as AnalyticsTest shows.
        MaxFirebase.getInstance().FireBaseTrackAdImpression(ad);
    }
}
