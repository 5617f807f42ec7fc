/*
 * Lists the stream types mParticle accepts and maps the player's playback type onto one of them.
 * Linear stays Linear, single live events and live set-top streams become Live, other VOD types
 * become OnDemand, and anything else gives null. Podcast and Audiobook are never chosen by this
 * mapping.
 */
package com.sky.core.player.sdk.addon.mParticle

import com.sky.core.player.addon.common.playout.CommonPlaybackType

/**
 * Enumeration representing the stream type supported by mParticle
 */
public enum class StreamType(public val value: String) {
    OnDemand("OnDemand"),
    Live("Live"),
    Linear("Linear"),
    Podcast("Podcast"),
    Audiobook("Audiobook")
    ;
    companion object {
        fun getStreamType(playbackType: CommonPlaybackType): StreamType? {
            return when(playbackType) {
                CommonPlaybackType.Linear -> Linear
                CommonPlaybackType.SingleLiveEvent, CommonPlaybackType.LiveStb -> Live
                else -> {
                    when {
                        playbackType.isVod() -> OnDemand
                        else -> null
                    }
                }
            }
        }
    }
}
