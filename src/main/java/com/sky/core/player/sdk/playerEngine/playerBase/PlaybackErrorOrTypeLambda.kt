/*
 * Bundles playback error details into a callback that reports a PlayerError to each listener it is
 * applied to.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.sdk.exception.PlayerError

internal class PlaybackErrorOrTypeLambda(item: PlayerEngineItemImpl, code: String, message: String, isFatal: Boolean, exception: Throwable) : (PlayerEngineItemListener) -> Unit {

    val item = item
    val code = code
    val message = message
    val isFatal = isFatal
    val exception = exception

    override fun invoke(listener: PlayerEngineItemListener) {
        // The position comes from the item when the callback runs, not when it is built, so each
        // listener gets the playhead current at that moment.
        listener.playbackError(PlayerError(
            code = code,
            message = message,
            isFatal = isFatal,
            lastKnownPosition = item.lastKnownPlayhead,
            cause = exception,
        ))
    }

}
