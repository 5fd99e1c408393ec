package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/** Stand-in for the MAX ad SDK's rewarded ad (see FullscreenAd): it rewards before it hides. */
public class MaxRewardedAd extends FullscreenAd {
    private MaxRewardedAdListener rewardedListener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    /** A new ad each call. */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        super.setListener(listener);
        rewardedListener = listener;
    }

    @Override
    void beforeHidden(MaxAd ad) {
        rewardedListener.onUserRewarded(ad, new MaxReward());
    }
}
