/*
 * Two tag kinds, serialized by their lowercase wire names rather than the constant names.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class TagType {
    @SerialName("significance") Significance,
    @SerialName("category") Category
}
