package com.sky.sps.utils;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.welravel.sps.AppResources;
import com.sky.sps.account.AccountManagerKeys;
import com.sky.sps.api.play.payload.SpsDevicePlatform;
import com.sky.sps.api.play.payload.SpsDeviceType;
import com.sky.sps.vault.VaultApi;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

/**
 * Use this class to check if offline PIN is required (based on specified playlist security level) or whether it is set or valid.
 */
public class SpsPinUtils {

    public static final int OFF = 0;
    public static final int UNKNOWN = -1;
    private final VaultApi vaultApi;
    private final SpsDeviceType deviceType;
    private final SpsDevicePlatform platform;
    private final SpsLogDelegate logger;
    private final Base64Utils base64Utils;
    private Resources resources;

    public SpsPinUtils(VaultApi vaultApi, SpsDeviceType deviceType, SpsDevicePlatform platform,
                       SpsLogDelegate logger, Base64Utils base64Utils, Resources resources) {
        this.vaultApi = vaultApi;
        this.deviceType = deviceType;
        this.platform = platform;
        this.logger = logger;
        this.base64Utils = base64Utils;
        this.resources = resources;
    }

    /**
     * Generate an SHA-256 hash of the supplied value for later storage and comparison.
     *
     * @param value to generate hash for
     * @return generated hash
     */
    @Nullable
    private String computeHash(String value) {
        // Returns null if hashing fails.
        String encodedValue = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Device type and platform are prefixed to the value, so a stored hash only matches on
            // the same type and platform.
            final String SEED = this.deviceType.toString() + this.platform.toString() + value;
            digest.update(SEED.getBytes("UTF-8"));
            byte[] bytes = digest.digest();
            // trim() drops any trailing whitespace from the encoder output.
            encodedValue = base64Utils.encodeToString(bytes).trim();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException exception) {
            logger.e("SpsPinUtils", exception.getLocalizedMessage(), exception);
        }
        return encodedValue;
    }

    /**
     * Determine whether an offline PIN should be required for the specified security level.
     *
     * @param requestedPlaylistSecurityLevel
     * @return true, if an offline PIN is required, otherwise false
     */
    public boolean isPinRequired(String requestedPlaylistSecurityLevel) {
        // Levels listed in sps_pin_mandatory always need a PIN, whatever the session setting.
        boolean pinRequired = true;

        if (!Arrays.asList(resources.getStringArray(AppResources.array.sps_pin_mandatory)).contains(requestedPlaylistSecurityLevel)) {
            final List<String> securityLevels = Arrays.asList(resources.getStringArray(AppResources.array.sps_pin_values));
            final String currentSecurityLevelForThisSession = vaultApi.readValue(AccountManagerKeys.OFFLINE_PIN_LEVEL);
            // Order in sps_pin_values ranks the levels. Index 0 (OFF), a missing level or an
            // unknown level all turn the PIN off.
            final int currentSecurityLevelIndex = securityLevels.indexOf(currentSecurityLevelForThisSession);

            if (currentSecurityLevelForThisSession == null || currentSecurityLevelIndex == -1 || currentSecurityLevelIndex == OFF) {
                pinRequired = false;
            } else {
                final int requestPlaylistSecurityLevelIndex = securityLevels.indexOf(requestedPlaylistSecurityLevel);
                // A PIN is needed only when the requested level is known and ranks at or above the
                // session level. For example, with the session at index 2, a request at 3 needs a
                // PIN but a request at 1 does not.
                pinRequired = requestPlaylistSecurityLevelIndex != -1 && requestPlaylistSecurityLevelIndex >= currentSecurityLevelIndex;
            }
        }

        return pinRequired;
    }

    /**
     * Determine if an offline PIN has been set by the customer.
     *
     * @return true, if an offline PIN has been set, otherwise false
     */
    public boolean isPinSetUp() {
        // Any non-empty stored value counts as set; its content is not checked.
        String isPinSetUp = vaultApi.readValue(AccountManagerKeys.OFFLINE_PIN_SET_UP);
        return isPinSetUp != null && !isPinSetUp.isEmpty();
    }

    /**
     * Verifies whether the supplied offline PIN is valid.
     *
     * @param pin supplied by the user to be verified
     * @return true, if the PIN is valid, otherwise false
     */
    public boolean verify(String pin) {
        String existingPinHashed = vaultApi.readValue(AccountManagerKeys.OFFLINE_PIN);
        // A null PIN, no stored hash or a hashing failure all give false.
        if (pin != null && existingPinHashed != null) {
            String computedPinHashed = computeHash(pin);
            if (computedPinHashed != null) {
                // The stored hash must have been computed by computeHash for the comparison to
                // match.
                return existingPinHashed.equals(computedPinHashed);
            }
        }

        return false;
    }
}
