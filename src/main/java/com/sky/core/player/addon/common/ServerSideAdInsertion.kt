/*
 * Advertising addon that starts a server-side ad session and returns the playout response as a
 * Deferred for the caller to await.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import kotlinx.coroutines.Deferred

interface ServerSideAdInsertion : AdvertisingAddon {
    fun startSessionAndGetSSAIStreamCdnAsync(playoutResponseData: CommonPlayoutResponseData): Deferred<CommonPlayoutResponseData>
}
