/*
 * Wraps a nullable progress flow as a flow that emits only Ready progress, so collectors never see
 * null or intermediate states.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.sdk.addon.AddonManager.AdsFetchProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReadyProgressFlow(private val upstream: Flow<AdsFetchProgress?>) :
    Flow<AdsFetchProgress> {
    override suspend fun collect(collector: FlowCollector<AdsFetchProgress>) {
        // Filtering happens lazily, and each collect gathers the upstream again from the start.
        upstream.collect(ReadyProgressCollector(collector))
    }
}
