/*
 * Turns a raw duration into a listener callback that reports it wrapped in a SeekableTimeRange.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.sdk.time.SeekableTimeRange

internal class DurationChangedNotifier(private val duration: Long) : (PlayerEngineItemListener) -> Unit {
    override fun invoke(listener: PlayerEngineItemListener) {
        listener.playbackDurationChanged(SeekableTimeRange(duration))
    }
}
