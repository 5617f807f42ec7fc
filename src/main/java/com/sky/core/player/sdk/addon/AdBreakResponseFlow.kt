/*
 * Turns a flow of nullable fetch progress into a flow of ad break responses, unwrapping each value
 * as it is collected; nothing runs until a collector subscribes.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.sdk.addon.AddonManager.AdsFetchProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdBreakResponseFlow(private val upstream: Flow<AdsFetchProgress?>) :
    Flow<AdBreakResponse> {
    override suspend fun collect(collector: FlowCollector<AdBreakResponse>) {
        // Each collect starts a fresh collection of the upstream, so AdBreakResponseCollector's
        // Ready-only requirement applies here too.
        upstream.collect(AdBreakResponseCollector(collector))
    }
}
