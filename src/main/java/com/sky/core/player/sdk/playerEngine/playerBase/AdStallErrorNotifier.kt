/*
 * Callable that, for one listener, reports playback as seeking and then passes it an ad error
 * built for the stored ad and ad break.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.error.CommonPlayerError
import com.sky.core.player.sdk.common.PlayerState

class AdStallErrorNotifier(
    private val adData: AdData,
    private val adBreakData: AdBreakData
) : (PlayerEngineItemListener) -> Unit {
    override fun invoke(listener: PlayerEngineItemListener) {
        // Seeking is reported first, so the listener sees the state change before the error.
        listener.playbackStateChanged(PlayerState.SEEKING)
        listener.onAdError(
            CommonPlayerError("IAD", "Resiliency - anti-stall protection", false),
            adData,
            adBreakData
        )
    }
}
