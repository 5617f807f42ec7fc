/*
 * Declares a single entry point for pushing an exception into a player's error handling.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

internal interface PlaybackErrorInducer {
    fun inducePlaybackError(error: Exception)
}
