/*
 * Maps a playback type and an optional ad position to the ad break position whose value string is
 * reported.
 */
package com.sky.core.player.sdk.addon.mParticle

import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.playout.CommonPlaybackType

enum class AdBreakPositionType(val value: String) {
    PreRoll("pre-roll"),
    MidRoll("mid-roll"),
    PostRoll("post-roll");

    companion object {
        fun getAdBreakPositionType(playbackType: CommonPlaybackType, type: AdPositionType?): AdBreakPositionType? {
            // Linear playback always reports MidRoll, even when type is null or says pre-roll or
            // post-roll.
            return if (playbackType.isLinear()) {
                MidRoll
            } else {
                // For non-linear playback, a null or unmatched type gives null.
                when (type) {
                    AdPositionType.PreRoll -> PreRoll
                    AdPositionType.MidRoll -> MidRoll
                    AdPositionType.PostRoll -> PostRoll
                    else -> null
                }
            }
        }
    }
}
