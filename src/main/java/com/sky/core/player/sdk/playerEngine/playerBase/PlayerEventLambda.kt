/*
 * Holds reusable single-purpose lambdas: listener notifiers for seeking, SSAI release and
 * thumbnails, filters for ID3 frames, and accessors for tracks and ad duration.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import com.comcast.helio.api.PlayerInterface
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.common.PlayerState

internal val seekingStateNotifier: (PlayerEngineItemListener) -> Unit = {
    it.playbackStateChanged(PlayerState.SEEKING)
}

internal val ssaiReleasedNotifier: (PlayerEngineItemListener) -> Unit = {
    it.onSSAISessionReleased()
}

/**
 * Keeps a PRIV frame whose owner contains the fixed host text anywhere in it, since this is a
 * substring test rather than an exact match.
 */
internal val nielsenFrameFilter: (PrivFrame) -> Boolean = {
    it.owner.contains("www.nielsen.com")
}

internal val txxxFrameFilter: (TextInformationFrame) -> Boolean = {
    it.id == "TXXX"
}

/**
 * Applies the same TXXX id test as txxxFrameFilter, with the parameter named entry instead of it.
 */
internal val txxxEntryFilter: (TextInformationFrame) -> Boolean = { entry ->
    entry.id == "TXXX"
}

internal val audioTracksProvider = { player: PlayerInterface ->
    player.trackProvider.availableAudioTracks
}

internal val textTracksProvider = { player: PlayerInterface ->
    player.trackProvider.availableTextTracks
}

internal val adDurationProvider = { adData: AdData ->
    adData.duration
}

internal val thumbnailsNotifier: (PlayerEngineItemListener) -> Unit = {
    it.streamHasValidThumbnails()
}
