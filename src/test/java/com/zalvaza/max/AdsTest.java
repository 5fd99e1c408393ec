/*
 * Drives the MAX banner, interstitial and rewarded video through AdManager after TestGame.start.
 * Each test checks the view tree, the log or the lines the game hears. AdManager is a singleton
 * kept between tests, so each test changes AdConstants before it starts the SDK.
 */
package com.zalvaza.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.zalvaza.TestGame;
import com.zalvaza.core.common.ScreenUtil;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A complete interstitial gives exactly these two lines, show then close.
     */
    private static final List<String> SHOWN = Arrays.asList("zs.Native.onInterstitialShow();", "zs.Native.onInterstitialClose();");
    private final AdManager ads = AdManager.getInstance();

    @Before
    public void setUp() {
        TestGame.settings();
    }

    private static MaxAdView banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is taken to be the last child added to the content view.
        return (MaxAdView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bannerShowsAtScreenBottomAndHides() {
        Activity activity = TestGame.start();
        ads.showBanner();
        TestGame.idle();
        MaxAdView banner = banner(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        int top = ((FrameLayout.LayoutParams) banner.getLayoutParams()).topMargin;
        // The top margin places the banner 150 pixels above the screen's bottom edge; on an 800 px
        // tall screen it would be 650.
        assertEquals(ScreenUtil.getDisplayMetrics(activity).heightPixels - 150, top);
        // One ad_impression event shows the banner's revenue reached Firebase once.
        assertEquals(1, TestGame.logged("FirebaseAnalytics", "ad_impression"));

        ads.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerWithEmptyIdEndsInLoadFailed() {
        // An empty unit id makes the banner's load fail, and the failure is logged instead of a
        // banner being shown.
        AdConstants.bannerId = "";
        TestGame.start();
        ads.showBanner();
        TestGame.idle();
        assertEquals(1, TestGame.logged(AdConstants.LOGTAG, "Maxbanner加载失败，错误码"));
    }

    @Test
    public void interstitialShowsNowAndGameHearsShowAndClose() {
        TestGame.start();
        ads.showInterstitial();
        TestGame.idle();
        assertEquals(SHOWN, TestGame.heard);
    }

    @Test
    public void interstitialByStartCdWaitsForTheCd() {
        TestGame.start();
        ads.showInterstitialByStartCd();
        TestGame.idle();
        assertEquals(Collections.emptyList(), TestGame.heard);

        // Moving appStartTime back by the 300 s start CD passes the check without waiting.
        ads.appStartTime -= AdConstants.startInterstitialCd * 1000L;
        ads.showInterstitialByStartCd();
        TestGame.idle();
        assertEquals(SHOWN, TestGame.heard);
    }

    @Test
    public void interstitialByIntervalWaitsSinceTheLastShow() {
        TestGame.start();
        ads.showInterstitialByInterval();
        TestGame.idle();
        ads.showInterstitialByInterval();
        TestGame.idle();
        // The first call shows because lastShowTime starts at 0; the second comes within 5 s and
        // is blocked, so only one show and close are heard.
        assertEquals(SHOWN, TestGame.heard);

        // With a 0 s interval any elapsed time passes, so a third show adds two lines, making 4.
        AdConstants.interstitialCd = 0;
        ads.showInterstitialByInterval();
        TestGame.idle();
        assertEquals(4, TestGame.heard.size());
    }

    @Test
    public void rewardedVideoTellsGameWhetherItRewarded() {
        TestGame.start();
        ads.playVideo(null);
        TestGame.idle();
        // This video completes with a reward, so the null callback sends onVideoClose(true).
        assertEquals(Arrays.asList("zs.Native.onVideoClose(true);"), TestGame.heard);

        AdConstants.rewardedId = "";
        // Restarting with an empty rewarded id builds a new video whose load fails, so playVideo
        // finds it not ready and reports false at once, with no idle needed.
        TestGame.start();
        ads.playVideo(null);
        assertEquals("zs.Native.onVideoClose(false);", TestGame.heard.get(1));
        assertTrue(TestGame.logged(AdConstants.LOGTAG, "max激励视频加载失败") > 0);
    }
}
