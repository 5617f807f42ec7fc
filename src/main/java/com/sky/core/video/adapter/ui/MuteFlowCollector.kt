/*
 * Applies each mute value from the provided flow to the controller until the flow ends.
 */
package com.sky.core.video.adapter.ui

import com.sky.core.video.adapter.domain.VideoViewController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class MuteFlowCollector(
    private val flowProvider: () -> Flow<Boolean>,
    private val controller: VideoViewController
) {

    /**
     * The provider is called on each collect, so every call gets its own flow.
     */
    suspend fun collect() {
        // collectLatest cancels a mute call that is still running when a newer value arrives.
        flowProvider().collectLatest { mute ->
            MuteAction(controller).invoke(mute)
        }
    }
}
