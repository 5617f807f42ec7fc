/*
 * Holds a tile's span as an unparsed string from the payload.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TileSpan(
    val span: String
)
