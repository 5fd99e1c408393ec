package com.zalvaza.core.tj;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.sdk.AdConstants;

public class FirebaseMgr {
    private static FirebaseMgr instance;

    /** The day's ad revenue thresholds in USD, ascending. */
    public double[] thresholdValueList = {0.01, 0.05};
    /** The Firebase event for each threshold, in the same order. */
    public String[] thresholdKeyList = {"Total_Ads_Revenue_001", "Total_Ads_Revenue_005"};

    public static synchronized FirebaseMgr getInstance() {
        if (instance == null) {
            instance = new FirebaseMgr();
        }
        return instance;
    }

    public void FireBaseTrackEventWithParam(String eventKey, Bundle params) {
        Log.d(AdConstants.LOGTAG, "firebase事件：" + eventKey + " 参数：" + params);
        FirebaseAnalytics.getInstance(ZalvazaSdk.curActivity).logEvent(eventKey, params);
    }
}
