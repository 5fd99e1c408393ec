/*
 * Wraps GameAnalytics with a one-time SDK setup, which runs only when AdConstants.gaSwitch is on,
 * and with static helpers that send level progression events with start, complete or fail status.
 */
package com.zalvaza.core.tj;

import android.app.Activity;

import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GameAnalytics;
import com.zalvaza.core.sdk.AdConstants;

public class GAMgr {

    public static void initGameAnalytics(Activity activity) {
        // When the switch is off the SDK is never initialized, but the three event helpers below
        // send their events without checking the switch.
        if (!AdConstants.gaSwitch) return;
        // Automatically detect version
        GameAnalytics.configureAutoDetectAppVersion(true);
        // Initialize the GameAnalytics SDK;
        GameAnalytics.initialize(activity, AdConstants.gaGameKey, AdConstants.gaGameSecret);
    }

    //关卡进度开始事件
    public static void GAProgressStartEvent(String stage, String chapter, String level) {
        // Stage, chapter and level form the three-part progression path; the start event carries
        // no score, while complete and fail pass theirs through.
        GameAnalytics.addProgressionEvent(GAProgressionStatus.Start, stage, chapter, level);
    }

    //关卡进度完成事件
    public static void GAProgressCompleteEvent(String stage, String chapter, String level, float score) {
        GameAnalytics.addProgressionEvent(GAProgressionStatus.Complete, stage, chapter, level, score);
    }

    //关卡进度失败事件
    public static void GAProgressFailEvent(String stage, String chapter, String level, float score) {
        GameAnalytics.addProgressionEvent(GAProgressionStatus.Fail, stage, chapter, level, score);
    }
}
