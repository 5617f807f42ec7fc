package com.sky.sps.security;

import com.sky.sps.client.SpsClient;

public final class BuildConfig {
    public static final SpsClient SPS_CLIENT = SpsClient.SKY_SPORT_GLOBAL;
    public static final SpsClient SPS_CLIENT_STAGE = SpsClient.SKY_SPORT_GLOBAL_STAGE;
    // The request-signing keys; the system properties "sps.hmac.key" and "sps.hmac.key.stage" set them.
    public static final String HMAC_KEY = System.getProperty("sps.hmac.key", "local-sps-signing-key");
    public static final String HMAC_KEY_STAGE = System.getProperty("sps.hmac.key.stage", "local-sps-signing-key-stage");
}
