/*
 * Builds one AppLovin MAX banner view, pins it to the bottom of the current activity's content,
 * and switches its visibility and auto-refresh on request. The load callback moves the view so its
 * top edge sits the loaded height above the screen bottom, and it stores the loaded ad, which
 * showBanner checks before it asks for a load. Shown, clicked and failed-load events go to
 * GameAnalytics when gaSwitch is on, and paid revenue is passed to MaxFirebase.
 */
package com.zalvaza.max;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.common.ScreenUtil;
import com.zalvaza.core.sdk.AdConstants;

public class MaxBanner implements MaxAdRevenueListener {

    private MaxAdView maxAdView;
    /**
     * InitAd and the load callback share these layout parameters; the callback changes topMargin
     * on this same object after it has been attached to the view.
     */
    FrameLayout.LayoutParams bannerLp;
    /**
     * Holds the last ad given to onAdLoaded; it stays null until the first successful load and
     * nothing here resets it.
     */
    private MaxAd maxAd;

    /**
     * The view is built on ZalvazaSdk.curActivity, not on the activity passed in.
     */
    public MaxBanner(Activity activity) {
        InitAd();
    }

    public void InitAd() {
        maxAdView = new MaxAdView(AdConstants.bannerId, ZalvazaSdk.curActivity);
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150);
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics(ZalvazaSdk.curActivity);
        // Before any ad loads, the banner is 150 pixels tall with its top 150 pixels above the
        // bottom, so on a 1920-pixel-high screen topMargin is 1770.
        bannerLp.topMargin = dm.heightPixels - 150;
        //放到设备的最底部
        ZalvazaSdk.curActivity.addContentView(maxAdView, bannerLp);
        // Revenue callbacks come to this object's onAdRevenuePaid.
        maxAdView.setRevenueListener(this);
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                maxAd = ad;
                // The measured height at load time sets the new margin; for example, a measured
                // 168 on a 1920 screen gives a top margin of 1752.
                int height = maxAdView.getMeasuredHeight();
                DisplayMetrics dm = ScreenUtil.getDisplayMetrics(ZalvazaSdk.curActivity);
                bannerLp.topMargin = dm.heightPixels - height;
                Log.d(AdConstants.LOGTAG, "Maxbanner加载成功:"+height+" top:"+bannerLp.topMargin);
                if (AdConstants.gaSwitch) {
                    GameAnalytics.addAdEvent(GAAdAction.Show, GAAdType.Banner, ad.getNetworkName(), ad.getAdUnitId());
                }

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d(AdConstants.LOGTAG, "Maxbanner展示成功");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d(AdConstants.LOGTAG, "Maxbanner隐藏");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (AdConstants.gaSwitch) {
                    GameAnalytics.addAdEvent(GAAdAction.Clicked, GAAdType.Banner, ad.getNetworkName(), ad.getAdUnitId());
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.d(AdConstants.LOGTAG, "Maxbanner加载失败，错误码=" + error.getCode());
                Log.d(AdConstants.LOGTAG, "Maxbanner加载失败，msg:" + error.getMessage());
                Log.d(AdConstants.LOGTAG, "Maxbanner加载失败，info:" + error.getAdLoadFailureInfo());
                if (AdConstants.gaSwitch) {
                    // A failed load has no MaxAd, so the network name is sent empty and only the
                    // unit id identifies the ad.
                    GameAnalytics.addAdEvent(GAAdAction.FailedShow, GAAdType.Banner, "", adUnitId);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.d(AdConstants.LOGTAG, "Maxbanner展示失败，错误码=" + error.getCode());
                Log.d(AdConstants.LOGTAG, "Maxbanner展示失败，msg:" + error.getMessage());
                Log.d(AdConstants.LOGTAG, "Maxbanner展示失败，info:" + error.getAdLoadFailureInfo());
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                Log.d(AdConstants.LOGTAG, "Maxbanner onAdViewAdExpanded");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                Log.d(AdConstants.LOGTAG, "Maxbanner onAdViewAdCollapsed");
            }
        });
    }

    public void showBanner() {
        Log.d(AdConstants.LOGTAG, "ShowBanner");
        maxAdView.setVisibility(View.VISIBLE);
        // Auto-refresh restarts on every show, which undoes the stopAutoRefresh call in
        // hideBanner.
        maxAdView.startAutoRefresh();
        //重试机制
        if (maxAd==null){
            // While no ad has loaded, each show call asks for a load; after the first success, new
            // ads come only from auto-refresh.
            maxAdView.loadAd();
        }
    }

    public void hideBanner() {
        Log.d(AdConstants.LOGTAG, "HideBanner");
        // GONE frees the banner's layout space as well as hiding it.
        maxAdView.setVisibility(View.GONE);
        maxAdView.stopAutoRefresh();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Log.d(AdConstants.LOGTAG, "MaxBanner广告展现数据");
        // Banner revenue goes through the same shared tracker that the interstitial uses.
        MaxFirebase.getInstance().FireBaseTrackAdImpression(ad);
    }
}
