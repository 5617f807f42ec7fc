/*
 * Serializable set of image strings keyed by aspect-ratio labels, where only the 16:9 entry is
 * required.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Images(
    @SerialName("16:9") val sixteenByNine: String,
    @SerialName("4:3") val fourByThree: String? = null,
    @SerialName("1:1") val oneByOne: String? = null
)
