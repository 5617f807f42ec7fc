/*
 * Returns instream ad breaks from the session's first client-side ad insertion addon. It uses
 * empty data when there is no such addon or when the addon returns null.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ClientSideAdInsertion
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters

internal class InstreamCsaiAdsLoader(
    private val manager: AddonManagerImpl,
    private val parameters: LiveAdRequestParameters,
) {
    suspend fun load(): AdBreakDataHolder {
        val support =
            manager.currentSession.addons
                .asSequence()
                .mapNotNull { it as? ClientSideAdInsertion }
                .firstOrNull() ?: return AdBreakDataHolder.empty()
        // Nothing is caught here, so any failure from the addon reaches the caller.
        return support.getInstreamCSAIAds(parameters) ?: AdBreakDataHolder.empty()
    }
}
