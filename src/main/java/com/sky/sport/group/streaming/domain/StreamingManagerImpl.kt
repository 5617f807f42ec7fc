/*
 * Keeps the latest channel in a state flow that starts at null; each update replaces the whole
 * value.
 */
package com.sky.sport.group.streaming.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class StreamingManagerImpl: StreamingManager {
    override val channelDetailState: MutableStateFlow<ChannelDetails?> = MutableStateFlow(null)

    override fun updateContent(channelId: String, channelName: String) {
        // A StateFlow skips equal values, so repeating the same id and name emits nothing new.
        channelDetailState.update {
            ChannelDetails(
                channelId = channelId,
                channelName = channelName
            )
        }
    }

}
