/*
 * Checks what ZalvazaSdk.init does at launch: the per-day launch count and startCd flag in
 * SharedPreferences, appStartTime, and pure mode. Each test first calls TestGame.settings. today()
 * opens the dated preferences file for the appKey "game", the same file the assertions expect the
 * SDK to write.
 */
package com.zalvaza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.zalvaza.TestGame;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.AdManager;
import com.zalvaza.core.sdk.CoreApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Before
    public void setUp() {
        TestGame.settings();
    }

    private static SharedPreferences today() {
        // If this pattern differed from the one the SDK names its file with, every read here would
        // return its default.
        String date = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        return RuntimeEnvironment.getApplication().getSharedPreferences("game" + date, Context.MODE_PRIVATE);
    }

    @Test
    public void hostCreatesCoreApplicationFromManifest() {
        assertSame(RuntimeEnvironment.getApplication(), CoreApplication.coreApplication);
        assertEquals(1, TestGame.logged("SafeDK", "appClassOnCreateBefore"));
    }

    @Test
    public void eachStartCountsTodaysLaunchAndStartCdIsWrittenAfterIt() {
        TestGame.start();
        TestGame.start();
        // The count carries across both starts in one day, so two inits give 2 rather than 1.
        assertEquals(2, today().getInt("openAppTimes", 0));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), ZalvazaSdk.curApplicationId);

        // Main-looper time moves only by hand: after 299 s startCd is still empty, and one more
        // second reaches the 300 s startInterstitialCd, when the flag turns "true".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertEquals("", today().getString("startCd", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("true", today().getString("startCd", ""));
    }

    @Test
    public void appStartTimeFollowsEveryStartWaitInterstitial() {
        today().edit().putString("startCd", "true").commit();
        AdConstants.everyStartWaitInterstitial = false;
        TestGame.start();
        // With startCd already true and the wait off, appStartTime is -300 * 1000 = -300000, so
        // the start CD check in Interstitial passes at once.
        assertEquals(-300_000, AdManager.getInstance().appStartTime);

        AdConstants.everyStartWaitInterstitial = true;
        TestGame.start();
        // With the wait on, appStartTime is the current time, with 10 s of slack for the test's
        // own run time.
        assertTrue(Math.abs(System.currentTimeMillis() - AdManager.getInstance().appStartTime) < 10_000);
    }

    @Test
    public void pureModeRecordsLaunchStartsNoAdsAndRewardsAtOnce() {
        AdConstants.pureMode = true;
        TestGame.start();
        AdManager.getInstance().showInterstitial();
        AdManager.getInstance().playVideo(null);
        assertEquals(1, today().getInt("openAppTimes", 0));
        assertEquals(0, TestGame.logged(AdConstants.LOGTAG, "maxSDK初始化成功"));
        // In pure mode the interstitial sends the game nothing, and the video reports true at once
        // without MAX being set up.
        assertEquals(Arrays.asList("zs.Native.onVideoClose(true);"), TestGame.heard);
    }
}
