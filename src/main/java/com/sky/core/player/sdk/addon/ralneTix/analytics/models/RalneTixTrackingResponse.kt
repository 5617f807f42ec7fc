/*
 * Holds a serializable tracking response: two required avail lists and an optional token.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails when either list is missing; an absent nextToken decodes as null.
 */
@Serializable
internal data class RalneTixTrackingResponse(
    val avails: List<RalneTixAvail>,
    val nonLinearAvails: List<RalneTixNonLinearAvail>,
    val nextToken: String? = null,
)
