/*
 * Contract for addons that fetch ad breaks for an asset from user metadata, asset metadata and the
 * playout response.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.ads.AdBreakResponse
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.UserMetadata

interface AdvertisingAddon {
    /**
     * Suspends until fetching ends; the result is nullable, and isPrefetch defaults to false
     * unless the caller marks a prefetch.
     */
    suspend fun fetchAds(
        userMetadata: UserMetadata?,
        assetMetadata: AssetMetadata?,
        playoutResponse: CommonPlayoutResponseData,
        assetId: String,
        isPrefetch: Boolean = false
    ): AdBreakResponse?
}
