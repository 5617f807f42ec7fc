package com.sky.core.player.sdk.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keys in capability JSON are the serialized names, not the constant names.
 */
@Keep
enum class DeviceCapabilityType {
    // ultra-high definition, including 4k
    @SerializedName("uhd") UHD,
    // high frame rate (60 fps)
    @SerializedName("60fps") VIDEO_60FPS,
    // eac3 audio
    @SerializedName("eac3") EAC3,
    // tunneling
    @SerializedName("tunneling") TUNNELING,
}
