/*
 * Unwraps each progress value into its ad break response and passes it on to the downstream
 * collector; AdBreakResponseFlow attaches it to its upstream.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.sdk.addon.AddonManager.AdsFetchProgress
import kotlinx.coroutines.flow.FlowCollector

internal class AdBreakResponseCollector(
    private val collector: FlowCollector<AdBreakResponse>
) : FlowCollector<AdsFetchProgress?> {
    override suspend fun emit(value: AdsFetchProgress?) {
        // Every value must be Ready, because a null or any other progress state makes this cast
        // throw and ends the collection.
        collector.emit((value as AdsFetchProgress.Ready).adBreakResponse)
    }
}
