/*
 * No-op StreamingManager whose updateContent ignores its arguments; channelDetailState starts as
 * null and changes only if a caller assigns or sets it.
 */
package com.sky.sport.welvazo.di

import com.sky.sport.group.streaming.domain.ChannelDetails
import com.sky.sport.group.streaming.domain.StreamingManager
import kotlinx.coroutines.flow.MutableStateFlow

internal class MockStreamingManager : StreamingManager {
    override fun updateContent(channelId: String, channelName: String) {
        // dummy
    }

    override var channelDetailState: MutableStateFlow<ChannelDetails?> = MutableStateFlow<ChannelDetails?>(null)
}
