package com.applovin.mediation;

/** Stand-in for the MAX ad SDK's reward; nothing here reads its label or amount. */
public class MaxReward {
}
