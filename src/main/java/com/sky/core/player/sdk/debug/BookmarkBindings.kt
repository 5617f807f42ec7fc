/*
 * Reports a track selection built from a media3 Format to a VideoDebugEventListener; caseIndex
 * only decides whether the extra map carries the audio channel count.
 */
package com.sky.core.player.sdk.debug

import androidx.media3.common.Format

internal class BookmarkBindings(
    private val trackId: Int?,
    private val format: Format,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) =
        when (caseIndex) {
            // trackId must be non-null or the !! throws; a missing id or codecs string becomes
            // empty. For example, index 1 with a stereo format sends audio_channels mapped to 2,
            // while index 0 sends an empty map.
            0 ->
                (value as VideoDebugEventListener).onTrackSelectionChanged(
                    trackId!!,
                    format.id.orEmpty(),
                    format.codecs.orEmpty(),
                    format.drmInitData != null,
                    mapOf(),
                )
            else ->
                (value as VideoDebugEventListener).onTrackSelectionChanged(
                    trackId!!,
                    format.id.orEmpty(),
                    format.codecs.orEmpty(),
                    format.drmInitData != null,
                    mapOf("audio_channels" to format.channelCount),
                )
        }
}
