package com.sky.core.player.addon.common.ads

/**
 * Data class for an ad type and its origin.
 */
public data class AdOrigin(
    val type: AdType,
    val source: AdSource,
)
