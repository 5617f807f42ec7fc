/*
 * Audio channel layouts, each with a display caption, that convert one-to-one to the shared
 * CommonAudioTrackFormat values.
 */
package com.sky.core.player.sdk.common

import com.sky.core.player.addon.common.data.track.CommonAudioTrackFormat

enum class AudioChannelType(val caption: String) {
    MONO("Mono"),
    STEREO("Stereo"),
    SURROUND("Surround"),
    SURROUND_5_1("5.1 Surround"),
    SURROUND_7_1("7.1 Surround"),
    ATMOS("Atmos"),
    ATMOS_5_1("5.1 Atmos"),
    ATMOS_7_1("7.1 Atmos"),
    UNKNOWN("Unknown")
    ;

    /**
     * This when has no else branch and is used as an expression, so a new constant will not
     * compile until it is mapped here.
     */
    internal fun toCommon(): CommonAudioTrackFormat =
        when (this) {
            MONO -> CommonAudioTrackFormat.MONO
            STEREO -> CommonAudioTrackFormat.STEREO
            SURROUND -> CommonAudioTrackFormat.SURROUND
            SURROUND_5_1 -> CommonAudioTrackFormat.SURROUND_5_1
            SURROUND_7_1 -> CommonAudioTrackFormat.SURROUND_7_1
            ATMOS -> CommonAudioTrackFormat.ATMOS
            ATMOS_5_1 -> CommonAudioTrackFormat.ATMOS_5_1
            ATMOS_7_1 -> CommonAudioTrackFormat.ATMOS_7_1
            UNKNOWN -> CommonAudioTrackFormat.UNKNOWN
        }
}
