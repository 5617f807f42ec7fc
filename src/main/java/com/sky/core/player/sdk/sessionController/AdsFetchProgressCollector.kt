package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.addon.AddonManager

/**
 * Collects the ads fetch progress and runs the action once ads are being fetched
 * ([AddonManager.AdsFetchProgress.Fetching]).
 */
internal class AdsFetchProgressCollector(private val action: () -> Unit) {

    suspend fun collect(progress: AddonManager.AdsFetchProgress) {
        // Any other progress value is ignored; every Fetching value runs the action again.
        if (progress is AddonManager.AdsFetchProgress.Fetching) {
            action.invoke()
        }
    }
}
