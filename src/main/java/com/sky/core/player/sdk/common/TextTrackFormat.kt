/*
 * Enumerates the caption formats a text track can carry, and maps each one both to a broader
 * format family for matching and to the matching addon-side common format.
 */
package com.sky.core.player.sdk.common

import com.sky.core.player.addon.common.data.track.CommonTextTrackFormat

enum class TextTrackFormat {
    UNKNOWN,
    WebVTT,
    CEA_708,
    CEA_608;

    /**
     * UNKNOWN matches no family, while CEA_608 and CEA_708 both match the single CEA family, so a
     * CEA check accepts either one.
     */
    internal fun isType(type: TextTrackFormatType) =
        when (this) {
            UNKNOWN -> false
            WebVTT -> type == TextTrackFormatType.WEBVTT
            CEA_608 -> type == TextTrackFormatType.CEA
            CEA_708 -> type == TextTrackFormatType.CEA
        }

    internal fun toCommon(): CommonTextTrackFormat =
        when (this) {
            UNKNOWN -> CommonTextTrackFormat.UNKNOWN
            WebVTT -> CommonTextTrackFormat.WEBVTT
            CEA_608 -> CommonTextTrackFormat.CEA_608
            CEA_708 -> CommonTextTrackFormat.CEA_708
        }
}
