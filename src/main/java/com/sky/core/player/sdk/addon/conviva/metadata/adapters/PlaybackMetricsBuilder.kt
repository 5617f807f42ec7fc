/*
 * Produces the two periodic playback metrics, playhead time and rendered frame rate, read from
 * CommonData each time it is invoked.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys

internal class PlaybackMetricsBuilder(
    private val commonData: CommonConvivaMetadataAdapter.CommonData
) : () -> Map<String, Any?> {

    override fun invoke(): Map<String, Any> {

        return mapOf(
            NativeConvivaKeys.PLAYBACK_METRIC_PLAY_HEAD_TIME to commonData.playHeadTime,
            NativeConvivaKeys.PLAYBACK_METRIC_RENDERED_FRAMERATE to commonData.renderedFrameRateFps
        )
    }
}
