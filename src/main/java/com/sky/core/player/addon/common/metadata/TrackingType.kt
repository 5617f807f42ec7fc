/*
 * Lists the kinds of ad and ad-break tracking events and maps incoming event names onto them.
 */
package com.sky.core.player.addon.common.metadata

enum class TrackingType {
    ADVERT_CLICK,
    ADVERT_ERROR,
    ADVERT_IMPRESSION,
    ADVERT_RESUME,
    ADVERT_SKIPPED,
    ADVERT_START,
    BREAK_END,
    BREAK_START,
    EMPTY,
    COMPLETE,
    FIRST_QUARTILE,
    MID_POINT,
    THIRD_QUARTILE,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Midpoint" gives UNKNOWN while "midpoint" gives
         * MID_POINT. Break events accept both "breakStart" and "BREAK_START" spellings. Any name
         * not listed returns UNKNOWN rather than throwing, unlike valueOf.
         */
        fun getTrackingType(type: String) = when (type) {
            "start" -> ADVERT_START
            "firstQuartile" -> FIRST_QUARTILE
            "midpoint" -> MID_POINT
            "thirdQuartile" -> THIRD_QUARTILE
            "complete" -> COMPLETE
            "resume" -> ADVERT_RESUME
            "impression" -> ADVERT_IMPRESSION
            "breakStart" -> BREAK_START
            "breakEnd" -> BREAK_END
            "BREAK_START" -> BREAK_START
            "BREAK_END" -> BREAK_END
            "error" -> ADVERT_ERROR
            "skip" -> ADVERT_SKIPPED
            "click" -> ADVERT_CLICK
            "empty" -> EMPTY
            else -> UNKNOWN
        }
    }
}
