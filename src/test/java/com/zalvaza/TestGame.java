package com.zalvaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.JsManager;
import com.zalvaza.max.MaxFactory;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The game's side in tests: its settings, its start of the SDK, and what its script hears. */
public final class TestGame {
    /** Each line the SDK sent to the game's JS. */
    public static final List<String> heard = Collections.synchronizedList(new ArrayList<>());

    /** The AdConstants a game sets; tests change them before start. */
    public static void settings() {
        AdConstants.appKey = "game";
        AdConstants.bannerId = "banner-unit";
        AdConstants.interstitialId = "interstitial-unit";
        AdConstants.rewardedId = "rewarded-unit";
        AdConstants.gaGameKey = "ga-key";
        AdConstants.gaGameSecret = "ga-secret";
        AdConstants.gaSwitch = true;
        AdConstants.pureMode = false;
        AdConstants.everyStartWaitInterstitial = true;
        AdConstants.startInterstitialCd = 300;
        AdConstants.interstitialCd = 5;
        heard.clear();
        JsManager.getInstance().onJSEvent(heard::add);
        JsManager.getInstance().onCSEvent(null);
    }

    /** The game's activity starts the SDK with MAX, and the ad platform's callbacks run. */
    public static Activity start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZalvazaSdk.init(activity, new MaxFactory());
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.contains(text)).count();
    }
}
