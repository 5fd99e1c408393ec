package com.zalvaza.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.common.GoogleLogin;
import com.zalvaza.core.http.LoginThread;
import com.zalvaza.core.http.PurchaseThread;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.AdManager;
import com.zalvaza.core.sdk.JsManager;
import com.zalvaza.core.tj.GAMgr;
import com.zalvaza.max.MaxFactory;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: a game's activity starts the SDK with MAX under Robolectric, the SDK's host here,
 * then makes the calls a game makes. The run prints the Android log and each line the SDK sends
 * to the game's script ("game <-"). The ads, analytics and game server are the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    static GameServer server;

    /** The game's own activity. */
    public static class GameActivity extends Activity {
        private final MaxFactory adFactory = new MaxFactory();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            AdConstants.appKey = "example-game";
            AdConstants.bannerId = "example-banner";
            AdConstants.interstitialId = "example-interstitial";
            AdConstants.rewardedId = "example-rewarded";
            AdConstants.gaGameKey = "example-ga-key";
            AdConstants.gaGameSecret = "example-ga-secret";
            AdConstants.loginApi = server.url("/login");
            AdConstants.purchaseApi = server.url("/purchase");
            JsManager.getInstance().onJSEvent(line -> System.out.println("game <- " + line));
            ZalvazaSdk.init(this, adFactory);
        }

        @Override
        protected void onResume() {
            super.onResume();
            adFactory.onResume(this);
        }

        @Override
        protected void onPause() {
            adFactory.onPause(this);
            super.onPause();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void run(Thread request) throws InterruptedException {
        request.start();
        request.join();
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        server = new GameServer(0);
        Robolectric.buildActivity(GameActivity.class).setup();
        idle();

        AdManager ads = AdManager.getInstance();
        ads.showBanner();
        idle();
        ads.hideBanner();
        ads.showInterstitial();
        idle();
        // Both wait: the start CD (300 s) and the interval since the last interstitial (5 s).
        ads.showInterstitialByStartCd();
        ads.showInterstitialByInterval();
        ads.playVideo(null);
        idle();

        GoogleLogin login = GoogleLogin.getInstance();
        login.gameFlag = "example-game";
        login.googleIdToken = "example-player";
        run(new LoginThread());
        // The server stand-in has no paid token, so the game hears onBuyFail.
        login.productId = "remove_ads";
        login.purchaseToken = "example-purchase";
        run(new PurchaseThread());

        GAMgr.GAProgressStartEvent("world1", "chapter1", "level1");
        GAMgr.GAProgressCompleteEvent("world1", "chapter1", "level1", 100);
        GAMgr.GAProgressFailEvent("world1", "chapter1", "level2", 20);
        server.stop();
    }
}
