package com.sky.core.player.sdk.sessionController

/*
 * Function0 actions applying an int value (bitrate, audio or subtitle track, dropped frames,
 * subtitle offset) for SessionControllerImpl. Dispatched by kind.
 */
internal class TrackSelectionAction(
    private val controller: SessionControllerImpl,
    private val value: Int,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 3 do nothing when no session listener is set.
            0 -> controller.sessionListener?.playbackBitrateChanged(value)
            1 -> controller.getPlayerEngineItem().selectAudio(value)
            2 -> {
                val item = controller.getPlayerEngineItem()
                // Subtitles are enabled with the configured appearance before the track is chosen,
                // so selecting also turns them on.
                item.enableSubtitles(controller.options.subtitleAppearance)
                item.selectSubtitle(value)
            }
            3 -> controller.sessionListener?.droppedFramesChanged(value)
            else -> controller.getPlayerEngineItem().moveSubtitleVertically(value)
        }
    }
}
