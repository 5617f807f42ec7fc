/*
 * Defines the concrete SDK configuration, built from client information, a DRM security level mode
 * and an optional device capabilities string. JvmOverloads generates Java constructors for the
 * defaulted parameters. It supplies the default advertising strategy provider and a constant for a
 * zero buffering timeout.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.sdk.addon.AdvertisingStrategyProvider
import com.sky.core.player.sdk.common.DrmSecurityLevelMode
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import kotlin.jvm.JvmOverloads

data class Configuration @JvmOverloads constructor(
    override var clientInformation: ClientInformation,
    val drmSecurityLevelMode: DrmSecurityLevelMode = DrmSecurityLevelMode.INTERNAL_ALLOWLIST,
    val deviceCapabilities: String? = null
) : BaseConfiguration() {
    /**
     * The getter builds a new provider object on each access. Every playback type maps to SSAI
     * except Preview, which maps to CSAI. Because the when is used as an expression without an
     * else branch, a new playback type needs its own branch here before the code compiles.
     */
    override val defaultAdvertisingStrategyProvider: AdvertisingStrategyProvider
        get() = object : AdvertisingStrategyProvider {
            override fun strategyForType(playbackType: CommonPlaybackType): AdvertisingStrategy {
                return when (playbackType) {
                    CommonPlaybackType.Linear,
                    CommonPlaybackType.LiveStb,
                    CommonPlaybackType.SingleLiveEvent,
                    CommonPlaybackType.Vod,
                    CommonPlaybackType.VodStb,
                    CommonPlaybackType.Clip,
                    CommonPlaybackType.FullEventReplay,
                    CommonPlaybackType.Download -> {
                        AdvertisingStrategy.SSAI
                    }

                    CommonPlaybackType.Preview -> {
                        AdvertisingStrategy.CSAI
                    }
                }
            }
        }

    companion object {
        public const val BUFFERING_TIMEOUT_DISABLED = 0L
    }
}
