/*
 * Wraps a single nullable string value, null by default, with data-class equality.
 */
package com.sky.core.player.addon.common.metadata

data class MarketUnifiedAdIdParameter(
    val value: String? = null
)
