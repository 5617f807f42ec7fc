package com.sky.core.video.controls

/**
 * Handle playback from controls
 */
interface PlaybackHandler {
    fun play()

    fun pause()

    fun minimise()

    fun close()

    /**
     * ControlsClickListener calls maximise for action 6 and minimise for any other unlisted
     * action.
     */
    fun maximise()

    fun retry()
}
