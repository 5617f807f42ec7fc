/*
 * Abstraction for reading the local time zone's current UTC offset.
 */
package com.sky.core.player.addon.common.internal.util

import kotlin.time.Duration

internal interface TimeZoneUtils {
    fun getTimezoneOffset(): Duration
}
