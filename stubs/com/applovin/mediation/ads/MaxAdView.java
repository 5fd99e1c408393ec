package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for the MAX ad SDK's banner view: a grey strip. It loads as FullscreenAd does and pays
 * an impression's revenue on each load; it does not refresh on its own.
 */
public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.GRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        FullscreenAd.load(adUnitId, MaxAdFormat.BANNER, listener, (MaxAd ad) -> FullscreenAd.post(() -> revenueListener.onAdRevenuePaid(ad)));
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
