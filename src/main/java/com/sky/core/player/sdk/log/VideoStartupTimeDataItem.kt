package com.sky.core.player.sdk.log

import com.sky.core.player.addon.common.logging.VideoStartUpTime

/**
 * A startup time duration measured for a named group.
 *
 * @property group The group name.
 * @property duration The measured duration.
 */
data class VideoStartupTimeDataItem(val group: String, val duration: Long) {
    /**
     * Copies group and duration unchanged into the addon startup time type.
     */
    fun toVideoStartUpTime(): VideoStartUpTime = VideoStartUpTime(group, duration)
}
