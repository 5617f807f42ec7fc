package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.internal.util.isValidUrl

/**
 * Open and mutable, so fields may be set after construction; isValid() reads their current values.
 */
open class AdVerificationData(
    /**
     * The vendor name of the verification script provider.
     */
    var vendor: String? = null,

    /**
     * The URL of the verification script.
     */
    var javaScriptResourceUrl: String? = null,

    /**
     * Optional verification parameters.
     */
    var verificationParams: String? = null,
) {

    /**
     * Determines whether this verification data is valid for use in ad playback
     * (i.e. contains a vendor string and a vendor url)
     */
    fun isValid(): Boolean {
        // Null or "" vendor fails; a vendor of only spaces passes, so the URL check decides.
        return !vendor.isNullOrEmpty() && isValidUrl(javaScriptResourceUrl)
    }
}
