/*
 * Clears the clip-being-played index when the clip reports PLAYING or AD_PLAYING; any other state
 * is ignored.
 */
package com.sky.sport.eventcentreui.viewmodels

import com.sky.sport.welvazo.domain.ClipState

class TimelineClipStateObserver(
    private val viewModel: TimelineViewModel,
) {
    suspend fun invoke(clipState: ClipState) {
        if (clipState == ClipState.PLAYING || clipState == ClipState.AD_PLAYING) {
            viewModel.unsetClipBeingPlayedIndex()
        }
    }
}
