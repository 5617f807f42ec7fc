/*
 * Declares a format check, parsing of TTML metadata into event records, and conversion of time
 * text to a number.
 */
package com.sky.core.player.sdk.addon.eventBoundary

import com.sky.core.player.addon.common.data.CommonEventData

internal interface EventBoundaryTTMLParser {
    fun canParse(timedTextMetaData: String): Boolean
    fun parse(timedTextMetaData: String): List<CommonEventData>
    fun parseTime(text: String?): Long
}
