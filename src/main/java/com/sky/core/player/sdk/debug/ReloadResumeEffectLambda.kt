/*
 * Passes the frame rate of one VideoFramesPerSecondChangedEvent to a listener passed in as Any?.
 * caseIndex 0 calls the debug listener, and any other value calls the engine-item listener.
 */
package com.sky.core.player.sdk.debug

import com.comcast.helio.subscription.VideoFramesPerSecondChangedEvent
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

internal class ReloadResumeEffectLambda(
    private val event: VideoFramesPerSecondChangedEvent,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) =
        when (caseIndex) {
            0 -> (value as VideoDebugEventListener).onVideoFramesPerSecondChanged(event.fps)
            else -> (value as PlayerEngineItemListener).playbackFrameRateChanged(event.fps)
        }
}
