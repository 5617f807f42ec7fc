/*
 * Wraps a bitrate as a listener action that passes its combined value to playbackBitrateChanged.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

private class BitrateChangedNotifier(private val bitrate: PlayerEngineItemImpl.Bitrate) : (PlayerEngineItemListener) -> Unit {
    override fun invoke(listener: PlayerEngineItemListener) {
        listener.playbackBitrateChanged(bitrate.combined)
    }
}
