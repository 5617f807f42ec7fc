package com.sky.core.player.sdk.sessionController

/*
 * Function0 actions capturing a position for SessionControllerImpl's event notifiers.
 * Each one's invoke is dispatched by kind.
 */
internal class SessionEventDispatch(
    private val controller: SessionControllerImpl,
    private val positionMs: Long,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // End-of-event markers reach the addon manager first, then the session listener if
                // one is set.
                controller.addonManager.onEndOfEventMarkerReceived(positionMs)
                controller.sessionListener?.onEndOfEventMarker(positionMs)
            }
            1 -> controller.sessionListener?.playbackSeekStarted(positionMs)
            else -> controller.sessionListener?.playbackCurrentTimeChanged(positionMs)
        }
    }
}
