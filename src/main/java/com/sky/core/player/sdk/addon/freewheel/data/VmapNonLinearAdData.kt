/*
 * Collects a non-linear ad's id, name and creatives, and converts them to NonLinearAdData by
 * mapping each creative through toNonLinearAdVariant in list order.
 */
package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.addon.common.metadata.Tracking

internal data class VmapNonLinearAdData(
    var adId: String? = null,
    var name: String? = null,
    var system: String? = null,
    val trackingEvents: MutableList<Tracking> = mutableListOf(),
    val creatives: MutableList<VmapNonLinearAdCreative> = mutableListOf(),
) {
    fun toNonLinearAdData(): NonLinearAdData {
        // Every converted ad starts as Unwatched. trackingEvents and system are not carried into
        // the result.
        return NonLinearAdData(
            name,
            adId,
            creatives.map { it.toNonLinearAdVariant() },
            AdStatus.Unwatched,
            )
    }
}
