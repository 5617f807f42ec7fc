/*
 * Reports the progress of fetching ad breaks for a playout to a collector and always ends with one
 * Ready value. It either reuses the supplied response or asks the session's first advertising
 * addon. It falls back to the supplied response whenever there is no addon or no result.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.AddonManager.AdsFetchProgress
import kotlinx.coroutines.flow.FlowCollector

internal class AdsFetchFlow(
    private val playoutData: CommonPlayoutResponseData,
    private val adBreakResponse: AdBreakResponse,
    private val userMetadata: UserMetadata?,
    private val manager: AddonManagerImpl,
    private val assetMetadata: AssetMetadata?,
    private val requestKey: String,
    private val isLive: Boolean,
) {
    suspend fun collect(collector: FlowCollector<AdsFetchProgress>) {
        // Legacy VOD ad compatibility: reuse the given response without fetching
        if (playoutData.thirdPartyData?.freewheel?.adCompatibilityLegacyVodSupport == true) {
            collector.emit(AdsFetchProgress.Ready(adBreakResponse))
            return
        }

        // Only the first AdvertisingAddon in session order is asked, even if there are several.
        val selectedAddon =
            manager.currentSession.addons
                .asSequence()
                .mapNotNull { it as? AdvertisingAddon }
                .firstOrNull()
        if (selectedAddon == null) {
            collector.emit(AdsFetchProgress.Ready(adBreakResponse))
            return
        }

        // Fetching is emitted only on this path, so the two early returns emit just a single
        // Ready.
        collector.emit(AdsFetchProgress.Fetching)
        val adResult =
            selectedAddon.fetchAds(
                userMetadata,
                assetMetadata,
                playoutData,
                requestKey,
                isLive,
            )
        // A null result from the addon falls back to the supplied response. An exception from
        // fetchAds is not caught here and ends the collection.
        collector.emit(AdsFetchProgress.Ready(adResult ?: adBreakResponse))
    }
}
