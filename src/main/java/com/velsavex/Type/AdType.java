/*
 * Lists the four ad kinds: video, interstitial, full-screen video and banner.
 */
package com.velsavex.Type;

public class AdType {
    public enum YzAdType {
        VIDEO, INTERSTITIAL, FULL_SCREEN_VIDEO, BANNER
    }
}
