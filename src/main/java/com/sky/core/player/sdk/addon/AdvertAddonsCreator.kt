/*
 * Declares how advert addons are built from an advertising configuration, as separate lists for
 * server-side and client-side insertion.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.playout.CommonPlaybackType

interface AdvertAddonsCreator {
    /**
     * Only the server-side list also depends on the playback type.
     */
    fun getSSAIAdvertAddons(
        advertisingConfig: AdvertisingConfiguration,
        playbackType: CommonPlaybackType,
    ): List<Addon>

    fun getCSAIAdvertAddons(
        advertisingConfig: AdvertisingConfiguration,
    ): List<Addon>
}
