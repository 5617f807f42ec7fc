package com.sky.sps.client

import com.sky.sps.api.play.payload.SpsResolutionCapping

/**
 * Various features for how clients should use SPS to request playouts.
 *
 * @see SpsClient
 */
data class SpsClientPlaybackFeatures(
    val isAdInsertionEnabled: Boolean,
    val isCdnSelectionEnabled: Boolean,
    val resolutionCapping: SpsResolutionCapping
)
