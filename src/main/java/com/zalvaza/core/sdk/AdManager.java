/*
 * Singleton front for the ad layer. initSDK records launch state in a SharedPreferences file for
 * the current day, then starts the ad platform through the factory. The show, hide and play
 * methods forward to ZalvazaSdk.curAdFactory on the UI thread. In pure mode platform setup is
 * skipped and most display calls do nothing, while a rewarded video is reported as finished at
 * once. initSDK must run first, because the other methods use mActivity.
 */
package com.zalvaza.core.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.ad.RewardVideo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AdManager {

	public Activity mActivity = null;
	public Application mApplication = null;

	private static AdManager instance = null;
	public long appStartTime;  // 打开app的时间戳
	private int openAppTimes;  // 打开app的次数

	private RewardVideo rewardVideo;

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void initSDK(Activity activity,AdFactory factory){
		Log.d(AdConstants.LOGTAG, "OMAdManager InitSDK--------------");
		mActivity = activity;

		// The file name is appKey plus the local date, so each calendar day starts a new file with
		// fresh counters and flags.
		String dateStr = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
		SharedPreferences shared = activity.getSharedPreferences(AdConstants.appKey+dateStr,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();

		// new Handler() binds to the calling thread's Looper, so initSDK must run on a thread that
		// has one. After startInterstitialCd seconds (300 by default, which is 300000 ms) the
		// "startCd" flag is saved for today.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d(AdConstants.LOGTAG,"启动CD条件已达到，插屏不再需要启动CD");
				editor.putString("startCd","true");
				editor.commit();
			}
		}, AdConstants.startInterstitialCd*1000);

		String startCdValue = shared.getString("startCd","");
		 // With every-start waiting, the start CD counts from now. Otherwise, once today's flag is
		 // set, appStartTime is negative: -300000 with the default CD.
		 if(AdConstants.everyStartWaitInterstitial) {
			 appStartTime = System.currentTimeMillis();
		 } else {
			 if(startCdValue.equals("true")) {
				 appStartTime = -AdConstants.startInterstitialCd * 1000;
			 } else {
				 appStartTime = System.currentTimeMillis();
			 }
		 }

		// The launch count is read from today's file, so it counts only today's launches. It is
		// saved together with the "todayLuanch" flag in one commit.
		openAppTimes = shared.getInt("openAppTimes",0);
		openAppTimes = openAppTimes+1;
		editor.putInt("openAppTimes",openAppTimes);
		editor.putString("todayLuanch"+dateStr,"true");
		editor.commit();

		if(AdConstants.pureMode) {
			Log.d(AdConstants.LOGTAG,"纯净模式，不需要初始化广告");
			return;
		}

		// The launch bookkeeping above runs even in pure mode; only platform setup is skipped.
		factory.adPlatformInit(activity);
	}

	public void showBanner(){
		if(AdConstants.pureMode) {
			return;
		}

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ZalvazaSdk.curAdFactory.showBanner();
			}
		});
	}

	public void hideBanner(){
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ZalvazaSdk.curAdFactory.hideBanner();
			}
		});
	}

	public void showInterstitial(){
		if(AdConstants.pureMode) {
			return;
		}

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ZalvazaSdk.curAdFactory.showInterstitial();
			}
		});

	}

	public void showInterstitialByStartCd(){
		if(AdConstants.pureMode) {
			return;
		}

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ZalvazaSdk.curAdFactory.showInterstitialByStartCd();
			}
		});
	}

	public void showInterstitialByInterval(){
		if(AdConstants.pureMode) {
			return;
		}

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ZalvazaSdk.curAdFactory.showInterstitialByInterval();
			}
		});
	}

	public void playVideo(JSONObject params){
		if(AdConstants.pureMode) {
			// Pure mode sends the same callback as a fully watched video, without showing
			// anything.
			JsManager.getInstance().onVideoSucc();
			return;
		}

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ZalvazaSdk.curAdFactory.playVideo();
			}
		});
	}
}
