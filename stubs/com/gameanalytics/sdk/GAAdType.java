package com.gameanalytics.sdk;

/** Stand-in for GameAnalytics' ad types. */
public enum GAAdType {
    Banner, Interstitial, RewardedVideo
}
