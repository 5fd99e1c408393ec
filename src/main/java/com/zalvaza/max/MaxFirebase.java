/*
 * Records each paid MAX impression in three places. It sends a Firebase ad_impression event with
 * network, format, unit and USD revenue. It adds the revenue to a per-day total stored in
 * SharedPreferences named by AdConstants.appKey, and that total drives threshold events through
 * FirebaseMgr. When gaSwitch is on, it also sends a GameAnalytics MAX impression. One lazily
 * created instance serves the revenue listeners of both the banner and the interstitial, and every
 * step uses ZalvazaSdk.curActivity as its context.
 */
package com.zalvaza.max;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.tj.FirebaseMgr;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxFirebase {
    private static MaxFirebase instance;

    public static MaxFirebase getInstance() {
        if (instance == null) {
            instance = new MaxFirebase();
        }
        return instance;
    }

    public void FireBaseTrackAdImpression(MaxAd ad) {
        Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putString("ad_format", ad.getFormat().getDisplayName());
        params.putString("ad_unit_name", ad.getAdUnitId());
        params.putDouble("value", ad.getRevenue());
        params.putString("currency", "USD");

        //广告展现上报
        Log.d(AdConstants.LOGTAG, "firebase统计每一次max广告展示的价值：ad_impression 参数：" + params.toString());
        FirebaseAnalytics.getInstance(ZalvazaSdk.curActivity).logEvent("ad_impression", params);


        //按天累计广告收益，用于Taichi阈值事件上报
        SharedPreferences sharedPreferences = ZalvazaSdk.curActivity.getSharedPreferences(AdConstants.appKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key holds the local calendar date in the default time zone, so each new day's total
        // starts from zero; keys for earlier days are left in place.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        String nowDate = sdf.format(curDate);
        // The total is stored as a float, so each new sum is rounded to float precision when it is
        // saved.
        double theLastValue = sharedPreferences.getFloat("TaichitCPAOnedayAdRevenueCache_" + nowDate, 0f);
        double theCurrentValue = theLastValue + ad.getRevenue();
        editor.putFloat("TaichitCPAOnedayAdRevenueCache_" + nowDate, (float) theCurrentValue);
        // commit writes synchronously, so the new total is saved before the threshold check runs.
        editor.commit();
        LogTaichiTcpaFirebaseAdRevenueEvent(theLastValue, theCurrentValue);

        if (AdConstants.gaSwitch) {
            //上传GA打点
            JSONObject map = new JSONObject();
            try {
                map.put("country", AppLovinSdk.getInstance(ZalvazaSdk.curActivity).getConfiguration().getCountryCode());
                map.put("network_name", ad.getNetworkName());
                map.put("adunit_id", ad.getAdUnitId());
                map.put("adunit_format", ad.getFormat().getLabel());
                map.put("placement", ad.getPlacement());
                map.put("creative_id", ad.getCreativeId());
                map.put("revenue", ad.getRevenue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If a put throws, the map is still sent with whatever fields were added before the
            // failure.
            GameAnalytics.addImpressionMaxEvent(AppLovinSdk.VERSION, map);
        }

    }

    //向Google Firebase多上报一次事件并携带收益值
    private void LogTaichiTcpaFirebaseAdRevenueEvent(double previousRevenue, double currentRevenue) {
        Log.d(AdConstants.LOGTAG, "之前的广告收益:" + previousRevenue + " 当前广告收益：" + currentRevenue);
        // Threshold values and event keys are parallel arrays read at the same index. An event
        // fires for each threshold that this impression takes the total from below to at or above.
        // With thresholds 0.1 and 0.5, going from 0.08 to 0.12 fires only the first, and later
        // impressions that day start above 0.1, so that one does not fire again.
        for (int i = 0; i < FirebaseMgr.getInstance().thresholdValueList.length; i++) {
            if (previousRevenue < FirebaseMgr.getInstance().thresholdValueList[i] && currentRevenue >= FirebaseMgr.getInstance().thresholdValueList[i]) {
                Bundle bundle = new Bundle();
                // The event reports the threshold itself as its value, not the day's actual total.
                bundle.putDouble("value", FirebaseMgr.getInstance().thresholdValueList[i]);
                bundle.putString("currency", "USD");
                String eventKey = FirebaseMgr.getInstance().thresholdKeyList[i];
                FirebaseMgr.getInstance().FireBaseTrackEventWithParam(eventKey, bundle);
            }
        }
    }
}
