/*
 * Serializable, Compose-stable record of one slot: a UUID string plus integer width and height,
 * all required when decoding.
 */
package com.sky.sport.config

import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Stable
data class HeaderBiddingSlot(
    val slotUUID: String,
    val width: Int,
    val height: Int,
)
