/*
 * Declares the lookup that maps a playback type to the advertising strategy to use for it.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.playout.CommonPlaybackType

interface AdvertisingStrategyProvider {
    fun strategyForType(playbackType: CommonPlaybackType): AdvertisingStrategy
}
