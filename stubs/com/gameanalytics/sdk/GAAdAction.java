package com.gameanalytics.sdk;

/** Stand-in for GameAnalytics' ad actions. */
public enum GAAdAction {
    Show, Clicked, FailedShow, RewardReceived
}
