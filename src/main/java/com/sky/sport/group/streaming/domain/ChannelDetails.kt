/*
 * Holds the id and name of the channel the streaming manager publishes.
 */
package com.sky.sport.group.streaming.domain

internal data class ChannelDetails(
    val channelId: String,
    val channelName: String,
)
