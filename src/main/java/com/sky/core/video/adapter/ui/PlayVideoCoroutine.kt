/*
 * Binds channel details to the manager's playVideo, so playback starts with one later suspending
 * call.
 */
package com.sky.core.video.adapter.ui

import com.sky.core.video.adapter.domain.config.ChannelDetails

internal class PlayVideoCoroutine(
    private val manager: StreamingComposableManager,
    private val details: ChannelDetails
) {
    operator suspend fun invoke() = manager.playVideo(details)
}
