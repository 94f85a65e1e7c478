package com.velsavex.configs;

/**
 * The "sdk" entry of the config asset.
 */
public class SdkConfig {
    public String adName;
    public String screenOrientation;
    public String afId;
    public String gpaId;
    public String gpasecret;
}
