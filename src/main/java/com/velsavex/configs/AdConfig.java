package com.velsavex.configs;

/**
 * The ids of one ad adapter, from its entry under "ad_configs" in the config asset.
 */
public class AdConfig {
    public String app_id;
    public String topon_app_id;
    public String topon_app_key;
}
