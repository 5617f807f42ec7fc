/*
 * Asks the session's first client-side ad insertion addon for instream ad breaks and reports the
 * outcome through callbacks instead of returning it.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ClientSideAdInsertion
import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters
import com.sky.core.player.addon.common.error.AdBreakRequestError

internal class InstreamCsaiAdsFetcher(
    private val manager: AddonManagerImpl,
    private val parameters: LiveAdRequestParameters,
    private val onSuccess: (AdBreakDataHolder) -> Unit,
    private val onError: (AdBreakRequestError) -> Unit,
) {
    suspend fun fetch() {
        val addon =
            manager.currentSession.addons
                .asSequence()
                .mapNotNull { it as? ClientSideAdInsertion }
                .firstOrNull()
        // If there is no such addon, this counts as success with empty ad data, not as an error.
        if (addon == null) {
            onSuccess(AdBreakDataHolder.empty())
            return
        }

        // Only an AdBreakRequestError thrown in this block goes to onError; any other exception
        // propagates out of fetch. A null result is reported as empty data.
        try {
            val adData = addon.getInstreamCSAIAds(parameters)
            onSuccess(adData ?: AdBreakDataHolder.empty())
        } catch (error: AdBreakRequestError) {
            onError(error)
        }
    }
}
