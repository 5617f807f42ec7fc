package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the ad break data flow: when fetching the ads fails, the playout response
 * is emitted together with an empty [AdBreakDataHolder].
 */
internal class AdBreakDataFlowTransform(
    private val manager: SessionAdManagerImpl,
    private val response: PlayoutResponse
) {
    /**
     * The cause is ignored: any failure yields the same fallback, so playback continues with this
     * playout response and no ad breaks.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Pair<PlayoutResponse, AdBreakDataHolder>>,
        cause: Throwable?
    ) {
        collector.emit(
            value = Pair(
                response,
                AdBreakDataHolder.empty() // Show without ads
            )
        )
    }
}
