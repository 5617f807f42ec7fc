/*
 * Exposes the current channel as a state flow that updateContent replaces.
 */
package com.sky.sport.group.streaming.domain

import kotlinx.coroutines.flow.MutableStateFlow

internal interface StreamingManager {
    val channelDetailState: MutableStateFlow<ChannelDetails?>
    fun updateContent(channelId: String, channelName: String)
}
