/*
 * Declares the lookup that gives the SSAI configuration for a playback type, or null when there is
 * none.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.playout.CommonPlaybackType

interface SSAIConfigurationProvider {
    fun configurationForType(playbackType: CommonPlaybackType): SSAIConfiguration?
}
