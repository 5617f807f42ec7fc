// Stand-in for the native libhmac (HMAC's native calculate), which can't be had: the request signature's HMAC-SHA1
// computed through javax.crypto, with the key the setting "sps.hmac.key" ("sps.hmac.key.stage") gives.
package com.sky.sps.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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
