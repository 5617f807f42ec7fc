/*
 * Serializable holder of vendor identifier strings, with each field defaulting to empty when
 * absent.
 */
package com.sky.sport.cmpdata

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key firebase fills firebaseAnalytics, and only airshipAnalytics can be
 * reassigned.
 */
@Keep
@Serializable
data class VendorIds(
    val adobe: String = "",
    @SerialName("firebase")
    val firebaseAnalytics: String = "",
    val googleAds: String = "",
    var airshipAnalytics: String = "",
)
