/*
 * Enumerates the clients that make SPS requests, each paired with the app id string sent for it.
 */
package com.sky.sps.client

/**
 * The client used when making SPS requests.
 */
enum class SpsClient(val appId: String) {
    SKYQ("SKYGO-ANDROID-v2"),
    SPORTS("SKYSPORTS-ANDROID-v1"),
    SKY_SPORT_GLOBAL("ANDROID-SKYSPORTS-v1"),
    SKYKIDS("SKYKIDS-ANDROID-v1"),
    NOWTV("IE-NOWTV-ANDROID-v1"),
    NBCU("NBCU-ANDROID-v3"),
    SKYSHOWTIME("SKYSHOWTIME-ANDROID-v1"),
    SHOWMAX("SHOWMAX-ANDROID-v1"),
    /**
     * Shares its app id with NBCU, so looking a constant up by appId will not give a unique
     * result.
     */
    NOWOTT("NBCU-ANDROID-v3"),
    SKYSPORTSBOXOFFICE("SBOSPORTS-ANDROID-V1"),
    NBCU_STAGE("NBCU-ANDROID-v1"),
    SKYSHOWTIME_STAGE("NBCU-ANDROID-v1"),
    SHOWMAX_STAGE("NBCU-ANDROID-v1"),
    NOWOTT_STAGE("NBCU-ANDROID-v1"),
    SKY_SPORT_GLOBAL_STAGE("ANDROID-SKYSPORTS-v1"),
    STAGE("test"),
    SKYQ_STAGE("SKYGO-ANDROID-v1");
}
