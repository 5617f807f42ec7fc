/*
 * Value-compared pair of one VAST advert and the VMAP ad break holding it.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak

internal data class RalneTixAdTimingEvent(
    val adBreak: VmapAdBreak,
    val advert: VastAdData,
)
