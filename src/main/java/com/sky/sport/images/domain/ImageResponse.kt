/*
 * Holds the decoded crop reply as crop urls grouped under the two ratio keys, both required
 * because neither has a default.
 */
package com.sky.sport.images.domain

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
class ImageResponse(
    @SerialName(value = "16_9")
    val sixteenByNine: Sizes,
    @SerialName(value = "4_3")
    val fourByThree: Sizes,
) {
    @Serializable
    data class Sizes(val sizes: List<String>)
}
