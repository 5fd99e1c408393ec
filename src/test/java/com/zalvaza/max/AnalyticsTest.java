/*
 * Feeds MaxAd impressions straight into MaxFirebase and checks the Firebase and GameAnalytics log
 * lines. Each impression logs ad_impression, and each revenue threshold event fires once, when the
 * day's running total first reaches it. The tests also cover the gaSwitch gate on GameAnalytics
 * and GAMgr's progression events.
 */
package com.zalvaza.max;

import static org.junit.Assert.assertEquals;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.zalvaza.TestGame;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.tj.GAMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() {
        TestGame.settings();
    }

    private static void impression(double revenue) {
        MaxFirebase.getInstance().FireBaseTrackAdImpression(new MaxAd("unit", MaxAdFormat.INTERSTITIAL, revenue));
    }

    private static long firebase(String event) {
        // The spaces around the event name keep one event from matching another whose name begins
        // the same way.
        return TestGame.logged("FirebaseAnalytics", "event " + event + " ");
    }

    @Test
    public void thresholdFiresOnceWhenTodaysTotalCrossesIt() {
        TestGame.start();
        impression(0.006);
        assertEquals(0, firebase("Total_Ads_Revenue_001"));
        impression(0.006);
        // 0.006 alone stays under 0.01. The second impression brings the total to 0.012 and fires
        // the threshold. The third, at 0.018, does not fire it again.
        impression(0.006);
        assertEquals(1, firebase("Total_Ads_Revenue_001"));
        assertEquals(3, firebase("ad_impression"));
        assertEquals(3, TestGame.logged("GameAnalytics", "event impression max"));
    }

    @Test
    public void oneImpressionCrossingTwoThresholdsFiresBoth() {
        TestGame.start();
        // One 0.06 impression passes both 0.01 and 0.05, so both events fire from it.
        impression(0.06);
        assertEquals(1, firebase("Total_Ads_Revenue_001"));
        assertEquals(1, firebase("Total_Ads_Revenue_005"));
    }

    @Test
    public void gaSwitchOffSendsNoImpressionToGameAnalytics() {
        AdConstants.gaSwitch = false;
        TestGame.start();
        impression(0.001);
        assertEquals(1, firebase("ad_impression"));
        assertEquals(0, TestGame.logged("GameAnalytics", "impression"));
    }

    @Test
    public void levelProgressReachesGameAnalytics() {
        TestGame.start();
        GAMgr.GAProgressStartEvent("world", "chapter", "level");
        GAMgr.GAProgressCompleteEvent("world", "chapter", "level", 12);
        GAMgr.GAProgressFailEvent("world", "chapter", "level", 3);
        assertEquals(1, TestGame.logged("GameAnalytics", "event progression Start world:chapter:level"));
        // The score is logged as a double, so 12 appears as 12.0.
        assertEquals(1, TestGame.logged("GameAnalytics", "event progression Complete world:chapter:level score 12.0"));
        assertEquals(1, TestGame.logged("GameAnalytics", "event progression Fail world:chapter:level score 3.0"));
    }
}
