/*
 * Serializable init payload that pairs a Geoip section with a Timestamp section.
 */
package com.sky.sport.group.streaming.domain.geo

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InitResponse(
    val geoip: Geoip,
    val timestamp: Timestamp
)
