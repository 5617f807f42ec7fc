/*
 * Lists the audio track formats with display descriptions, which CommonTrackMetadata.serialize
 * writes as the format value.
 */
package com.sky.core.player.addon.common.data.track

enum class CommonAudioTrackFormat(override val description: String) : CommonTrackFormat {
    MONO("Mono"),
    STEREO("Stereo"),
    SURROUND("Surround"),
    SURROUND_5_1("5.1 Surround"),
    SURROUND_7_1("7.1 Surround"),
    ATMOS("Atmos"),
    ATMOS_5_1("5.1 Atmos"),
    ATMOS_7_1("7.1 Atmos"),
    UNKNOWN("Unknown")
}
