/*
 * Header-bidding config: an app ID and slot list, each null when absent from serialized input.
 */
package com.sky.sport.config

import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import kotlinx.serialization.Serializable

@Stable
@Keep
@Serializable
data class Advertising(
    val headerBiddingAppID: String? = null,
    val headerBiddingSlots: List<HeaderBiddingSlot>? = null,
)
