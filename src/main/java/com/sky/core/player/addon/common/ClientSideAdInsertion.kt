/*
 * Advertising addon that can also fetch in-stream ad breaks from live request parameters,
 * suspending until done.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.LiveAdRequestParameters

interface ClientSideAdInsertion : AdvertisingAddon {
    suspend fun getInstreamCSAIAds(params: LiveAdRequestParameters): AdBreakDataHolder?
}
