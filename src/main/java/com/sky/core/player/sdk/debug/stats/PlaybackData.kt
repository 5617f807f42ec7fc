package com.sky.core.player.sdk.debug.stats

/**
 * Wrapper for return data. If the position is invalid then playbackPosition is null.
 *
 * @param playbackPosition Current playback position
 */
class PlaybackData(
    val playbackPosition: Long?
) : Data()
