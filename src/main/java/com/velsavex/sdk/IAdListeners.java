package com.velsavex.sdk;

/**
 * Callbacks of an ad channel: the reward of a video, a failed show, and the ad events that are
 * handed on to the statistics adapters.
 */
public interface IAdListeners {
    void doComplete(String type);

    void doFail(String type, String msg);

    void sendEvent(String key, String value);
}
