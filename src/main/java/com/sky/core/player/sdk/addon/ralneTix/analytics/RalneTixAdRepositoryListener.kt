package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData

/**
 * Listener for objects that wish to register for notifications when the RalneTix Ad Repository changes.
 * Allows access to the associated Linear VMAP and NonLinear VMAP ad Breaks.
 */
internal interface RalneTixAdRepositoryListener {
    /**
     * Called when the [RalneTixAdRepository]'s representation of the ad breaks is changed.
     */
    fun adBreakListDidChange(
        vmapAdBreaks: List<VmapAdBreak>,
        vmapNonLinearAdData: List<VmapNonLinearAdData>
    )
}
