/*
 * Reads the default time zone's offset from UTC at the current instant.
 */
package com.sky.core.player.addon.common.internal.util

import java.util.Date
import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal class TimeZoneUtilsImpl: TimeZoneUtils {
    override fun getTimezoneOffset(): Duration {
        // The offset includes any daylight saving now in effect; 3600000 ms becomes one hour.
        return TimeZone.getDefault().getOffset(Date().time).milliseconds
    }
}
