/*
 * Decodes a country code from the JSON field "country-code"; @Keep keeps the class through
 * shrinking.
 */
package com.sky.sport.group.streaming.domain.geo

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Geoip(
    @SerialName("country-code")
    val countryCode: String,

)
