/*
 * Adds VOD-specific fields for the date of availability and the provider to AssetMetadata.
 */
package com.sky.core.player.addon.common.metadata

import java.util.Date

internal data class VodMetadata(
    var availableSince: Date? = null,
    var providerName: String? = null,
    var providerId: String? = null
) : AssetMetadata() {
    /**
     * Alias for the inherited name, so writing through either one changes the same value.
     */
    var programmeName
        get() = name
        set(value) {
            name = value
        }
}
