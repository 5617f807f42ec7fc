/*
 * Holds Sourcepoint consent settings decoded with kotlinx.serialization; input lacking vendorIds
 * decodes with a default VendorIds().
 */
package com.sky.sport.cmpdata

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BffSourcepoint(
    val accountId: Int,
    val privacyManagerId: String,
    val propertyId: Int,
    val siteName: String,
    val vendorIds: VendorIds = VendorIds()
)
