/*
 * Listener callback that passes the stored seek start and end positions to playbackSeekStarted.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

class SeekStartedNotifier(
    private val seekStartMs: Long,
    private val seekEndMs: Long
) : (PlayerEngineItemListener) -> Unit {
    override fun invoke(listener: PlayerEngineItemListener) {
        listener.playbackSeekStarted(seekStartMs, seekEndMs)
    }
}
