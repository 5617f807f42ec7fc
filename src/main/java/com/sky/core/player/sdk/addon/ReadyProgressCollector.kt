/*
 * Passes only Ready progress values to the downstream collector and drops null and every other
 * state; ReadyProgressFlow attaches it to its upstream.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.sdk.addon.AddonManager.AdsFetchProgress
import kotlinx.coroutines.flow.FlowCollector

internal class ReadyProgressCollector(
    private val collector: FlowCollector<AdsFetchProgress>
) : FlowCollector<AdsFetchProgress?> {
    override suspend fun emit(value: AdsFetchProgress?) {
        // This type check also rules out null, so every value passed on is non-null.
        if (value is AdsFetchProgress.Ready) {
            collector.emit(value)
        }
    }
}
