/*
 * Holds the three string values returned when DRM is initialised; none of them may be null.
 */
package com.sky.core.player.sdk.data

data class DrmInitResponse(
    val type: String,
    val licenceToken: String,
    val userId: String,
)
