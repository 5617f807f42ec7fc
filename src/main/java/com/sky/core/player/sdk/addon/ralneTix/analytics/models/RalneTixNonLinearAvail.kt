/*
 * Serializable non-linear ad avail that converts its ads to VMAP non-linear ad data, passing every
 * ad the avail's shared break tracking events.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics.models

import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import kotlinx.serialization.Serializable

@Serializable
internal data class RalneTixNonLinearAvail(
    val nonLinearAdsList: List<RalneTixNonLinearAds>,
    val adBreakTrackingEvents: List<RalneTixAdBreakTrackingEvent>,
    val availId: String,
    val startTime: String,
    val startTimeInSeconds: Double,
) {
    fun makeVmapNonLinearAdDataList(): List<VmapNonLinearAdData> {
        val list = ArrayList<VmapNonLinearAdData>()
        nonLinearAdsList.forEach {
            val vmapNonLinearAdData = it.makeVmapNonLinearAdData(adBreakTrackingEvents)
            // Null conversions are skipped, so the list can be shorter than nonLinearAdsList, or
            // empty.
            if (vmapNonLinearAdData != null) list.add(vmapNonLinearAdData)
        }
        return list
    }
}
