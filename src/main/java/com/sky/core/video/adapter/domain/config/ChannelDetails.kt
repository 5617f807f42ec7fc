package com.sky.core.video.adapter.domain.config

/**
 * Provides details about the channel.
 *
 * @property channelId The unique identifier of the channel.
 * @property channelName The name of the channel.
 */
data class ChannelDetails(
    val channelId: String? = null,
    val channelName: String? = null,
)
