package com.sky.sps.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The HMAC that HMAC signs with, computed through javax.crypto (the native libhmac is not part of the build).
 */
final class HmacCalculator {
    static final String ALGORITHM = "HmacSHA1";

    private HmacCalculator() {
    }

    static byte[] calculate(final String agent, final boolean stage) {
        final String key = stage ? BuildConfig.HMAC_KEY_STAGE : BuildConfig.HMAC_KEY;
        try {
            final Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            return mac.doFinal(agent.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
