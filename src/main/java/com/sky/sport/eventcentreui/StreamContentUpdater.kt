/*
 * Callback that takes an OTT live-stream link and passes its channel id and channel name, in that
 * order, to the streaming manager's updateContent.
 */
package com.sky.sport.eventcentreui

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.streaming.domain.StreamingManager

internal class StreamContentUpdater(
    private val streamingManager: StreamingManager
) : (Component.Link.OttLiveStream) -> Unit {
    override fun invoke(stream: Component.Link.OttLiveStream) {
        val channelId = stream.channelId
        val channelName = stream.channelName
        streamingManager.updateContent(channelId, channelName)
    }
}
