/*
 * Holds a fixed label and a matching key for each ad event the layer reports. Callers send them as
 * a pair, as ShowBannerRunnable does with key.banner_request and banner_request.
 * GameActivity.sendEvent wraps each pair in a one-entry map and hands it to every statistics
 * adapter, with the key as the event name and the label only as its value. Editing either string
 * therefore changes what every statistics adapter receives.
 */
package com.velsavex.configs;

/**
 * The ad events sent through IAdListeners.sendEvent: each constant is the event's description, and
 * the same name in {@link key} is its key.
 */
public class AdEventConfig {
    /**
     * Rewarded-video labels; ShowVideoRunnable sends video_show_all and video_show_success just
     * before it plays a cached ad.
     */
    public static final String video_request = "激励视频请求";
    public static final String video_show_all = "激励视频展示总数";
    public static final String video_show_success = "激励视频展示成功";
    public static final String video_show_error = "激励视频展示失败";
    public static final String video_request_error = "激励视频请求失败";
    public static final String video_error_all = "激励视频失败总数";
    /**
     * Interstitial labels for requests, shows, failures and clicks.
     */
    public static final String intersititial_request = "插屏请求";
    public static final String intersititial_request_error = "插屏请求失败";
    public static final String intersititial_show_all = "插屏展示总数";
    public static final String intersititial_show_success = "插屏展示成功";
    public static final String intersititial_show_error = "插屏展示失败";
    public static final String intersititial_error_all = "插屏失败总数";
    /**
     * Clicks have their own labels for the interstitial, the interstitial video and the banner.
     */
    public static final String intersititial_click_success = "插屏点击";
    /**
     * Labels for the new interstitial and the interstitial video, counted apart from the
     * interstitial labels above.
     */
    public static final String intersititial_new_request = "新插屏请求";
    public static final String intersititial_new_request_error = "新插屏请求失败";
    public static final String intersititial_new_show_success = "新插屏展示成功";
    public static final String intersititial_video_request = "插屏视频请求";
    public static final String intersititial_video_request_error = "插屏视频请求失败";
    public static final String intersititial_video_show_success = "插屏视频展示成功";
    public static final String intersititial_video_click_success = "插屏视频点击";
    /**
     * Banner labels; each ShowBannerRunnable run sends banner_request_all and then banner_request,
     * so both counts rise by one per banner request.
     */
    public static final String banner_request = "Banner请求";
    public static final String banner_request_all = "Banner请求总数";
    public static final String banner_request_error = "Banner请求失败";
    public static final String banner_show_all = "Banner展示总数";
    public static final String banner_show_success = "Banner展示成功";
    public static final String banner_show_error = "Banner展示失败";
    public static final String banner_error_all = "Banner失败总数";
    public static final String banner_click_success = "Banner点击";
    /**
     * Label for the game exit event.
     */
    public static final String game_exit_show = "退出游戏";

    /**
     * Every key is its field name with the prefix ad_, so video_request becomes ad_video_request;
     * a new event needs a field of the same name both here and in the outer class.
     */
    public static class key {
        public static final String video_request = "ad_video_request";
        public static final String video_show_all = "ad_video_show_all";
        public static final String video_show_success = "ad_video_show_success";
        public static final String video_show_error = "ad_video_show_error";
        public static final String video_request_error = "ad_video_request_error";
        public static final String video_error_all = "ad_video_error_all";
        public static final String intersititial_request = "ad_intersititial_request";
        public static final String intersititial_request_error = "ad_intersititial_request_error";
        public static final String intersititial_show_all = "ad_intersititial_show_all";
        public static final String intersititial_show_success = "ad_intersititial_show_success";
        public static final String intersititial_show_error = "ad_intersititial_show_error";
        public static final String intersititial_error_all = "ad_intersititial_error_all";
        public static final String intersititial_click_success = "ad_intersititial_click_success";
        public static final String intersititial_new_request = "ad_intersititial_new_request";
        public static final String intersititial_new_request_error = "ad_intersititial_new_request_error";
        public static final String intersititial_new_show_success = "ad_intersititial_new_show_success";
        public static final String intersititial_video_request = "ad_intersititial_video_request";
        public static final String intersititial_video_request_error = "ad_intersititial_video_request_error";
        public static final String intersititial_video_show_success = "ad_intersititial_video_show_success";
        public static final String intersititial_video_click_success = "ad_intersititial_video_click_success";
        public static final String banner_request = "ad_banner_request";
        public static final String banner_request_all = "ad_banner_request_all";
        public static final String banner_request_error = "ad_banner_request_error";
        public static final String banner_show_all = "ad_banner_show_all";
        public static final String banner_show_success = "ad_banner_show_success";
        public static final String banner_show_error = "ad_banner_show_error";
        public static final String banner_error_all = "ad_banner_error_all";
        public static final String banner_click_success = "ad_banner_click_success";
        public static final String game_exit_show = "ad_game_exit_show";
    }
}
