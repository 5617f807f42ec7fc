/*
 * Serializable ad slot id and size, kept from code shrinking.
 */
package com.sky.sport.advertise.data

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AdvertisingSlot(val slotUUID: String, val width: Int, val height: Int)
