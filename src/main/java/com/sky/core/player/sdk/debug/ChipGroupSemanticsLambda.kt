/*
 * Routes a subscription event, received as Any?, to the matching handler on
 * VideoDebugEventProviderImpl. The caseIndex fixed at construction chooses the event type. Each
 * instance therefore serves one event type, and the index and the event actually delivered must
 * agree, or the cast throws ClassCastException.
 */
package com.sky.core.player.sdk.debug

import com.comcast.helio.subscription.BitrateChangedEvent
import com.comcast.helio.subscription.DroppedFramesEvent
import com.comcast.helio.subscription.DurationChangedEvent
import com.comcast.helio.subscription.LoadControlEvent
import com.comcast.helio.subscription.PlayStateChangedEvent
import com.comcast.helio.subscription.SurfaceSizeChangedEvent
import com.comcast.helio.subscription.TracksChangedEvent
import com.comcast.helio.subscription.VideoFramesPerSecondChangedEvent
import com.comcast.helio.subscription.VideoSizeChangedEvent

internal class ChipGroupSemanticsLambda(
    private val provider: VideoDebugEventProviderImpl,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) =
        when (caseIndex) {
            // Indices 0 through 7 each map to one handler, and any other index, for example 8 or
            // -1, falls to the video-size handler.
            0 -> provider.handleBitrateChangedEvent(value as BitrateChangedEvent)
            1 -> provider.handleDroppedFramesEvent(value as DroppedFramesEvent)
            2 -> provider.handleDurationChangedEvent(value as DurationChangedEvent)
            3 -> provider.handleVideoFramesPerSecondChangedEvent(value as VideoFramesPerSecondChangedEvent)
            4 -> provider.handleLoadControlEvent(value as LoadControlEvent)
            5 -> provider.handlePlayStateChangedEvent(value as PlayStateChangedEvent)
            6 -> provider.handleSurfaceSizeChangedEvent(value as SurfaceSizeChangedEvent)
            7 -> provider.handleTracksChangedEvent(value as TracksChangedEvent)
            else -> provider.handleVideoSizeChangedEvent(value as VideoSizeChangedEvent)
        }
}
