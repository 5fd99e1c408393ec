package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import java.util.function.Consumer;

/**
 * Stand-in for the MAX ad SDK's full-screen ads. An ad unit with an id loads and one with an empty
 * id fails to; showing a loaded ad displays it, pays its revenue and hides it again. Every
 * callback comes on the main looper.
 */
abstract class FullscreenAd {
    /** What the stand-in pays for each impression, in USD. */
    static final double REVENUE = 0.001;

    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        load(adUnitId, format, listener, ad -> loaded = ad);
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        MaxAd ad = loaded;
        if (ad == null) {
            return;
        }
        loaded = null;
        post(() -> {
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
            beforeHidden(ad);
            listener.onAdHidden(ad);
        });
    }

    /** What the ad does between display and hiding: nothing, unless it rewards. */
    void beforeHidden(MaxAd ad) {
    }

    static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Consumer<MaxAd> loaded) {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1, "empty ad unit id"));
            } else {
                MaxAd ad = new MaxAd(adUnitId, format, REVENUE);
                loaded.accept(ad);
                listener.onAdLoaded(ad);
            }
        });
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
