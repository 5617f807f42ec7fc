package com.sky.core.player.sdk.addon.freewheel.parser

import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData

/** Turns a VMAP ad response into its linear ad breaks and its non-linear ads. */
internal interface FreewheelParser {
    fun parseVmap(
        ads: String,
        preferredMediaType: String
    ): Pair<List<VmapAdBreak>, List<VmapNonLinearAdData>>
}
