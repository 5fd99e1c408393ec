package com.gameanalytics.sdk;

/** Stand-in for GameAnalytics' progression statuses. */
public enum GAProgressionStatus {
    Start, Complete, Fail
}
