/*
 * Holds a raw ad break's attributes, ads and tracking entries in mutable fields, and works out its
 * position from timeOffset. Both the position type and the millisecond offset treat "start" and
 * "end" as special cases. Any other offset counts as a mid-roll and is parsed by getTimeInMillis.
 */
package com.sky.core.player.addon.common.metadata

import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.internal.util.getTimeInMillis

internal data class VmapRawAdBreak(
    var breakId: String? = null,
    var breakType: String? = null,
    var timeOffset: String = "",
    var allowMultipleAds: Boolean = true,
    var followRedirects: Boolean? = null,
    var sourceId: String? = null,
    val ads: MutableList<VastRawAd> = mutableListOf(),
    var adUri: String? = null,
    var trackingList: MutableList<Tracking> = mutableListOf(),
) {
    val adPosition: AdPositionType
        get() {
            // The comparison is exact, so a value such as "Start" falls through to MidRoll.
            return when (timeOffset) {
                PRE_ROLL -> AdPositionType.PreRoll
                POST_ROLL -> AdPositionType.PostRoll
                else -> AdPositionType.MidRoll
            }
        }

    val timeOffsetPosition: Long
        get() {
            return when (timeOffset) {
                PRE_ROLL -> 0
                // Post-rolls have no fixed time, so Long.MAX_VALUE is used; it is larger than any
                // parsed offset.
                POST_ROLL -> POST_ROLL_PLACEHOLDER
                else -> timeOffset.getTimeInMillis()
            }
        }

    companion object {
        const val PRE_ROLL = "start"
        const val POST_ROLL = "end"
        const val POST_ROLL_PLACEHOLDER = Long.MAX_VALUE
    }
}
