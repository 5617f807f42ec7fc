/*
 * Pairs a group label with a measured video start-up duration.
 */
package com.sky.core.player.addon.common.logging

data class VideoStartUpTime(
    val group: String,
    val duration: Long,
)
