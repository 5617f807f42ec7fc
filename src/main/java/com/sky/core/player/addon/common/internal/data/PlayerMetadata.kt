/*
 * Holds the vendor player's name and an optional version, which defaults to null.
 */
package com.sky.core.player.addon.common.internal.data

internal data class PlayerMetadata(
    val vendorPlayerName: String,
    val vendorPlayerVersion: String? = null
)
