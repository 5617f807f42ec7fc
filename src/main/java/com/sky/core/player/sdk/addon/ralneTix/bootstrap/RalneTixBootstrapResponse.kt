/*
 * Serializable model of the bootstrap reply; neither URL has a default, so decoding needs both.
 */
package com.sky.core.player.sdk.addon.ralneTix.bootstrap

import kotlinx.serialization.Serializable

@Serializable
internal data class RalneTixBootstrapResponse(
    val manifestUrl: String,
    val trackingUrl: String,
)
