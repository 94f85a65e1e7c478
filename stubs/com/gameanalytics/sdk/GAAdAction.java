// Stand-in for the GameAnalytics SDK (com.gameanalytics.sdk), which can't be had here: see README.
package com.gameanalytics.sdk;

public enum GAAdAction {
    Clicked, Show, FailedShow, RewardReceived
}
