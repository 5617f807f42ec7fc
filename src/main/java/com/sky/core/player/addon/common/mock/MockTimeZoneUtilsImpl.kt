/*
 * Fake TimeZoneUtils that returns a settable offset, zero by default. It counts each
 * getTimezoneOffset call so tests can check how often the offset was queried.
 */
package com.sky.core.player.addon.common.mock

import com.sky.core.player.addon.common.internal.util.TimeZoneUtils
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal class MockTimeZoneUtilsImpl : TimeZoneUtils {

    var getTimezoneOffsetCount: Int = 0

    var returnVal: Duration = 0.milliseconds

    override fun getTimezoneOffset(): Duration {
        getTimezoneOffsetCount++
        return returnVal
    }
}
