/*
 * Obtains a player engine item, registers the session controller as its listener, loads it with
 * the playout, ad breaks, expected ID3 tags and prefetched item, then starts it and reapplies any
 * cached bitrate cap. Failures are reported to the session before being rethrown.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.exception.DrmError
import com.sky.core.player.sdk.exception.PlaybackDrmError
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.prefetch.PrefetchedItem

internal suspend fun SessionControllerImpl.createPlayerEngine(playoutResponse: PlayoutResponse, prefetchedItem: PrefetchedItem?): PlayerEngineItem {
    try {
        return getPlayerEngineItem().apply {
            addListener(this@createPlayerEngine)
            loadParams(playoutResponse, getAdBreaksForLoadingPlayerEngineItem(), addonManager.getExpectedTimedID3Tags(), prefetchedItem)
            val sessionOptions = makeSessionOptions(playoutResponse, options, getSSAIdBreaks(adBreaks)).also {
                // A non-null override replaces the autoplay flag computed from the options.
                it.autoPlay = overrideAutoPlay ?: it.autoPlay
            }
            start(sessionOptions)
            cachedMaximumBitrate?.let { maximumBitrate ->
                setMaximumBitrate(
                    maximumBitrate.maxBitrateBps,
                    maximumBitrate.clearBuffer
                )
            }
        }
    } catch (drmError: DrmError) {
        // DRM errors are reported separately, with an empty code when none is given, and skip the
        // generic IPE path.
        playbackDrmError(PlaybackDrmError(drmError.errorCode ?: ""))
        throw drmError
    } catch (e: Exception) {
        playbackError(
            PlayerError(
                code = "IPE",
                message = "Failed to create player engine " + e.localizedMessage,
                cause = e
            )
        )
        throw e
    }
}
